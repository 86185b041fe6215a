/*
 * Holds the player's toggles and per-level records, backed by a Preferences store. The constructor
 * reads each flag and the ';'-separated "record" string into a map from level number to score.
 * updateRecord writes that map back as one string, then checks whether the star total crossed an
 * unlock threshold. The total is summed from World.starRating over the stored levels and cached in
 * cachedTotal, which only unlockShapes resets, so the star and shape queries see a new record once
 * updateRecord has run.
 */
package com.talmezo.bouncynuts;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.talmezo.bouncynuts.bubble.World;

public final class GameSettings {

	private boolean soundsEnabled, vibrationEnabled, leavesEnabled,
			hqParticles, hqBackground;

	private Preferences storage;
	/**
	 * Maps level number, counted from 1, to the stored score; it is a raw map, so values are cast
	 * back to Integer.
	 */
	private HashMap records;

	/**
	 * Ascending star totals; bubbleIndex counts how many are reached, and the first entry is also
	 * the bubble-shape unlock point.
	 */
	public static final int bubbleThresholds[] = new int[] { 20, 30, 40, 50,
			70, 80, 90, 100, 140, 160, 180, 200, 220, 240, 260, 280, 300, 400,
			500, 2000 };

	/**
	 * Ascending totals for drop progress; the first entry unlocks the drop shape.
	 */
	public static final int dropThresholds[] = new int[] { 110, 120, 130, 150,
			170, 190, 210, 230, 250, 270, 290, 350, 450, 550, 1000 };

	public GameSettings(Preferences settings) {
		this.storage = settings;
		records = new HashMap();

		loadSettings();
	}

	/**
	 * Relies on ascending order: a score of 45 passes 20, 30 and 40 and stops at 50, giving 3; any
	 * score of 2000 or more gives 20.
	 */
	public static final int bubbleIndex(int score) {
		int i = 0;

		while (i < bubbleThresholds.length && score >= bubbleThresholds[i]) {
			++i;
		}

		return i;
	}

	/**
	 * Returns the threshold at the stopping index instead, so 45 gives 50; once every threshold is
	 * reached it returns 1000.
	 */
	public static final int nextBubbleThreshold(int score) {
		int i = 0;

		while (i < bubbleThresholds.length && score >= bubbleThresholds[i]) {
			++i;
		}

		return i >= bubbleThresholds.length ? 1000 : bubbleThresholds[i];
	}

	/**
	 * A score of 125 passes 110 and 120 and stops at 130, giving 2.
	 */
	private static int dropIndex(int score) {
		int i = 0;
		while (i < dropThresholds.length && score >= dropThresholds[i]) {
			i++;
		}

		return i;
	}

	/**
	 * -100 marks the total as not computed; getTotalScore fills it and unlockShapes resets it.
	 */
	int cachedTotal = -100;
	public boolean bubbleUnlocked = false;
	/** Set to play the bubble tutorial next; GameScreen.advanceLevel reads and clears it. */
	public boolean resumeRequested = false;

	/**
	 * Rewrites the whole map as the scores for levels 1..size joined by ';', so {1:5, 2:3} gives
	 * "5;3". The scan stops at the first missing level, so only the unbroken run from level 1 is
	 * written.
	 */
	private void saveRecord(final int level, final int stars) {
		if (level <= 0) {
			return;
		}

		records.put(level, stars);

		StringBuilder sb = new StringBuilder();
		Integer saved;
		int index;
		for (int i = 0; i < records.size(); i++) {
			index = i + 1;
			saved = (Integer) records.get(index);

			if (saved != null) {
				if (i > 0)
					sb.append(';');

				sb.append(saved);
			} else {
				Gdx.app.log(
						"BOUNCYNUTS",
						"ERROR IN SAVING RECORDS! level:" + index
								+ ", records size: " + records.size());

				break;
			}
		}

		storage.putString("record", sb.toString());
		storage.flush();
	}

	/**
	 * Recomputes the total and compares it with the one from before the change. Only the first
	 * crossing is reported, checked in the order bubble, 60, drop: a jump from 15 to 65 crosses 20
	 * and 60 but yields Bubble. Returns true only when a shape is reported, after the message is
	 * shown.
	 */
	private boolean unlockShapes(int totalBeforeChange) {

		cachedTotal = -100;

		// if has a new achievement
		boolean result = false;

		// Reads through Game.settings, which GameView sets to the instance it constructs.
		int total = Game.settings.getTotalScore();

		// if achieved a shape
		if (total > totalBeforeChange) {
			LevelType type = LevelType.None;

			if (totalBeforeChange < bubbleThresholds[0]
					&& total >= bubbleThresholds[0]) {
				type = LevelType.Bubble;
			} else if (totalBeforeChange < 60 && total >= 60) {
				type = LevelType.Checkpoint;
			} else if (totalBeforeChange < dropThresholds[0]
					&& total >= dropThresholds[0]) {
				type = LevelType.Drop;
			}

			if (type != LevelType.None) {
				// show that a new shape was achieved
				Game.showMessage(Game.translate("newshapeachieved"));

				// store if bubble unlocked
				if (type == LevelType.Bubble) {
					Game.settings.bubbleUnlocked = true;
				}

				// set has an achievement
				result = true;
			} else {
				for (int index = 0; index < bubbleThresholds.length; index++) {
					if (total >= bubbleThresholds[index]
							&& totalBeforeChange < bubbleThresholds[index]) {
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * True once level 83 holds any record, since getRecord returns -1 for levels not stored.
	 */
	public static boolean isLevelOneDone() {
		return Game.settings.getRecord(83) >= 0;
	}

	public static int lastLevel() {
		return 84;
	}

	private void loadSettings() {
		leavesEnabled = storage.getBoolean("gfx_leaves");

		hqParticles = storage.getBoolean("gfx_hqparticles");
		hqBackground = storage.getBoolean("gfx_hqbackground");

		soundsEnabled = storage.getBoolean("sounds");
		vibrationEnabled = storage.getBoolean("vibrate");

		String rec = storage.getString("record");
		String[] records = rec.split(";");

		// load level records
		for (int i = 0; i < records.length; i++) {
			int level = i + 1;

			String record = records[i];

			// An empty stored string still splits into one empty entry, and this check keeps it
			// from being parsed. A malformed entry throws, is printed and leaves that level
			// absent.
			if (rec.length() == 0)
				continue;

			try {
				Integer points = Integer.parseInt(record);
				if (points != null) {
					this.records.put(level, points);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void setSoundsEnabled(boolean enabled) {
		this.soundsEnabled = enabled;
		storage.putBoolean("sounds", enabled);

		if (!enabled) {
			MusicTrack.MAINMUSIC.resume();
			MusicTrack.FORESTMUSIC.resume();
		}
	}

	public final boolean isSoundsEnabled() {
		return soundsEnabled;
	}

	/**
	 * The total is taken before writing so unlockShapes can compare. A stored value is replaced
	 * only when it is negative or larger than the new score: stored 7 with score 5 saves 5, with
	 * score 9 keeps 7. Levels with no record are saved unless the index is 0 or less.
	 */
	public final boolean updateRecord(int index, int score) {
		int totalBeforeChange = getTotalScore();

		if (records.containsKey(index)) {
			int recorded = (Integer) records.get(index);

			if (recorded < 0 || recorded > score) {
				saveRecord(index, score);
			}
		} else {
			saveRecord(index, score);
		}

		return unlockShapes(totalBeforeChange);
	}

	public final void setVibrationEnabled(boolean enabled) {
		this.vibrationEnabled = enabled;
		storage.putBoolean("vibrate", enabled);
	}

	public final boolean isVibrationEnabled() {
		return vibrationEnabled;
	}

	public final void vibrate(int millis) {
		if (vibrationEnabled)
			Gdx.input.vibrate(millis);
	}

	public final void setLeavesEnabled(boolean enabled) {
		this.leavesEnabled = enabled;
		storage.putBoolean("gfx_leaves", enabled);
	}

	public final boolean isLeavesEnabled() {
		return leavesEnabled;
	}

	/**
	 * Returns -1 when the level has no record.
	 */
	public final int getRecord(int level) {
		int result = -1;
		if (records.containsKey(level))
			result = (Integer) records.get(level);

		return result;
	}

	public final void setHqParticles(boolean enabled) {
		this.hqParticles = enabled;
		storage.putBoolean("gfx_hqparticles", enabled);
	}

	public final boolean isHqParticles() {
		return hqParticles;
	}

	/**
	 * Stores the flag, then calls load on the four background textures.
	 */
	public final void setHqBackground(boolean enabled) {
		hqBackground = enabled;
		storage.putBoolean("gfx_hqbackground", enabled);

		TextureAsset.LAKE.load();
		TextureAsset.MEADOW.load();
		TextureAsset.MEADOWNIGHT.load();
		TextureAsset.MOUNTAINS.load();
	}

	public final boolean isHqBackground() {
		return hqBackground;
	}

	/**
	 * Sums starRating for levels 1..size that have non-negative scores and stops at the first gap;
	 * the sum stays cached until unlockShapes clears it.
	 */
	public final int getTotalScore() {
		if (cachedTotal == -100) {
			int ret = 0;
			int increment;

			for (int i = 0; i < records.size(); i++) {
				int id = i + 1;

				Integer r = (Integer) records.get(id);

				if (r != null) {
					if (r >= 0) {
						increment = World.starRating(id, r);

						ret += increment;
					}
				} else {
					Gdx.app.log(
							"BOUNCYNUTS",
							"ERROR IN SAVING RECORDS! level:" + id
									+ ", records size: " + records.size());

					break;
				}
			}

			cachedTotal = ret;
		}

		return cachedTotal;
	}

	public final int getStars() {
		return bubbleIndex(getTotalScore());
	}

	public final int getDropIndex() {
		return dropIndex(getTotalScore());
	}

	public final boolean hasBubbleShape() {
		return getTotalScore() >= bubbleThresholds[0];
	}

	public final boolean hasCheckpoint() {
		return getTotalScore() >= 60;
	}

	public final boolean hasDrop() {
		return getTotalScore() >= dropThresholds[0];
	}

	/**
	 * One more than the number of stored levels.
	 */
	public final int getLevelCount() {
		return records.size() + 1;
	}
}
