// Stand-in for the ad network's banner: shows nothing and counts what it was asked.
package ads;

import com.talmezo.bouncynuts.GameCallbacks;

public final class AdBanner implements GameCallbacks {

	public int updates, renders, backs, menus;

	public void update() {
		updates++;
	}

	public void render() {
		renders++;
	}

	public void onBack() {
		backs++;
	}

	public void onMenu() {
		menus++;
	}
}
