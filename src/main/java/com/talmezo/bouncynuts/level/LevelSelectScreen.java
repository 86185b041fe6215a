package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameSettings;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.MusicTrack;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.bouncynuts.effects.LevelRenderer;

public final class LevelSelectScreen extends MenuScreen {
    /**
     * Id of the selected level.
     */
    int selectedLevel;
    /**
     * First level of the biome.
     */
    int firstLevel;
    /**
     * Last level of the biome.
     */
    int lastLevel;
    /**
     * Drawing camera.
     */
    OrthographicCamera camera;
    /**
     * Thumbnail icons.
     */
    World[] levelIcons;
    /**
     * Timestamp of last touch down.
     */
    long lastTouchTime;
    /**
     * Callback tap handles clicks on level icons.
     */
    private Callback tapListener = new LevelSelectListener(this);
    /**
     * Callback returning to the world selection.
     */
    private Callback holdListener = new BackToMenuListener(this);
    /**
     * True if scrolling to prevent going out of range.
     */
    boolean snapping = false;
    /**
     * True if velocity is no longer controlled by dragging.
     */
    boolean decelerating = false;
    /**
     * Keeps track of latest velocities to average deceleration.
     */
    int[] velocityHistory = new int[3];
    /**
     * Length of velocity history ring buffer.
     */
    final int velocityHistoryLength = velocityHistory.length;
    /**
     * Index to ring buffer.
     */
    int velocityIndex = 0;
    /**
     * Cell rectangle for drawing icons.
     */
    Rectangle cellRect = new Rectangle();
    /**
     * View rectangle to exclude clipped rows.
     */
    Rectangle viewRect = new Rectangle();
    /**
     * True if in first half of pulse.
     */
    boolean pulseUp = false;
    /**
     * Level name font pulsation scale factor.
     */
    float pulseScale = 0.3f;
    /**
     * Touch down position.
     */
    Vector2 touchDown = new Vector2();
    /**
     * True if might be a tap.
     */
    boolean tapPossible = false;
    /**
     * Theme of selectable levels.
     */
    private Biome levelTheme;
    /**
     * Generates UI content from level id.
     */
    private LevelRenderer levelRenderer;
    /**
     * Preloaded labels for levels.
     */
    String[] levelLabels;
    /**
     * Current scroll offset.
     */
    private float scrollOffset;
    /**
     * Current scrolling velocity.
     */
    private float scrollVelocity;
    /**
     * Maximum scroll offset bound.
     */
    float maxScroll;
    /**
     * Minimum scroll offset bound.
     */
    float minScroll;
    /**
     * Maximum scrolling speed.
     */
    final int maxScrollSpeed;
    /**
     * Width and height.
     */
    int screenWidth, screenHeight;
    /**
     * Margins around level icons.
     */
    float margin;
    /**
     * Level icon sizes.
     */
    float cellWidth;
    float cellHeight;
    /**
     * Title texts.
     */
    String title;
    BitmapFont.TextBounds titleLayout;

    /**
     * Builds the icon grid for one biome: three cells per row, with the row height set so that
     * about 3.1 rows fit the screen. The sizes are fixed here, once, from the screen size at
     * construction.
     */
    public LevelSelectScreen(final GameView game, final Biome levelTheme) {
        this.levelTheme = levelTheme;
        this.game = game;
        levelRenderer = new LevelRenderer(game.hud);
        // Holds 85 labels so that any level id up to 84 can be indexed directly. Slot 0 is unused
        // because ids start at 1.
        levelLabels = new String[85];
        for (int i = 0; i < levelLabels.length; i++) {
            levelLabels[i] = Integer.toString(i);
        }
        // The label of level 84 is blanked, so that cell shows no number.
        levelLabels[84] = "";
        scrollOffset = 0;
        scrollVelocity = 0;
        maxScroll = Gdx.graphics.getHeight();
        minScroll = 0;
        // Scrolling speed is capped at one fifteenth of the screen height per frame. For example,
        // an 800 px screen gives 53 px.
        maxScrollSpeed = Gdx.graphics.getHeight() / 15;
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // The margin is 2% of the width, using integer division. For example, a 480 px width gives
        // a margin of 9.
        margin = (float) (screenWidth / 50);
        float iconAreaWidth = screenWidth - margin * 4;
        float iconAreaHeight = screenHeight - margin * 4;
        cellWidth = iconAreaWidth / 3;
        // Dividing by 3.1 rather than 3 leaves a sliver of the next row visible, which hints that
        // the grid scrolls.
        cellHeight = iconAreaHeight / 3.1f;
        title = Game.translate("selectlevel");
        titleLayout = FontStyle.GAMETEXT.layoutText(title);
        onEnter();
    }

    /**
     * Compute scroll offset for a level.
     * @param level level id
     * @return offset to the passed level
     */
    private float computeOffset(final int level) {
        float offset = 0;
        if (level <= lastLevel) {
            int row = (Math.min(lastLevel, level) - firstLevel) / 3 - 1;
            if (row > 0)
                offset = (cellHeight + margin) * row;
        }
        return offset;
    }

    /**
     * Updates camera for the given scroll offset.
     * @param scrollOffset vertical scroll offset in pixels
     */
    private void updateCamera(final float scrollOffset) {
        if (camera == null) {
            camera = new OrthographicCamera(
                    (float) (Gdx.graphics.getWidth()),
                    (float) (Gdx.graphics.getHeight()));
            camera.position.set(
                    Gdx.graphics.getWidth() / 2,
                    Gdx.graphics.getHeight() / 2,
                    0.f);
        }
        // The camera position is overwritten every call. drawScreen relies on this when it draws
        // the background at offset 0 and then switches to the scrolled offset.
        camera.position.y = Gdx.graphics.getHeight() / 2 - scrollOffset;
        camera.update();
    }

    /**
     * Draws a label in rectangle.
     * @param batch canvas to draw label on
     * @param id of level label to draw
     * @param r pixel rectangle to clip
     */
    private void drawLabel(
            final SpriteBatch batch,
                         final int id, final Rectangle r) {
        FontStyle font = FontStyle.NEWFONT_MEDIUM;
        // The text is centred in the cell using its measured bounds. y is flipped because cell
        // rectangles are measured from the top of the screen.
        BitmapFont.TextBounds b = font.font.getBounds(levelLabels[id]);
        float x = r.x + r.width / 2 - b.width / 2;
        float y = r.y + r.height / 2 - b.height / 2;
        font.font.draw(
                batch, levelLabels[id],
                x, Game.screenHeight - y);
    }

    /**
     * Ensures icons is valid for given id.
     * @param levelId id of level
     */
    private void ensureIcon(final int levelId) {
        // Icons are created lazily and cached for the lifetime of the screen. levelId must be
        // within 0..84.
        if (levelIcons == null) levelIcons = new World[85];
        if (levelIcons[levelId] == null) {
            levelIcons[levelId] = new World();
            levelIcons[levelId].loadLevel(levelId);
        }
    }

    /**
     * (Re)draws level button.
     * @param batch canvas to draw icon on
     * @param id level id
     * @param r pixel rectangle to clip
     */
    private void drawLevelButton(
            final SpriteBatch batch,
            final int id, final Rectangle r) {
        // Levels above the saved level count are drawn locked. The one exception is lastLevel:
        // once isLevelOneDone is true, it shows stars instead of a lock.
        int oneDone = Game.settings.getLevelCount();
        float y = Game.screenHeight - r.y - r.height;
        if (id > oneDone) {
            if (id == lastLevel && GameSettings.isLevelOneDone()) {
                WinScreen.drawStars(
                        batch, World.starRating(id, Game.settings.getRecord(id)),
                        r.x, y, r.width, r.height);
            }
            else if (id > oneDone) {
                Sprite
                        .FADEOUT
                        .draw(batch, r.x, y, r.width, r.height);
                // The lock is lifted by 5% of the cell height and scaled to 80% of the cell width,
                // keeping its aspect ratio, then centred horizontally.
                y += r.height * 0.05f;
                float width = r.width * 0.8f;
                float height = Sprite.LOCKGRAPHIC.getRegionHeight()
                        * (width / Sprite.LOCKGRAPHIC.getRegionWidth());
                float x = r.x + (r.width - width) / 2;
                Sprite.LOCKGRAPHIC.draw(batch, x, y, width, height);
            }
        } else {
            WinScreen.drawStars(
                    batch, World.starRating(id, Game.settings.getRecord(id)),
                    r.x, y, r.width, r.height);
        }
    }

    /**
     * Layouts level cells to fit screen.
     * Calculates maxScroll using general bounds.
     */
    private void layoutCells() {
        cellRect.width = cellWidth;
        cellRect.height = cellHeight;
        for (int level = firstLevel, row = 0; level <= lastLevel; row++) {
            cellRect.y = margin + row * (cellHeight + margin);
            for (int i = 1; i <= 3 && level <= lastLevel; ++i, ++level) {
            }
        }
        maxScroll = cellRect.y + cellRect.height - screenHeight + margin;
    }

    /**
     * Draws icon content in level cell.
     * @param batch canvas to draw on
     * @param id level id
     * @param r cell rectangle
     */
    private void drawIcon(
            final SpriteBatch batch, final int id,
            final Rectangle r) {
        ensureIcon(id);
        levelRenderer.renderBackdrop(
                batch, levelIcons[id],
                r);
    }

    /**
     * Specialized method to test if scroll would
     * go out of bounds.
     * @return true if scroll offset is fine
     */
    private boolean isScrollInBounds() {
        return this.scrollOffset >= minScroll && this.scrollOffset <= maxScroll;
    }

    /**
     * Draws overlay buttons in level cell.
     * @param batch canvas to draw on
     * @param id level id
     * @param r cell rectangle
     */
    private void drawOverlay(
            final SpriteBatch batch, final int id,
            final Rectangle r) {
        levelRenderer.renderOverlay(
                batch, levelIcons[id],
                r);
    }

    /**
     * Figure out which level icon corresponds to a touch location.
     * @return id of level that was touched, may be invalid
     */
    private int levelAt(Vector2 touch) {
        float x = touch.x;
        float y = Game.screenHeight - touch.y;
        // The y value is converted to top-down and the scroll is added, so that rows are counted
        // from the top of the content rather than the screen.
        float yOffset = y + scrollOffset;
        float row = (float) Math.floor(yOffset / (cellHeight + margin));
        float col = (float) Math.floor(x / (cellWidth + margin));
        return (Math.min(Math.round(col) + 1, 3) + 3 * Math.round(row)
                + (firstLevel - 1));
    }

    /**
     * Updates level range for the biome.
     */
    private void updateLevelRange() {
        // Id ranges are contiguous across biomes, at 18 levels each except Mountains. Mountains
        // gains level 84 only after isLevelOneDone becomes true.
        switch (levelTheme) {
            case Lake:
                firstLevel = 1;
                lastLevel = 18;
                break;
            case Meadow:
                firstLevel = 19;
                lastLevel = 36;
                break;
            case MeadowNight:
                firstLevel = 37;
                lastLevel = 54;
                break;
            case Mountains:
                firstLevel = 55;
                lastLevel = 83;
                if (GameSettings.isLevelOneDone())
                    lastLevel += 1;
                break;
        }
    }

    /**
     * Draws the meadow background and, if enabled, the leaves.
     * @param batch canvas
     */
    private void drawBackground2(final SpriteBatch batch) {
        game.hud.showLevel(Biome.Meadow, batch);
        batch.end();
        if (Game.settings.isLeavesEnabled()) {
            Game.getShapeBatch().updateFront();
        }
        batch.begin();
    }

    /**
     * Draws screen to batch.
     * @param batch canvas
     */
    private void drawScreen(final SpriteBatch batch) {
        // The range is refreshed every frame so that a change to isLevelOneDone shows up without
        // rebuilding the screen.
        updateLevelRange();
        // The background is drawn with an unscrolled camera so that it stays fixed while the grid
        // moves.
        updateCamera(0);
        batch.setProjectionMatrix(camera.combined);
        drawBackground2(batch);
        updateCamera(scrollOffset);
        batch.setProjectionMatrix(camera.combined);

        // draw icons and content
        viewRect.x = 0; viewRect.width = screenWidth; viewRect.y = scrollOffset;
        viewRect.height = screenHeight;
        // All four passes walk the same grid in the same order so that icons, overlays, buttons
        // and labels stack in layers. A cell is drawn only if it overlaps the visible rectangle.
        for (int level = firstLevel, row = 0; level <= lastLevel; row++) {
            cellRect.x = margin;
            cellRect.y = margin + row * (cellHeight + margin);
            for (int i = 1; i <= 3 && level <= lastLevel; ++i, ++level) {
                if (viewRect.overlaps(cellRect))
                    drawIcon(batch, level, cellRect);
                cellRect.x += cellWidth + margin;
            }
        }

        // draw overlay buttons
        for (int level = firstLevel, row = 0; level <= lastLevel; row++) {
            cellRect.x = margin;
            cellRect.y = margin + row * (cellHeight + margin);
            for (int i = 1; i <= 3 && level <= lastLevel; ++i, ++level) {
                if (viewRect.overlaps(cellRect))
                    drawOverlay(batch, level, cellRect);
                cellRect.x += cellWidth + margin;
            }
        }

        // draw buttons
        for (int level = firstLevel, row = 0; level <= lastLevel; row++) {
            cellRect.x = margin;
            cellRect.y = margin + row * (cellHeight + margin);
            for (int i = 1; i <= 3 && level <= lastLevel; ++i, ++level) {
                if (viewRect.overlaps(cellRect))
                    drawLevelButton(batch, level, cellRect);
                cellRect.x += cellWidth + margin;
            }
        }

        // draw labels in cells
        FontStyle.GAMETEXT.font.setScale(0.7f);
        for (int level = firstLevel, row = 0; level <= lastLevel; row++) {
            cellRect.x = margin;
            cellRect.y = margin + row * (cellHeight + margin);
            for (int i = 1; i <= 3 && level <= lastLevel; ++i, ++level) {
                if (viewRect.overlaps(cellRect))
                    drawLabel(batch, level, cellRect);
                cellRect.x += cellWidth + margin;
            }
        }

        // draw title label on top
        if (pulseUp) {
            pulseScale += Gdx.graphics.getDeltaTime() / 2.f;
            if (pulseScale > 0.8f) pulseUp = false;
        } else {
            pulseScale -= Gdx.graphics.getDeltaTime() / 2.f;
            if (pulseScale < 0.3f) pulseUp = true;
        }
        FontStyle.GAMETEXT.font.setScale(pulseScale);
        FpsCounter.render(batch, -scrollOffset);
        // ty subtracts viewRect.b so the title stays vertically centred on the screen despite the
        // scroll.
        float ty = -viewRect.y + viewRect.height / 2 - titleLayout.height * pulseScale / 2;
        FontStyle.GAMETEXT
                .draw(
                        batch,
                        title,
                        Game.screenWidth / 2f - titleLayout.width * pulseScale / 2,
                        ty);
        // The shared font scale is restored so that other screens using GAMETEXT are not left
        // scaled.
        FontStyle.GAMETEXT.font.setScale(1f);

        // This repeats the maxScroll calculation from layoutCells, using the last row drawn in
        // this frame.
        maxScroll = cellRect.y + cellRect.height - screenHeight + margin;
    }

    @Override
    public final void update() {
        levelRenderer.reset(null);
        updateLevelRange();
        layoutCells();
        // The first entry scrolls towards the player's progress, clamped to maxScroll.
        float level0Offset = computeOffset(Game.settings.getLevelCount());
        scrollOffset = (int) (level0Offset > maxScroll ? maxScroll : level0Offset);
    }

    @Override
    public final void render(SpriteBatch batch) {
        drawScreen(batch);
    }

    @Override
    public final void onTouch(Vector2 touch) {
        touchDown.set(touch);
        lastTouchTime = System.currentTimeMillis();
        // A touch counts as a tap only if the list was fully at rest. A touch that stops a moving
        // list does not select anything.
        tapPossible = (Math.abs(this.scrollVelocity) <= 0);
    }

    @Override
    public final void setParent(MenuScreen menu) {   }

    @Override
    public final void onActivate(boolean activate) {
        // Activation always returns to world selection, whatever the flag.
        holdListener.run();
    }

    @Override
    public final void onRelease(Vector2 touch) {
        if (!tapPossible) { }
        else {
            // A tap needs a release within 500 ms and movement under 2% of the larger screen side.
            int distanceFromTouchPoint = (int) Math.max(
                    Game.screenHeight / 50.f,
                    Game.screenWidth / 50.f);
            long currentTime = System.currentTimeMillis();
            float dx = Math.abs(touch.x - touchDown.x);
            float dy = Math.abs(touch.y - touchDown.y);
            if (currentTime - lastTouchTime < 500
                    && dx < distanceFromTouchPoint && dy < distanceFromTouchPoint) {
                selectedLevel = levelAt(touch);
                tapListener.run();
            }
        }
    }

    @Override
    public final void onDrag(Vector2 touch) {

    }

    /**
     * Handles touch, momentum and bounds.
     */
    @Override
    public final void onUpdate() {
        boolean touch = Gdx.input.isTouched();
        // true only if deceleration already began in an earlier frame
        boolean coasting = false;
        if (touch) {
            int dy = Gdx.input.getDeltaY();
            boolean isAndroid = Gdx.app.getType().equals(
                    Application.ApplicationType.Android);
            // The raw drag delta is flipped on Android so that it has the same sign as on other
            // platforms.
            if (isAndroid) dy = -dy;
            velocityIndex++;
            velocityIndex %= velocityHistoryLength;
            velocityHistory[velocityIndex] = dy;
            snapping = decelerating = false;
            this.scrollVelocity = dy;
        } else if (!decelerating) {
            decelerating = true;
            // The starting values of ±1000 assume that per-frame deltas stay within that range.
            float maxpos = -1000;
            float minneg = 1000;
            for (int index = 0; index < velocityHistoryLength; index++) {
                int value = velocityHistory[index];
                if (value > maxpos) maxpos = value;
                if (value < minneg) minneg = value;
            }
            // The fling speed is the average of the last drag speed and the strongest recent speed
            // in the same direction. If the last speed was 0, it is the midpoint of the extremes
            // instead.
            if (this.scrollVelocity > 0) {
                this.scrollVelocity =
                            (this.scrollVelocity + maxpos) / 2.f;
            }
            else if (this.scrollVelocity < 0) {
                this.scrollVelocity =
                        (this.scrollVelocity + minneg) / 2.f;
            }
            else {
                this.scrollVelocity =
                        (minneg + maxpos) / 2.f;
            }
        } else {
            coasting = true;
        }

        float originalScrollOffset = this.scrollOffset;
        boolean scrollInBounds = this.isScrollInBounds();

        if (!touch && !scrollInBounds) {
            if (this.scrollOffset < minScroll) {
                // When out of bounds after release, the list moves back towards the bound at up to
                // maxScrollSpeed per frame.
                this.scrollVelocity =
                        Math.round(
                                Math.min(
                                        maxScrollSpeed,
                                        minScroll - this.scrollOffset));;
                snapping = true;
            }
            if (this.scrollOffset > maxScroll) {
                this.scrollVelocity =
                        - Math.round(
                                Math.min(
                                        maxScrollSpeed,
                                        this.scrollOffset - maxScroll));;
                snapping = true;
            }
        }
        if (snapping) {
            float beforeBounds = scrollOffset;
            boolean inBounds = isScrollInBounds();
            if (inBounds) {
                snapping = false;
                this.scrollVelocity = 0;
            }
        }
        if (Math.abs(this.scrollVelocity) > maxScrollSpeed) {
            this.scrollVelocity =
                    Math.round(
                        Math.signum(this.scrollVelocity) * maxScrollSpeed);
        } else if (coasting && !snapping) {
            float direction = Math.signum(this.scrollVelocity);
            float ground = Gdx.graphics.getDeltaTime()
                    * direction * Game.screenHeight * 0.009f;
            // The slowdown combines 2% decay with a time-based drag of 0.9% of the screen height
            // per second. Velocity is set to 0 once it would reverse sign.
            this.scrollVelocity = this.scrollVelocity * 0.98f - ground;
            float newDirection = Math.signum(this.scrollVelocity);
            if (Math.abs(newDirection - direction) > 0.001f) {
                this.scrollVelocity = 0;
            }
        }
        this.scrollOffset += this.scrollVelocity;
        // If this frame's motion carried an in-bounds list outside the bounds, the offset is
        // clamped at once rather than springing back.
        if (scrollInBounds && !touch) {
            if (!this.isScrollInBounds()) {
                if (this.scrollOffset < minScroll) {
                    this.scrollOffset = (int) minScroll;
                }
                if (this.scrollOffset > maxScroll) {
                    this.scrollOffset = (int) maxScroll;
                }
                snapping = false;
                this.scrollVelocity = 0;
            }
        }
    }

    @Override
    public final void onEnter() {
        MusicTrack.FORESTMUSIC.resume();
        MusicTrack.MAINMUSIC.play();
    }
}
