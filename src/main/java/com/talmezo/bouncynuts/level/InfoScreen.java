/*
 * Builds a full-screen information panel: the constructor translates a title, a body text with the
 * device id put in, and a credits text, then measures each with its font so render can place them
 * without measuring again. render draws a fade backdrop, the centred title, the multi-line body
 * under it, the credits wrapped to 95% of the screen width, and a logo sprite. Any touch or
 * activation asks the parent to open a null child, which closes this panel. update and onUpdate do
 * nothing.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.Sprite;

public final class InfoScreen extends MenuScreen {

	String title;
	String text;
	String credits;
	float textWidth;

	BitmapFont.TextBounds titleButton;
	BitmapFont.TextBounds textLabel;
	BitmapFont.TextBounds creditsLabel;

	public InfoScreen(GameView game) {
		this.game = game;
		title = Game.translate("infotopic");
		String deviceId = Game.getDeviceId(game.getListener());
		text = Game.translate("infotext").replace("%s", deviceId)
				.replace("\\n", "\n").replace("\u00c2", "");
		credits = Game.translate("infocredits");
		textWidth = Game.screenWidth * 0.95f;
		
		titleButton = FontStyle.LOGBUTTON.layoutText(title);
		textLabel = new BitmapFont.TextBounds(FontStyle.WINTEXT.font.getMultiLineBounds(text));
		creditsLabel = new BitmapFont.TextBounds(FontStyle.DEBUG.font.getWrappedBounds(credits,
				textWidth));
	}

	@Override
	public final void update() {
	}

	@Override
	public final void render(SpriteBatch batch) {
		Sprite.FADEOUT.drawScreenScaled(batch, 0, 0, 1, 1);

		// Centres the text column: on a 480-wide screen textWidth is 456, so xpos is 12.
		float xpos = (Game.screenWidth - textWidth) / 2;
		float tulevaTeksti = Game.screenHeight*0.03f;
		
		float title_gap = Game.screenHeight*0.03f;
		float ypos = Game.screenHeight - tulevaTeksti;
		// On an 800-high screen the title is drawn at 776 and the body starts at 728 minus the
		// title height, leaving two gaps between them.
		ypos = ypos - titleButton.height - 2*title_gap;
		
		float logoY = Game.screenHeight * 0.15f;
		float libgdxHeight = Game.screenWidth * 0.5f;
		float libgdxX = Game.screenWidth * 0.25f;
		float creditsY = 0.55f * Game.screenHeight;
	
		FontStyle.LOGBUTTON.draw(batch, title, Game.screenWidth / 2.0f - titleButton.width / 2.0f, Game.screenHeight - tulevaTeksti);
		FontStyle.WINTEXT.font.drawMultiLine(batch, text, xpos, ypos);
		FontStyle.DEBUG.font.drawWrapped(batch, credits, xpos, creditsY, textWidth);
		Sprite.LIBGDX.draw(batch, libgdxX, logoY, libgdxHeight);
	}


	@Override
	public final void onTouch(Vector2 point) {
		onActivate(false);
	}

	@Override
	public final void onActivate(boolean pushed) {
		parent.openChild((MenuScreen)null);
	}

	@Override
	public final void onUpdate() {
	}

}
