/*
 * Uses the GameData singleton on the GL thread. Progress arrays written through setArrayValue, or
 * by a direct edit followed by saveIntArray, must come back from loadIntArray. Sound and music
 * flags set through the setters must come back from loadPreferences, into both GameData and
 * SoundManager's static switches.
 */
package com.app.asset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.game.puzzle.core.app.main.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;

/** Saved progress and settings through the game's own libGDX Preferences ("test-prefs"). */
public class GameDataTest {
    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    @Test
    public void progressArraysSurviveSaveAndReload() throws Exception {
        GameHarness.onGl(() -> {
            GameData data = GameData.getInstance();
            // a name never saved starts unplayed: the first level open, the rest -1
            data.loadIntArray("never-saved", 4);
            assertArrayEquals(new int[] { 0, -1, -1, -1 }, data.getIntArray("never-saved"));

            // The test expects setArrayValue to persist on its own, unlike the direct array write
            // below, which is followed by saveIntArray.
            data.setArrayValue("adventure", 5, 3);
            data.getIntArray("challengestar")[7] = 2;
            data.saveIntArray("challengestar");
            // Reloading at 145 entries gives 0 at index 0 and -1 at every index that was not
            // saved.
            data.loadIntArray("adventure", 145);
            data.loadIntArray("challengestar", 145);
            assertEquals(0, data.getIntArray("adventure")[0]);
            assertEquals(3, data.getIntArray("adventure")[5]);
            assertEquals(-1, data.getIntArray("adventure")[6]);
            assertEquals(2, data.getIntArray("challengestar")[7]);
            assertEquals(145, data.getIntArray("challengestar").length);
            return null;
        });
    }

    @Test
    public void soundAndMusicSettingsSurviveReload() throws Exception {
        GameHarness.onGl(() -> {
            GameData data = GameData.getInstance();
            data.setSoundOn(false);
            data.setMusicOn(false);
            // The fields and SoundManager switches are set back to true by hand, so only
            // loadPreferences can make them false again.
            data.soundOn = true;
            data.musicOn = true;
            SoundManager.soundEnabled = true;
            SoundManager.musicEnabled = true;
            // Reloads from the game's own prefsName; the two zeros are passed as they stand.
            data.loadPreferences(data.prefsName, 0, 0);
            assertFalse(data.isSoundOn());
            assertFalse(data.isMusicOn());
            assertFalse(SoundManager.soundEnabled);
            assertFalse(SoundManager.musicEnabled);
            return null;
        });
    }
}
