/*
 * Builds the main menu. The constructor places the logo, play, info, link, sound, vibration and
 * settings buttons, goal effects and a moving ball on a stage shared with the particle field, and
 * wires each button to a listener. render draws the meadow backdrop, refreshes the toggle overlays
 * from settings, updates the stage and FPS counter, then draws any open child screen on top.
 * Touch, activation and update events go to the child when one is open; otherwise deactivation
 * pauses the game.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.d.a.b.a;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.MusicTrack;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.level.effects.BallMotion;
import com.talmezo.bouncynuts.effects.GoalEffects;
import com.talmezo.bouncynuts.effects.ParticleField;
import com.talmezo.ui.ActionSequence;
import com.talmezo.ui.LabelButton;

/**
 * Shows the logo, the play, info, Facebook and settings
 * buttons and the sound and vibration toggles.
 */
public final class MainMenuScreen extends MenuScreen {
    /**
     * Background camera.
     */
    OrthographicCamera camera;
    /**
     * Tap listeners.
     */
    private Callback
            startListener = new StartListener(this),
            shopListener = new PlayListener(this),
            infoListener = new InfoListener(this),
            vibraListener = new VibraToggleListener(this),
            soundsListener = new ToggleMusicListener(this),
            settingsListener = new OpenSettingsListener(this),
            facebookListener = new OpenLinkListener(this);
    float elapsed = 0;
    /**
     * Shared particle field from Game.getShapeBatch(); the stage is added to it as front sprites
     * before the actors exist and as back sprites after.
     */
    ParticleField root;

    private com.badlogic.gdx.d.a.h stage;
    LabelButton
    soundsButton, vibraButton, extraButton;
    /**
     * Private batch used only for the FPS counter, so it can draw while the caller's batch is
     * ended.
     */
    private SpriteBatch batch;

    public MainMenuScreen(GameView game) {
        this.game = game;
        root = Game.getShapeBatch();
        stage = new com.badlogic.gdx.d.a.h(Game.screenWidth, Game.screenHeight);
        root.addFrontSprites(stage);
        LabelButton logoButton = new LabelButton(stage,
                Sprite.BOUNCYNUTSLOGO);
        // Attaches a copy of a two-step action sequence to the logo, with steps given 1.05, 1.02,
        // 0.5 and then 1, 1, 0.5.
        logoButton.action(
                com.badlogic.gdx.d.a.a.b.a(
                        ActionSequence.create(
                                com.badlogic.gdx.d.a.a.h.a(
                                        1.05f,  1.02f, 0.5f
                                ).a(a.c()),
                                com.badlogic.gdx.d.a.a.h.a(
                                        1f,  1f, 0.5f
                                ).a(a.c())
                        )
                )
        .copy());
        LabelButton start = new LabelButton(stage,
                null, Sprite.PLAY, 0.4f, 0.5f, 0.3f);
        // The play button opens world selection through shopListener (a PlayListener), not through
        // startListener.
        start.setPressListener(shopListener);
        LabelButton info = new LabelButton(stage,
                null, Sprite.INFO, 0.15f, 0.105000004f, 0.08f);
        info.setPressListener(infoListener);
        LabelButton fb = new LabelButton(stage,
                null, Sprite.FB, 0.15f, 0.375f, 0.08f);
        fb.setPressListener(facebookListener);
        // soundsButton and vibraButton are kept in fields so refreshToggles can swap their
        // overlays every frame.
        soundsButton = new LabelButton(stage,
                null, Sprite.SOUNDS, 0.15f, 0.64500004f, 0.08f);
        soundsButton.setPressListener(soundsListener);
        vibraButton = new LabelButton(stage,
                null, Sprite.VIBRA, 0.15f, 0.9150001f, 0.08f);
        vibraButton.setPressListener(vibraListener);
        extraButton = new LabelButton(stage,
                null, Sprite.SETTINGS, 0.15f, 0.9150001f, 0.23f);
        extraButton.setPressListener(settingsListener);
        // Start button height as a fraction of screen height. Example: height 200 on a 1000 screen
        // gives 0.2; with getTop() 700, the effect y is 0.7 + 0.2 * 0.88 / 2 = 0.788.
        float buttonScale = start.height / Game.screenHeight;
        GoalEffects.spawnGoalEffects(
                stage, 0.4f, 0.5f,
                start.getTop() / Game.screenHeight + buttonScale * 0.88f / 2, null);
        LabelButton nutActor = new LabelButton(stage, null,
                Sprite.BALL, 0.15f, 0.7f, 0.7f);
        nutActor.action(BallMotion.create(30, stage, -0.3f * stage.a(), 0.3f * stage.c()));

        root.addBackSprites(stage);
        batch = new SpriteBatch();
        // Starts the menu music as soon as the menu is built.
        onEnter();
    }

    /**
     * Updates stage logic.
     */
    private void updateStage() {
        stage.a(
                Gdx.graphics.getDeltaTime());
        stage.d();
    }

    /**
     * Lazily creates the camera and centers it on the screen.
     */
    private void updateCamera() {
        // Created once, sized to the screen and centred. Example: height 801 gives y 400, because
        // getHeight() / 2 is integer division.
        if (camera == null) {
            camera = new OrthographicCamera(
                    (float) (Gdx.graphics.getWidth()),
                    (float) (Gdx.graphics.getHeight()));
            camera.position.set(
                    Gdx.graphics.getWidth() / 2,
                    Gdx.graphics.getHeight() / 2,
                    0.f);
        }
        // y is reset on every call, so the menu camera never scrolls.
        camera.position.y = Gdx.graphics.getHeight() / 2;
        camera.update();
    }

    /**
     * Shows or hides the disabled overlay on the sound and vibration toggles.
     */
    private void refreshToggles() {
        // Runs on every render, so a setting flipped by the toggle listeners shows on the next
        // frame: enabled clears the overlay, disabled shows Sprite.DISABLED.
        if (Game.settings.isSoundsEnabled()) {
            soundsButton.overlay = null;
        } else {
            soundsButton.overlay = Sprite.DISABLED;
        }
        if (Game.settings.isVibrationEnabled()) {
            vibraButton.overlay = null;
        } else {
            vibraButton.overlay = Sprite.DISABLED;
        }
    }

    /**
     * Returns true if any sprite in stage is hit by a touch.
     * @param touch touch location
     * @return true if a sprite hits the touch point
     */
    private boolean hitsStage(final Vector2 touch) {
        boolean found = false;
        try {
            stage.f();
            // The touch y is flipped against the screen height before the test. Example: height
            // 800 and touch y 100 give 700.
            found = stage.a(
                    (int) touch.x,
                    Gdx.graphics.getHeight() - (int) touch.y,
                    0);
        }
        catch (Exception ignored) {
            ignored.printStackTrace();
            found = true;
        }
        return found;
    }

    @Override
    public final void update() {
        updateCamera();
        // Each call replaces game.hud with a fresh GameCamera, which render then uses for the
        // meadow backdrop.
        game.hud = new GameCamera();
    }

    @Override
    public final void render(SpriteBatch batch) {
        updateCamera();
        batch.setProjectionMatrix(camera.combined);

        // The batch must already be begun on entry. It is drawn into, ended, and begun again
        // before return, so the caller's begin/end pairing still holds.
        game.hud.showLevel(Biome.Meadow, batch);
        refreshToggles();
        batch.end();
        updateStage();
        // Draws the FPS counter with the private batch while the shared one is ended, using the
        // same camera.
        this.batch.begin();
        this.batch.setProjectionMatrix(camera.combined);
        FpsCounter.render(this.batch, 0);
        this.batch.end();
        batch.begin();
        // Any child screen is drawn last, on top of the menu, into the restarted shared batch.
        if (child != null) {
            child.render(batch);
        }
    }

    @Override
    public final void onTouch(Vector2 touch) {
        // An open child takes every touch; otherwise the stage is hit-tested.
        if (child != null) child.onTouch(touch);
        else if (hitsStage(touch)) {
        }
    }

    @Override
    public final void onActivate(boolean active) {
        if (child != null)
            child.onActivate(active);
        else {
            // Only deactivation with no child open does anything here: it runs startListener,
            // which calls Game.pauseAll(true). Activation is ignored.
            if (!active) startListener.run();
        }
    }

    @Override
    public final void onUpdate() {
        // The menu itself has no per-frame logic here; only an open child is updated.
        if (child != null)
            child.onUpdate();
    }

    @Override
    public final void onEnter() {
        // Resumes the forest music and starts the main music; the constructor also runs this.
        MusicTrack.FORESTMUSIC.resume();
        MusicTrack.MAINMUSIC.play();
    }
}
