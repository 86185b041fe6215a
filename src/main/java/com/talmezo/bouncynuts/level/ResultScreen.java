/*
 * Base for end-of-level result panels. The constructor reads the bounce count, star count and
 * level index from the game screen, formats and measures the translated lines, and creates a stage
 * sized to the screen. Subclasses add LabelButtons to buttons2 and wire them to the shared replay,
 * main-menu and open-level callbacks. Touches go to an open child if there is one, otherwise to
 * the stage and then to the inherited button handling. changeScreen decides whether an AdScreen is
 * shown before the switch.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.ui.LabelButton;

import java.util.ArrayList;

/**
 * Base class for screens that show the results at the end of a level.
 * 
 */
public class ResultScreen extends MenuScreen {
	protected static float buttonHeight = 0.12f, buttonGap = 0.01f,
			buttonWidth = 0.8f;
	/**
	 * Field initialisers run before the constructor body, so startAction already exists when the
	 * constructor passes it to addPullDownButton.
	 */
	protected Callback replayAction = new ReplayAction(this);
	protected Callback mainMenuAction = new MainMenuAction(this);
	protected Callback startAction = new OpenLevelAction(this);

	GameScreen game2;
	protected com.badlogic.gdx.d.a.h stage;

	protected ArrayList buttons2;
	String levelText;
	String bouncedText;
	String optimalText;
	BitmapFont.TextBounds levelLabel;
	BitmapFont.TextBounds bouncedLabel;
	BitmapFont.TextBounds optimalLabel;

	
	public ResultScreen(GameView game, GameScreen screen, String type) {
		this.game = game;
		this.game2 = screen;
		stage = new com.badlogic.gdx.d.a.h(Game.screenWidth, Game.screenHeight);
		stage.a(Gdx.graphics.getDeltaTime());
		stage.d();
		
		buttons2 = new ArrayList();

		int ballsBounced = screen.getGameState().collider.bounceCount;
		int optimal = screen.getGameState().getStarCount();
		levelText = Game.translate("level").replace("%s", Integer.toString(screen.getLevelIndex()));
		
		// type is a translation key, so each subclass chooses the wording of the bounce-count
		// line.
		bouncedText = Game.translate(type).replace("%s", Integer.toString(ballsBounced));
		optimalText = Game.translate("optimaltarget").replace("%s",Integer.toString(optimal));
		FontStyle txt = FontStyle.WINTEXT;
		levelLabel = txt.layoutText(levelText);
		bouncedLabel = txt.layoutText(bouncedText);
		optimalLabel = txt.layoutText(optimalText);
		addPullDownButton(startAction);
	}

	/**
	 * A null target closes this screen through the parent, and a non-null target replaces the
	 * game's screen. When shouldShowInterstitial returns true, either case goes through an
	 * AdScreen instead.
	 */
	protected final void changeScreen(MenuScreen screen, boolean affectAdCounter) {
		if (Game.shouldShowInterstitial(affectAdCounter)) {
			if (screen == null) {
				parent.openChild(new AdScreen(game,null));
			} else {
				game.setScreen(new AdScreen(game, screen));
			}
		} else {
			if (screen == null) {
				parent.openChild((MenuScreen)null);
			} else {
				game.setScreen(screen);
			}
		}
	}

	public static float drawCenteredLabel(FontStyle style, SpriteBatch batch, String text,
			BitmapFont.TextBounds label, float y) {
		style.font.draw(batch, text,
				Game.screenWidth / 2.0f - label.width / 2.0f, y);
		// Returns y unchanged so callers can chain offsets from the previous line's position.
		return y;
	}
	
	private boolean hitStage(Vector2 point) {
		try {
			stage.f();
			// Touch y is flipped against the display height, so a touch at y 100 on an 800-high
			// display becomes 700. Any exception is printed, and the method then returns true.
			return stage.a((int)point.x, Gdx.graphics.getHeight() - (int)point.y, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	@Override
	public final void update() {
	}

	@Override
	public void render(SpriteBatch batch) {
		
		// Draw background
		Sprite.FADEOUT.drawScreenScaled(batch, 0, 0, 1, 1);
		
		for (int i = 0; i < this.buttons2.size(); i++)
		{
			((LabelButton)this.buttons2.get(i)).draw(batch, 1);
		}
		
		super.renderButtons(batch);
		
	}

	@Override
	public final void onTouch(Vector2 point) {	
		if (child != null) {
			child.onTouch(point);
		} else {
			hitStage(point);
			super.handleButtonTouch(point);
		}
	}

	@Override
	public void onActivate(boolean pushed) {
		if (child != null) {
			child.onActivate(pushed);
		}
	}

	@Override
	public final void onUpdate() {
		if (child != null) {
			child.onUpdate();
		}
	}
}
