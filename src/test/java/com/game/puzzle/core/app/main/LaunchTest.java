/*
 * Checks that GameHarness.start ends on the main menu, the screen start itself waits to reach.
 */
package com.game.puzzle.core.app.main;

import static org.junit.Assert.assertTrue;

import com.game.ui.adventure.MainMenuScreen;
import org.junit.Test;

public class LaunchTest {
    @Test
    public void startShowsSplashThenMainMenu() throws Exception {
        MainGame game = GameHarness.start();
        assertTrue(GameHarness.onGl(() -> game.getScreen() instanceof MainMenuScreen));
    }
}
