/*
 * Wraps a single libGDX Preferences file in static methods, fetched on first use and then cached.
 * Volumes use their own float keys. Other values are keyed by an ActiveRes constant's name and
 * typed by the value saved. Every write is flushed at once. Per-difficulty win counters are summed
 * by getWinCount, which UserStatus uses to decide on the rate prompt.
 */
package ru.tallefen.xmtlamps.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import ru.tallefen.xmtlamps.LevelType;

public class Storage {
	//prefs names
	private static final String PREFS_NAME = "prefs_xmastreelights";
	private static final String SOUND_VOLUME = "soundVolume";
	public static final String MUSIC_VOLUME = "musicVolume";
	public static final String REC_PREFIX = "rec_";
	//values
	public static final float DEFAULT_VAL = 0.5f;
	public static final int DEFAULT_COINS = 6000;

	private static Preferences prefs;

	public static boolean isPurchaseActivated = false;

	public static boolean isAdWareShowing() {
		// Ads count as showing until isAdwareRemoved is saved as true, because a missing key reads
		// as false.
		return !getBoolParam(ActiveRes.isAdwareRemoved);
	}

	private static Preferences getPrefs() {
		// Gdx.app must exist for this call, so the file is fetched on first access rather than at
		// class load.
		if (prefs == null) prefs = Gdx.app.getPreferences(PREFS_NAME);
		return prefs;
	}

	public static float getSoundVolume() {
		return getPrefs().getFloat(SOUND_VOLUME, DEFAULT_VAL);
	}

	public static void setSoundVolume(float value) {
		getPrefs().putFloat(SOUND_VOLUME, value);
		getPrefs().flush();
	}

	public static float getMusicVolume() {
		return getPrefs().getFloat(MUSIC_VOLUME, DEFAULT_VAL);
	}

	public static void setMusicVolume(float value) {
		getPrefs().putFloat(MUSIC_VOLUME, value);
		getPrefs().flush();
	}

	/**
	 * Only Boolean, Integer and String values are written. A value of any other type stores
	 * nothing, but the flush still runs.
	 */
	public static <T> void saveParam(ActiveRes params, T value) {
		if (value instanceof Boolean) {
			getPrefs().putBoolean(params.name(), (Boolean) value);
		}
		if (value instanceof Integer) {
			getPrefs().putInteger(params.name(), (Integer) value);
		}
		if (value instanceof String) {
			getPrefs().putString(params.name(), (String) value);
		}

		getPrefs().flush();
	}

	public static Boolean getBoolParam(ActiveRes params) {
		return getPrefs().getBoolean(params.name(), false);
	}

	public static Integer getIntParam(ActiveRes params) {
		// A player with nothing saved starts with 6000 coins; every other integer defaults to 0.
		if (params.equals(ActiveRes.coins))
			return getPrefs().getInteger(params.name(), DEFAULT_COINS);
		else {
			return getPrefs().getInteger(params.name(), 0);
		}
	}

	public static String getStrParam(ActiveRes params) {
		return getPrefs().getString(params.name(), "");
	}

	public static String getStrParam(ActiveRes params, String defoult) {
		return getPrefs().getString(params.name(), defoult);
	}

	public static void addWin(LevelType levelType) {
		switch (levelType) {
			case Easy:

				// Read, increment, write: a stored 2 becomes 3.
				Integer result = getIntParam(ActiveRes.winEasyCount);
				saveParam(ActiveRes.winEasyCount, result + 1);

				break;
			case Medium:

				result = getIntParam(ActiveRes.winMidCount);
				saveParam(ActiveRes.winMidCount, result + 1);

				break;
			case Hard:

				result = getIntParam(ActiveRes.winHardCount);
				saveParam(ActiveRes.winHardCount, result + 1);

				break;
		}
	}

	public static LevelType getCurrentLevelType() {
		// With nothing saved this returns Help. A stored string that is not a LevelType name makes
		// valueOf throw IllegalArgumentException.
		return LevelType.valueOf(getStrParam(ActiveRes.currentLevelType, LevelType.Help.name()));
	}

	public static void saveCurrentLevelType(LevelType value) {
		Storage.saveParam(ActiveRes.currentLevelType, value.name());
	}

	public static int getWinCount() {
		return getIntParam(ActiveRes.winEasyCount) + getIntParam(ActiveRes.winMidCount) +
				getIntParam(ActiveRes.winHardCount);
	}
}
