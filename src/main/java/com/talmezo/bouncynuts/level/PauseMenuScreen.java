package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.ui.LabelButton;

/**
 * Provides a pause menu screen to the user. Pressing its buttons continues the game or moves the
 * game to another screen.
 * 
 */
public final class PauseMenuScreen extends ResultScreen {

  /** The action that closes this screen and continues the play. */
  private Callback continueAction = new ClosePauseMenuAction(this);
  /** The action that opens the world selection. */
  private Callback selectLevelAction = new RestartGameAction(this);
  /** The action that opens the settings menu. */
  private Callback settingsAction = new OpenSettingsAction(this);

  /**
   * Creates the pause menu with its buttons.
   * 
   * @param game
   *            used to switch screens
   * @param parent
   *            the game screen that is paused
   */
  public PauseMenuScreen(GameView game, GameScreen parent) {
    // The first four buttons share one column. Each sits a button height plus a gap below the one
    // above, starting at 0.6.
    super(game, parent, "currentbouncedlines");

    LabelButton continueButton = new LabelButton(stage, Sprite.MENUTAUSTA,
        buttonWidth, buttonHeight, 0.6f, Game.translate("continue"));
    continueButton.setPressListener(continueAction);
    buttons2.add(continueButton);

    LabelButton restartButton = new LabelButton(stage, Sprite.MENUTAUSTA,
        buttonWidth, buttonHeight, 0.6f - (buttonHeight + buttonGap), Game.translate("restart"));
    // replayAction and mainMenuAction are not set in this class; they come from ResultScreen.
    restartButton.setPressListener(replayAction);
    buttons2.add(restartButton);

    LabelButton selectLevelButton = new LabelButton(stage, Sprite.MENUTAUSTA,
        buttonWidth, buttonHeight, 0.6f - (buttonHeight + buttonGap) * 2.0f, Game.translate("selectlevel"));
    selectLevelButton.setPressListener(selectLevelAction);
    buttons2.add(selectLevelButton);

    LabelButton mainMenuButton = new LabelButton(stage, Sprite.MENUTAUSTA,
        buttonWidth, buttonHeight, 0.6f - (buttonHeight + buttonGap) * 3.0f, Game.translate("mainmenu"));
    mainMenuButton.setPressListener(mainMenuAction);
    buttons2.add(mainMenuButton);

    LabelButton settingsButton = new LabelButton(stage, null,
        Sprite.SETTINGS, 0.15f, 0.89500004f, 0.075f);
    settingsButton.setPressListener(settingsAction);
    buttons2.add(settingsButton);
  }

  /**
   * Draws the screen and the statistics of the current level.
   * 
   * @param batch
   *            a bitmap batch used to draw elements on screen
   */
  @Override
  public final void render(SpriteBatch batch) {
    super.render(batch);
    if (child != null) {
      child.render(batch);
    } else if (game2.levelIndex > 0) {
      FontStyle style = FontStyle.WINTEXT;
      // Labels are stacked downwards from 5% below the top. Each next one is placed 1.15 label
      // heights lower.
      float nextY = Game.screenHeight - Game.screenHeight * 0.05f;
      nextY = drawCenteredLabel(style, batch, levelText, levelLabel, nextY);
      nextY = drawCenteredLabel(style, batch, bouncedText, bouncedLabel,
          nextY - levelLabel.height * 1.15f);
      drawCenteredLabel(style, batch, optimalText, optimalLabel, nextY
          - levelLabel.height * 1.15f);
    }
  }

  /**
   * Continues playing the game when the screen receives focus.
   */
  @Override
  public final void onActivate(boolean hasFocus) {
    if (child != null) {
      child.onActivate(hasFocus);
    } else if (parent != null) {
      // Regaining focus closes the pause menu at once and play continues.
      continueAction.run();
    }
  }
}
