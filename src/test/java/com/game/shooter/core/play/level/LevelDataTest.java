package com.game.shooter.core.play.level;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.game.app.main.core.board.Engine;
import com.game.app.main.core.board.NoteData;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.shooter.core.play.frog.BoardView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every shipped level as GameScreen.loadStage reads it. NoteData makes a ShapeRenderer, so the
 * tracks are built on the game's render thread.
 */
public class LevelDataTest {
    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    @Test
    public void everyLevelLoadsTracksOnScreenLongEnoughAndClearOfTheShooter() throws Exception {
        for (int first = 1; first <= 144; first += 12) {
            int from = first;
            GameHarness.onGl(() -> checkLevels(from, from + 11));
        }
    }

    private static Object checkLevels(int from, int to) {
        for (int level = from; level <= to; level++) {
            String at = "level " + level + ": ";
            LevelData data = new LevelData(level);
            ArrayList rails = data.loadRails(level);
            assertTrue(at + "no rail", rails.size() >= 1);
            BoardView frog = data.createFrog();
            for (Object rail : rails) {
                NoteData track = (NoteData) rail;
                ArrayList points = track.getPoints();
                for (Object o : points) {
                    float[] p = (float[]) o;
                    assertTrue(at + "point off screen " + p[0] + "," + p[1],
                            p[0] >= 0 && p[0] <= 480 && p[1] >= 0 && p[1] <= 800);
                    // a ball (radius 18) on this point may not touch the shooter's area
                    for (int a = 0; a < 360; a += 45) {
                        assertTrue(at + "track passes under the shooter at " + p[0] + "," + p[1],
                                !frog.isInside(p[0] + MathUtils.cosDeg(a) * 18, p[1] + MathUtils.sinDeg(a) * 18));
                    }
                }
                // the engine GameScreen builds for this board rolls in at least three balls
                Engine engine = data.createEngine(level, rails.size(), (int) (track.getPointCount() / 36.0F), false);
                assertTrue(at + "track too short, " + points.size() + " points", engine.getInitialCount() >= 3);
                track.dispose();
            }
        }
        return null;
    }
}
