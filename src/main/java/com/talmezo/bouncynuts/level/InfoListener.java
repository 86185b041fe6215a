/*
 * Opens an InfoScreen as a child of the main menu, which then draws it above the menu.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class InfoListener implements Callback {

    final MainMenuScreen menu;

    InfoListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.openChild(new InfoScreen(menu.game));
    }
}
