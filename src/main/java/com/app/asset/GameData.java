package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

import java.util.HashMap;
import java.util.Map;

public final class GameData {
	
	public static boolean musicLoaded, soundsLoaded;
	
	public static boolean adsEnabled;
	
	// Log debug to console?
	public static boolean debugLog;
	
	public static boolean tutorialShown;
	
	public static boolean vibrationOn;
	
	private static GameData instance = null;
	
	public static float worldHeight = 800.0F;
	public static float worldWidth = 480.0F;

	public String prefsName;
	
	public boolean soundOn = true;
	public boolean musicOn = true;

	private int gold = 0, starCount = 0, jewel = 0, lifeCount = 0;
	private int mode = 0, extraArg1 = 0, extraArg2 = 0;
	private boolean rated = false;
	private boolean isTablet = false;
	
	private Map intArrays;
	
	private StringBuilder scratchA, scratchB;

	/**
	 * Returns the singleton instance of this {@code GameData}.
	 * 
	 * @return the game data instance
	 */
	public static GameData getInstance() {
		// World size and tablet flag are computed on the first call only; later display changes
		// are not picked up.
		if (GameData.instance == null) {
			GameData.instance = new GameData();

			// Screen diagonal in inches; anything over 4 counts as a tablet.
			double inches = Math
					.sqrt(Math.pow(
							(com.badlogic.gdx.Gdx.graphics.getWidth() / com.badlogic.gdx.Gdx.graphics.getPpiX()),
							2.0)
							+ Math.pow((com.badlogic.gdx.Gdx.graphics.getHeight() / com.badlogic.gdx.Gdx.graphics
									.getPpiY()), 2.0));

			// A 1080x1920 screen at 480 ppi is 2.25 by 4 inches, about 4.59 diagonal, so it counts
			// as a tablet.
			if (inches > 4) {
				GameData.instance.isTablet = true;
			}

			float aspect = ((float) com.badlogic.gdx.Gdx.graphics.getWidth() / (float) com.badlogic.gdx.Gdx.graphics
					.getHeight());

			// An aspect of exactly 0.6 keeps the 480x800 defaults. A 1200x1920 screen (0.625) gets
			// width 500.
			if (aspect > 0.6F) {
				// Wide screen
				GameData.worldHeight = 800.0F;
				GameData.worldWidth = (int) (800.0F * aspect);
			}

			if (aspect < 0.6F) {
				// Tall screen
				GameData.worldWidth = 480.0F;
				// A 1080x1920 screen (0.5625) gets height 853, because the cast truncates 853.33.
				GameData.worldHeight = (int) (480.0F / aspect);
			}
		}

		return GameData.instance;
	}
	
	/**
	 * Instantiates a new game data
	 */
	private GameData() {
		this.intArrays = new HashMap();
		this.scratchA = new StringBuilder();
		this.scratchB = new StringBuilder();
	}
	
	/**
	 * Converts an array of integers to a simple comma delimited format.
	 * 
	 * @param values the array to convert
	 *
	 * @return the string
	 */
	private static String toCsv(int[] values) {
		// Every value gets a trailing comma: {3, -1} gives "3,-1,". String.split drops the
		// trailing empty field when it is read back.
		StringBuffer result = new StringBuffer();
		
		for (int value : values) {
			result.append(value);
			result.append(',');
		}
		
		return result.toString();
	}
	
	public final void addGold(int numberToCollect) {
		// Zero or negative amounts are ignored. prefsName must already be set by loadPreferences.
		if (numberToCollect > 0) {
			this.gold += numberToCollect;
			com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
			prefs.putInteger("gold", this.gold);
			prefs.flush();
		}
	}
	
	public final void loadIntArray(String arrayName, int defaultSize) {
		// Start with a default array: first entry 0, the rest -1.
		int[] data = new int[defaultSize];
		
		for (int i = 0; i < data.length; i++) {
			data[i] = -1;
		}
		
		data[0] = 0;
		
		// The map holds the default array before parsing, so a bad stored entry leaves it partly
		// filled.
		this.intArrays.put(arrayName, data);
		
		com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
		
		String arrayStr = prefs.getString(arrayName);
		
		// Attempt to recover stored integer array.
		if ((arrayStr != null) && (arrayStr.length() > 0)) {
			String[] strArray = arrayStr.replaceAll(" ", "").trim().split(",");
			
			if (strArray.length > 0) {
				// Replace the default values with the stored ones.
				for (int i = 0; i < strArray.length && i < data.length; i++) {
					// Empty fields, as from ",,", keep their defaults.
					if (strArray[i].length() > 0) {
						// A non-integer entry throws NumberFormatException.
						data[i] = Integer.valueOf(strArray[i]);
					}
				}
				
				if (GameData.debugLog) {
					System.err.println(arrayName + " >>> " + arrayStr);
				}
			}
		}
	}
	
	/**
	 * Loads a set of preferences stored on the device.
	 * 
	 * @param preferenceName the name of the preferences file / key
	 * @param goldDefault not used
	 * @param lifeDefault not used
	 */
	public final void loadPreferences(String preferenceName, int goldDefault,
			int lifeDefault) {
		// Apply current preferences.
		this.prefsName = preferenceName;
		com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(prefsName);
		// Missing sound and music keys keep the current flags. starCount and lifeCount are not
		// loaded.
		this.soundOn = prefs.getBoolean("sound", this.soundOn);
		this.musicOn = prefs.getBoolean("music", this.musicOn);
		float soundVolume = prefs.getFloat("soundVolume", 1.0F);
		float musicVolume = prefs.getFloat("musicVolume", 1.0F);
		this.gold = prefs.getInteger("gold", 0);
		this.jewel = prefs.getInteger("jewel", 0);
		this.mode = prefs.getInteger("mode", 0);
		this.extraArg1 = prefs.getInteger("arg1", 0);
		this.extraArg2 = prefs.getInteger("arg2", 0);
		this.rated = prefs.getBoolean("rated", false);
		
		SoundManager.musicEnabled = musicOn;
		SoundManager.soundEnabled = soundOn;
		SoundManager.musicVolume = musicVolume;
		SoundManager.soundVolume = soundVolume;
	}
	
	public final void setSoundOn(boolean soundOn) {
		if (soundOn != this.soundOn) {
			this.soundOn = soundOn;
			com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
			prefs.putBoolean("sound", this.soundOn);
			prefs.flush();
			// Both SoundManager flags are resynced, not only the sound flag.
			SoundManager.musicEnabled = musicOn;
			SoundManager.soundEnabled = this.soundOn;
		}
	}

	/**
	 * Get the data for a particular named int array.
	 *
	 * @param arrayName the array name
	 * @return the int array
	 */
	public final int[] getIntArray(String arrayName) {
		// Returns null for a name never loaded.
		return (int[]) this.intArrays.get(arrayName);
	}
	
	public final void saveIntArray(String arrayName) {
		// arrayName must have been loaded; a null array fails in toCsv.
		int[] values = (int[]) this.intArrays.get(arrayName);
		 
		// Save the new preferences to the device.
		com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
		
		prefs.putString(arrayName, GameData.toCsv(values));
		prefs.flush();
	}
	
	public final void setArrayValue(String arrayName, int pos, int state) {
		// Check for invalid arguments.
		int[] values = (int[]) this.intArrays.get(arrayName);
		
		// An out-of-range pos is ignored, and an unchanged value skips the write. An unloaded name
		// fails here on null.
		if ((pos < values.length)
				&& (pos >= 0)) {
			if (values[pos] != state) {
				values[pos] = state;
				
				// Save the new preferences to the device.
				com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
				
				prefs.putString(arrayName, GameData.toCsv(values));
				prefs.flush();
			}
		}
	}
	
	public final void setMusicOn(boolean musicOn) {
		if (musicOn != this.musicOn) {
			this.musicOn = musicOn;
			com.badlogic.gdx.Preferences prefs = com.badlogic.gdx.Gdx.app.getPreferences(this.prefsName);
			prefs.putBoolean("music", this.musicOn);
			prefs.flush();
			SoundManager.musicEnabled = this.musicOn;
			SoundManager.soundEnabled = soundOn;
		}
	}
	
	public final boolean isSoundOn() {
		return this.soundOn;
	}
	
	public final boolean isMusicOn() {
		return this.musicOn;
	}
}
