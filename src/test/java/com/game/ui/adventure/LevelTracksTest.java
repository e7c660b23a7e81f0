package com.game.ui.adventure;

import static org.junit.Assert.assertEquals;

import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;

import org.junit.Test;

/** A level whose file holds two rails, as the running game opens it. */
public class LevelTracksTest {
    @Test
    public void levelWithTwoRailsBuildsTwoBoards() throws Exception {
        MainGame game = GameHarness.start();
        GameHarness.onGl(() -> {
            game.navigate("challenge", 4); // data/lev1/level4.json: rail1 and rail2
            return null;
        });
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 20000);
        assertEquals(2, GameHarness.onGl(() -> ((GameScreen) game.getScreen()).noteManager.getBoards().size()).intValue());
    }
}
