package com.talmezo.bouncynuts;

import java.util.ArrayList;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.bouncynuts.effects.ParticleField;
import com.talmezo.ui.Localization;

/**
 * Static hub of the game: settings, screen size, assets, texts, ads and links, shared by every
 * screen.
 */
public final class Game {

	/** The first interstitial is due at this many counted screen changes... */
	static final int FIRST_INTERSTITIAL = 3;
	/** ...and then every this many. */
	static final int INTERSTITIAL_INTERVAL = 4;

	public static GameSettings settings;
	public static int screenWidth;
	public static int screenHeight;
	/** The flag of the fps checkbox. */
	public static boolean fpsEnabled = false;
	public static World spritePool;
	/** True while an interstitial is shown; the ad and rate screens close themselves then. */
	public static boolean adPending = false;
	public static String facebookUrl = "https://www.facebook.com/example.bouncynuts";

	private static BouncyNutsListener listener;
	private static Localization localization;
	private static ParticleField shapeBatch;
	private static boolean menuLoaded = false;
	/**
	 * Counted changes since resetAdState. For example, counts 3, 7 and 11 each show an
	 * interstitial, and the counts between them do not.
	 */
	private static int screenChanges = 0;
	private static final ArrayList<ParticleEffect> particles = new ArrayList<ParticleEffect>();
	/**
	 * Entries below particlesUsed are handed out and the rest wait for reuse. The list only ever
	 * grows.
	 */
	private static int particlesUsed = 0;

	/**
	 * Runs before the view is made, on create (resume false) and on every resume (true). Create
	 * loads texts, fonts, sounds, music and the atlases; resume reloads the atlases and the
	 * background textures, which the lost GL context takes with it.
	 */
	public static void initGame(BouncyNutsListener gameListener, boolean resume) {
		// Every method that reaches the listener, its activity or its game needs this call to have
		// run first.
		listener = gameListener;
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		if (!resume) {
			// Fonts, sounds and music are made only on create. A font already made is kept, while
			// sounds and music are disposed and loaded again.
			localization = new Localization();

			for (FontStyle f : FontStyle.values())
				f.load();
			for (SoundEffect s : SoundEffect.values())
				s.load();
			for (MusicTrack m : MusicTrack.values())
				m.load();

			// A new activity starts from scratch even if the process kept the old state.
			menuLoaded = false;
			// The next getShapeBatch call then makes a new field.
			shapeBatch = null;
		}

		// Unloads first, since loading an atlas that is still marked loaded does nothing.
		AssetLoader.unload();
		AssetLoader.load();

		// Before loadMenu has run, nothing is reloaded here, because loadMenu loads the textures
		// itself.
		if (resume && menuLoaded) {
			for (TextureAsset t : TextureAsset.values())
				t.load();
		}
	}

	/**
	 * Loads what the menus need besides the splash: the background textures and the shared
	 * leaves. Runs once, after the splash has been drawn.
	 */
	public static void loadMenu() {
		if (menuLoaded)
			return;

		// From here on, every resume reloads the textures in initGame.
		menuLoaded = true;

		for (TextureAsset t : TextureAsset.values())
			t.load();

		// Called for its effect: the shared field is made now rather than on its first use.
		getShapeBatch();
	}

	/**
	 * Pauses the music and stops the sounds; with quit true it also ends the app.
	 */
	public static void pauseAll(boolean quit) {
		// resume() is what pauses a track.
		for (MusicTrack m : MusicTrack.values())
			m.resume();
		for (SoundEffect s : SoundEffect.values())
			s.stop();

		if (quit)
			listener.exit();
		else
			// Losing focus opens the pause menu during play, as the menu key does.
			listener.getGame().onMenu();
	}

	public static void showMessage(String message) {
		listener.getGame().showMessage(message);
	}

	public static String translate(String key) {
		return localization.getString(key);
	}

	/**
	 * Starts the count of screen changes afresh.
	 */
	public static void resetAdState() {
		screenChanges = 0;
		adPending = false;
	}

	/**
	 * Asks the ad banner to load a new interstitial.
	 */
	public static void refreshAds() {
		listener.getActivity().handler.sendEmptyMessage(4);
	}

	/**
	 * Shows the interstitial; adPending holds until the activity has handled it.
	 */
	public static void showAds() {
		adPending = true;
		listener.getActivity().handler.sendEmptyMessage(5);
		// Posted after message 5 on the same handler, so it runs only once the show request has
		// been handled.
		listener.getActivity().handler.post(new Runnable() {
			public void run() {
				adPending = false;
			}
		});
	}

	/**
	 * Counts a screen change when affectAdCounter is true; an interstitial is due at the third
	 * counted change and every fourth after it. Uncounted changes never show one.
	 */
	public static boolean shouldShowInterstitial(boolean affectAdCounter) {
		// While an interstitial is pending the change is not counted either, so the schedule waits
		// for it.
		if (!affectAdCounter || adPending)
			return false;

		screenChanges++;

		return screenChanges >= FIRST_INTERSTITIAL
				&& (screenChanges - FIRST_INTERSTITIAL) % INTERSTITIAL_INTERVAL == 0;
	}

	public static void openUrl(String url) {
		listener.getActivity().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * The device's ANDROID_ID, or an empty string where the device has none.
	 */
	public static String getDeviceId(BouncyNutsListener gameListener) {
		String id = Settings.Secure.getString(gameListener.getActivity()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		return id != null ? id : "";
	}

	/**
	 * The one leaves and snow field, shared by the menus and the game.
	 */
	public static ParticleField getShapeBatch() {
		if (shapeBatch == null)
			shapeBatch = new ParticleField();

		return shapeBatch;
	}

	/**
	 * Returns every pooled particle effect to the pool.
	 */
	public static void flushParticles() {
		// Only the effects handed out are reset; all of them stay in the list.
		for (int i = 0; i < particlesUsed; i++)
			particles.get(i).reset();

		particlesUsed = 0;
	}

	public static ParticleEffect obtainParticle() {
		// The pool grows by one when every pooled effect is in use.
		if (particlesUsed == particles.size())
			particles.add(new ParticleEffect());

		return particles.get(particlesUsed++);
	}
}
