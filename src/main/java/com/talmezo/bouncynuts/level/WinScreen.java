/*
 * Win panel built on ResultScreen. The constructor adds next-level, replay and main-menu buttons
 * stacked down from 0.45 of the screen. For levels above zero it also computes the star rating and
 * compares the bounce count with the saved record. render draws the inherited backdrop and
 * buttons, then either the open child or three stars followed by four centred text lines.
 * NextLevelAction reads gameFinished to choose the rate-us route.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.LabelButton;

/**
 * Screen shown when a level is completed.
 * 
 */
public final class WinScreen extends ResultScreen {
	boolean gameFinished = false;
	private Callback continueAction = new NextLevelAction(this);

	int stars = 0;
	int level = 0;

	String recordText;
	BitmapFont.TextBounds recordLabel;


	public WinScreen(GameView game, GameScreen screen) {
		super(game, screen, "totalbouncedlines");
	    LabelButton nextLevel = new LabelButton(stage,
				Sprite.MENUTAUSTA, buttonWidth,
				buttonHeight, 0.45f, Game.translate("nextlevel"));
		nextLevel.setPressListener(continueAction);
		buttons2.add(nextLevel);
	    LabelButton replay = new LabelButton(stage,
				Sprite.MENUTAUSTA, buttonWidth,
				buttonHeight, 0.45f - (buttonHeight + buttonGap), Game.translate("replaylevel"));
	    replay.setPressListener(replayAction);
	    buttons2.add(replay);
		
	    LabelButton mainMenu = new LabelButton(stage,
				Sprite.MENUTAUSTA, buttonWidth,
				buttonHeight, 0.45f - 2.0f * buttonHeight - buttonGap*2, Game.translate("mainmenu"));
	    mainMenu.setPressListener(mainMenuAction);
	    buttons2.add(mainMenu);
	    
		FontStyle txt = FontStyle.WINTEXT;

	    level = screen.getLevelIndex();
		if (level > 0) {
			int ballsBounced = screen.getGameState().collider.bounceCount;
			int record = Game.settings.getRecord(level);
			stars = World.starRating(level, ballsBounced);
			// A negative record means none is stored yet, so any bounce count beats it.
			if (ballsBounced < record || record < 0) {
				// New record!
				if (Game.settings.updateRecord(level, ballsBounced)) {
					this.startAction.run();
				} else if (record < 0 && level == 36) {
					gameFinished = true;
				}
				// From here on, the record line shows the new best rather than the old one.
				record = ballsBounced;
			}

			recordText = Game.translate("record").replace("%s",Integer.toString(record));
			recordLabel = txt.layoutText(recordText);
		}

	}


	public static float drawStars(SpriteBatch batch, int stars, float x, float y, float width,
			float height) {

		float frac = 1.3f;
		// Example: with width 1000 and height 600 at y 0, each star is 260 wide, the middle star
		// sits at x 370, the left at 84 and the right at 656, and all three sit at y 327.
		float size = 0.2f*width*frac;
		float star1y = y + height
				- size * 1.05f;
		float star1x = x + width / 2 - size / 2;
		float star2x = star1x - size*1.1f;
		float star3x = star1x + size*1.1f;

		Sprite star = Sprite.YELLOWSTAR;
		// Once a star switches to empty it stays empty, so a value of 2 fills the left and middle
		// stars and leaves the right one empty.
		if (stars <= 0) {
			star = Sprite.EMPTYSTAR;
		}
		star.draw(batch, star2x, star1y, size, size);

		if (stars < 2) {
			star = Sprite.EMPTYSTAR;
		}
		star.draw(batch, star1x, star1y, size, size);

		if (stars < 3) {
			star = Sprite.EMPTYSTAR;
		}
		star.draw(batch, star3x, star1y, size, size);

		return star1y;
	}


	@Override
	public final void render(SpriteBatch batch) {
		super.render(batch);
		if (child != null) {
			child.render(batch);
		} else if (level > 0) {
	
			float y = drawStars(batch, stars, 0, 0, Game.screenWidth,
					Game.screenHeight);

			FontStyle txt = FontStyle.WINTEXT;
			// The first line sits a fixed fraction of screen width below the stars. Each later
			// line drops by 1.15 times the level label's height, so all the lines are spaced
			// alike.
			y = drawCenteredLabel(txt, batch, levelText, levelLabel, y - Game.screenWidth * 0.15f * 0.3f);
			y = drawCenteredLabel(txt, batch, bouncedText, bouncedLabel, y - levelLabel.height * 1.15f);
			y = drawCenteredLabel(txt, batch, recordText, recordLabel, y - levelLabel.height * 1.15f);
			drawCenteredLabel(txt, batch, optimalText, optimalLabel, y - levelLabel.height *1.15f);
		}
	}



	@Override
	public final void onActivate(boolean pushed) {
		if (child != null) {
			child.onActivate(pushed);
		}
	}

}
