/*
 * Shows four stacked world buttons over the meadow backdrop and locks worlds by the saved level
 * count. update() measures the screen, builds the buttons by decreasing y and reads the count;
 * render() draws locks for counts of 18, 36 and 54 or less, matching the world listeners. Touches,
 * updates and back presses go to an open child first.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.MusicTrack;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public final class WorldSelectScreen extends MenuScreen {
  int screenWidth;
  int screenHeight;
  float margin;
  float cellWidth;
  float cellHeight;
  int levelCount;
  Button meadowCell;
  Button meadowNightCell;
  Button moonCell;
  OrthographicCamera camera;
  
  private Callback lakeListener = new LakeWorldListener(this);  

  private Callback meadowListener = new MeadowWorldListener(this);
  private Callback meadowNightListener = new MeadowNightWorldListener(this);
  private Callback mountainsListener = new MountainsLevelAction(this);
  private Callback showMenuListener = new ShowMenuAction(this);  

  public WorldSelectScreen(GameView game) { 
    this.game = game;
    buttons = new ArrayList();

    onEnter();  
  }

  /**
   * Scales the lock to 90% of button height keeping its aspect ratio, centred horizontally; e.g. a
   * 435 px button gets a 391.5 px lock, 21.75 px from button.top.
   */
  private static void drawLock (SpriteBatch batch, Button button) {
    float height = (button.height * 0.9f);
    float width = Sprite.LOCKGRAPHIC.getRegionWidth() * (height / Sprite.LOCKGRAPHIC.getRegionHeight());
    float x = button.left + button.width / 2.0f - width / 2.0f;
    float y = button.top + button.height * 0.05f;
      
    Sprite.LOCKGRAPHIC.draw(batch, x, y, width, height);
  }

   private void setupCamera() {
      if (camera == null) {
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
      }
      
      camera.position.y = Gdx.graphics.getHeight() / 2;
      camera.update();
    }

  @Override
  public void update() {
    float padding;
    
    screenWidth = Gdx.graphics.getWidth();
    screenHeight = Gdx.graphics.getHeight();
    padding = screenWidth * 0.02f;
    margin = padding;
    float space = 9.0f * padding;
    // Four rows share the height left after thirteen paddings; e.g. 1000 x 2000 gives padding 20
    // and row height (2000 - 80 - 180) / 4 = 435.
    float height = ((screenHeight - padding * 4) - space) / 4.0f;

    cellHeight = height;

    float width = screenWidth - padding * 2;
    
    cellWidth = width;

    this.addPullDownButton(startGameListener);  

    //Lake
    float y = padding * 4 + height * 3;
    // Rows step down by one padding plus one height, from 4 paddings plus 3 heights for the lake
    // to one padding for the moon; the lake row is never locked.
    Button button = new Button(padding, y, width, height, null, Sprite.LEVELSDESERT, lakeListener); 
    this.buttons.add(button);
    
    //Meadow
    y = padding * 3 + height * 2;
    meadowCell = new Button(padding, y, width, height, null, Sprite.LEVELSMEADOW, meadowListener);
    this.buttons.add(meadowCell);
    
    //Night Meadow
    y = padding * 2 + height * 1;
    meadowNightCell = new Button(padding, y, width, height, null, Sprite.LEVELSMEADOWNIGHT, meadowNightListener);
    this.buttons.add(meadowNightCell);
  
    //Moon Level
    y = padding * 1 + height * 0;
    moonCell = new Button(padding, y, width, height, null, Sprite.LEVELSMOON, mountainsListener);  
    this.buttons.add(moonCell);
      
    // render() and the meadow listeners compare this with 18 and 36.
    levelCount = Game.settings.getLevelCount();
  }

  @Override
  public void render(SpriteBatch batch) {
    setupCamera();
    batch.setProjectionMatrix(camera.combined);

    game.hud.showLevel(Biome.Meadow, batch);
    // The sprite batch is ended around the shape batch update and reopened, so the buttons and
    // locks drawn afterwards land on top.
    batch.end();
    Game.getShapeBatch().updateFront();
    batch.begin();
    renderButtons(batch);

    if (levelCount <= 18) {
      drawLock(batch, meadowCell);
    }

    if (levelCount <= 36) {
      drawLock(batch, meadowNightCell);
    }

    if (levelCount <= 54) {
      drawLock(batch, moonCell);
    }
    
    if (child != null) {
      child.render(batch);
    }
  }

  Vector2 touchPoint = new Vector2();
  
  @Override
  public void onTouch(Vector2 touch)
  {
    if (child != null) {
      child.onTouch(touch);
    } else {
      touchPoint.x = touch.x;
      touchPoint.y = touch.y;
      this.handleButtonTouch(touchPoint);
    }
  }
  
  @Override
  public void onEnter() {
    // Called from the constructor, so creating the screen resumes the forest track and plays the
    // main track.
    MusicTrack.FORESTMUSIC.resume();
    MusicTrack.MAINMUSIC.play();
  }

  @Override
  public void setParent(MenuScreen parent) {

  }

  /**
   * Initialised with the other fields before the constructor body, so it exists when update()
   * hands it to the pull-down button.
   */
  protected Callback startGameListener = new StartGameAction(this);

  @Override
  public void onActivate(boolean goBack) {
    if (child != null) {
      child.onActivate(goBack);
    } else {
      // With no child open, back runs the show-menu action.
      showMenuListener.run();
    }
  }

  @Override
  public void onUpdate() {
    if (child != null) {
      child.onUpdate();
    }
  }
}
