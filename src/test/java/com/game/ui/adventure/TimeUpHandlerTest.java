/*
 * Drives a challenge stage's clock to expiry on the GL thread and checks how the board ends. With
 * no score it reaches game over, and the back item returns to level select; with the target score
 * added first it reaches time up and the stage passes. Both tests share one game started before
 * the class, and each opens its own stage through PauseScreenTest helpers.
 */
package com.game.ui.adventure;

import static com.game.puzzle.core.app.main.GameHarness.onGl;
import static com.game.puzzle.core.app.main.GameHarness.waitFor;
import static org.junit.Assert.*;

import com.app.asset.CountdownTimer;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.game.app.main.core.board.BoardState;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import java.lang.reflect.Field;
import org.junit.BeforeClass;
import org.junit.Test;

public class TimeUpHandlerTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /**
     * Runs the stage clock in steps of a little over a second until the board leaves play: the clock
     * first fills up to 180 (one tick a step), then counts down one tick a second. Returns the steps.
     */
    private static int runClock(GameScreen screen) throws Exception {
        // Reads the private timer field by reflection, since the screen does not expose it.
        Field field = GameScreen.class.getDeclaredField("progressBar");
        field.setAccessible(true);
        CountdownTimer clock = (CountdownTimer) field.get(screen);
        return onGl(() -> {
            int steps = 0;
            // The 1000-step cap ends the loop even if the board never leaves play; the test's
            // range check then catches it.
            while (steps < 1000 && screen.noteManager.isRunning()) {
                clock.update(1.01f);
                steps++;
            }
            return steps;
        });
    }

    @Test
    public void challengeClockRunsDownToGameOver() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "challenge", 1);
        int steps = runClock(screen);
        // 180 fill steps plus 180 countdown steps, with one step of slack, gives the bounds 180 to
        // 361.
        assertTrue("three minutes on the clock, ran " + steps, steps >= 180 && steps <= 361);
        assertEquals(BoardState.OverState, onGl(() -> screen.noteManager.getState()));
        waitFor(() -> screen.state == GameState.gameover, 20000);
        waitFor(() -> Gdx.input.getInputProcessor() instanceof UiScreen, 5000);
        PauseScreenTest.tapItem((UiScreen) onGl(() -> Gdx.input.getInputProcessor()), "back");
        waitFor(() -> game.getScreen() instanceof LevelSelectScreen2, 30000);
    }

    @Test
    public void timeUpAtTheTargetScorePassesTheStage() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "challenge", 2);
        onGl(() -> {
            // Adding the target before the clock runs out makes the end state time up rather than
            // game over.
            ScoreTracker.addScore((int) screen.targetCount);
            return null;
        });
        runClock(screen);
        assertEquals(BoardState.TimeUpState, onGl(() -> screen.noteManager.getState()));
        waitFor(() -> screen.state == GameState.pass, 20000);
    }
}
