/*
 * Builds a slide-down overlay listing the star total and four shape buttons, locking some by
 * settings flags. The constructor lays out labels and buttons downward; update() starts the slide,
 * onUpdate() moves slideOffset each frame through the PanelState cycle, and render() shifts a
 * camera by slideOffset before drawing. Touches and back presses go to an open child message
 * screen first; otherwise they hit shape buttons or start closing. Once closed, the overlay
 * detaches from its parent.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameSettings;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

/*
 * An overlay menu that slides in and shows the collected stars and the
 * star shapes; locked shapes show the stars they require.
 */
public final class RequirementsScreen extends MenuScreen {
  /**
   * Null until update() sets Opening; onUpdate() drives the rest of the cycle.
   */
  PanelState panelState;
  /**
   * How far the panel has slid in, from 0 (hidden) to Game.screenHeight (fully shown).
   */
  public float slideOffset;
  private Callback lineShapeListener = new LineShapeListener(this);
  private Callback bubbleShapeListener = new BubbleShapeListener(this);
  private Callback checkpointShapeListener = new CheckpointShapeListener(this);
  private Callback dropShapeListener = new DropShapeListener(this);
  boolean lineUnlocked = false;
  boolean bubbleUnlocked = false;
  boolean dropUnlocked = false;
  /**
   * Passed on to every message screen the shape listeners open.
   */
  GameScreen levelData;
  OrthographicCamera camera;
  /**
   * Holds the four shape buttons in layout order for touch testing.
   */
  private ArrayList shapes; 

  TextBlock achievedLabel;
  float labelWidth;
  Button lineShape;
  Button bubbleShape;
  Button checkpointShape;
  Button dropShape;
  TextBlock collectedLabel;
  /**
   * BubbleShapeListener reads this to compute the bubble index and next threshold.
   */
  int starCount;
  
  public RequirementsScreen(GameView game, GameScreen levelData) {
    this.levelData = levelData;
    this.game = game;
    shapes = new ArrayList();
    starCount = Game.settings.getTotalScore();
    Integer total = Game.settings.getTotalScore();
    // Padding is 2% of screen height; e.g. 1000 px gives 20 px, so the title sits 20 px below the
    // top edge.
    float padding = Game.screenHeight * 0.02f;

    achievedLabel = new TextBlock("achievedshapes", FontStyle.GAMETEXT);
    float top = Game.screenHeight - padding;
    achievedLabel.setCenter(Game.screenWidth / 2.0f, top);
    labelWidth = Game.screenWidth - padding * 2;
    
    collectedLabel = new TextBlock("collectedstars", total.toString(), FontStyle.WINTEXT);
    collectedLabel.setRightIcon(Sprite.YELLOWSTAR, Game.screenWidth * 0.01f);
    collectedLabel.setPosition(achievedLabel.x, achievedLabel.getTop() - padding * 2);
    
    float x = padding;
    float width = Game.screenWidth - padding * 2;
    float height = Game.screenHeight * 0.15f;
    // The first button sits two paddings below the collected label's touch bottom; each following
    // one is placed one padding plus one height below the previous button's getTop(), stacking the
    // four downward.
    float y = collectedLabel.getTouchBottom() - padding * 2 - height;
    
    String neededLabel = Game.translate("requiredstars");
    
    lineShape = new Button (x, y, width, height, null, Sprite.LINESHAPE, lineShapeListener);
    bubbleShape = new Button (x, lineShape.getTop() - padding - height, width, height, null, Sprite.BUBBLESHAPE, bubbleShapeListener);
    checkpointShape = new Button (x, bubbleShape.getTop() - padding - height, width, height, null, Sprite.CHECKPOINTSHAPE, checkpointShapeListener);
    dropShape = new Button (x, checkpointShape.getTop() - padding - height, width, height, null, Sprite.ZSHAPE, dropShapeListener);
    // lineUnlocked holds hasBubbleShape and gates the bubble button, bubbleUnlocked holds
    // hasCheckpoint and gates the checkpoint button, dropUnlocked gates the drop button; the line
    // button has no lock.
    lineUnlocked = Game.settings.hasBubbleShape();
    bubbleUnlocked = Game.settings.hasCheckpoint();
    dropUnlocked = Game.settings.hasDrop();
    
    // A locked button swaps its icon for the lock graphic, shows the translated label followed by
    // the required star count, and drops its listener.
    if (!lineUnlocked) {
      bubbleShape.icon = Sprite.LOCKGRAPHIC;
      int index = GameSettings.bubbleThresholds[0];
      bubbleShape.setText(neededLabel + index, FontStyle.WINTEXT);
      bubbleShape.removeListener();
    }
    
    if (!bubbleUnlocked) {
      checkpointShape.icon = Sprite.LOCKGRAPHIC;
      checkpointShape.setText(neededLabel + 60, FontStyle.WINTEXT);
      checkpointShape.removeListener();
    }
    
    if (!dropUnlocked) {
      dropShape.icon = Sprite.LOCKGRAPHIC;
      int index = GameSettings.dropThresholds[0];
      dropShape.setText(neededLabel + index, FontStyle.WINTEXT);
      dropShape.removeListener();
    }
    
    shapes.add(lineShape);
    shapes.add(bubbleShape);
    shapes.add(checkpointShape);
    shapes.add(dropShape);
  }
  
  /**
   * Lazily creates a screen-sized camera, then sets its y to slideOffset minus Game.screenHeight
   * from centre: an offset of 0 puts the content a full screen above the view, an offset of
   * Game.screenHeight centres it.
   */
  private void updateCamera (float screenOffset) {
    if (camera == null) {
      camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);    
    }
    
    camera.position.y = Gdx.graphics.getHeight() / 2 + (-Game.screenHeight + screenOffset);
    camera.update();
  }
  
  @Override
  public void update() {
    // Each call restarts the slide-in, whatever the current state.
    panelState = PanelState.Opening;
  }

  @Override
  public void render(SpriteBatch batch) {
    updateCamera(slideOffset);
    batch.setProjectionMatrix(camera.combined);
  
    float alpha = 0.8f;
    batch.setColor(1.0f, 1.0f, 1.0f, alpha);
    // The backdrop is drawn at 80% alpha; the colour is then reset so later sprites draw opaque.
    Sprite.FADEOUTBLACK.drawScreenScaled(batch, 0.0f, 0.1f, 1.0f, 0.9f);
    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    float width = buttonWidthRatio;
    float height = buttonHeightRatio;
    float x = 1.0f - width;
    float y = 0.03f;
    Sprite.PULLUP.drawScreenScaled(batch, x, y, width, height);
    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    
    achievedLabel.draw(batch);
    collectedLabel.draw(batch);
    lineShape.draw(batch);
    bubbleShape.draw(batch);
    checkpointShape.draw(batch);
    dropShape.draw(batch);
    
    // The camera is reset to its unshifted position so a child message screen renders in place,
    // independent of the slide.
    updateCamera (Game.screenHeight);
    batch.setProjectionMatrix(camera.combined);
    
    if (child != null) {
      child.render(batch);
    }
  }

  @Override
  public void onTouch(Vector2 touchPoint) {
    if (child == null) {
      // The loop stops at the first button whose isTouched returns true: setting index to size()
      // and then incrementing ends the while.
      int index = 0;
      
      while (index < shapes.size()) {
        Button button = (Button)shapes.get(index);
        
        if (button.isTouched(touchPoint)) {
          index = shapes.size();
        }
        index++;
      }
      
      // Only a touch in the bottom 10% of the screen while fully open starts closing; taps there
      // mid-slide are ignored.
      if (touchPoint.y < Game.screenHeight * 0.1f && panelState == PanelState.Open) {
        panelState = PanelState.Closing;
      }
    } else {
      child.onTouch(touchPoint);
    }    
  }

  @Override
  public void onActivate(boolean active) {
    if (child != null) {
      child.onActivate(active);
    } else {
      // A back press with no child open starts the slide-out.
      panelState = PanelState.Closing;
    }
  }

  @Override
  public void onUpdate() {
    if (child != null) {
      child.onUpdate();
    } else {
      float width = Game.screenHeight;
      // Speed is three screen heights per second; e.g. height 1000 and a 0.016 s frame move 48 px,
      // so a full slide takes about a third of a second.
      float speed = width * Gdx.graphics.getDeltaTime();
      
      speed *= 3.0f;
      if (panelState == PanelState.Opening) {
        slideOffset += speed;
        // Overshoot is clamped so the offset lands exactly on Game.screenHeight before the state
        // becomes Open.
        if (slideOffset > Game.screenHeight) {
          slideOffset = Game.screenHeight;
          panelState = PanelState.Open;
        }
      } else if (panelState == PanelState.Closing) {
        slideOffset -= speed;
        if (slideOffset < 0) {
          slideOffset = 0;
          panelState = PanelState.Closed;
        }
      } else if (panelState == PanelState.Closed) {
        // Once closed, the overlay clears its parent's child reference.
        parent.child = null;
      }
    }    
  } 
}
