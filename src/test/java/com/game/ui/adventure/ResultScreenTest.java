/*
 * Clears a stage's chain and checks the result overlay, the progress and stars saved in GameData,
 * and where each overlay item leads. clearAll marks every spawner as done, removes all balls
 * through the board's private removePieces, waits for the board's pass state and then the
 * screen's, and returns the UiScreen that takes input. A given final score replaces the stage's
 * score between those two states, which lets the challenge tests choose how many stars are earned.
 * Saved arrays are indexed from 0 by level, so level 1 is at index 0.
 */
package com.game.ui.adventure;

import static com.game.puzzle.core.app.main.GameHarness.onGl;
import static com.game.puzzle.core.app.main.GameHarness.waitFor;
import static org.junit.Assert.*;

import com.app.asset.GameData;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.game.app.main.core.board.BoardState;
import com.game.app.main.core.board.GameBoard;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import com.game.shooter.core.play.stage.StageScreen;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResultScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Ends spawning and clears every ball through the board's own removal, then waits for the result overlay to take input. */
    static UiScreen clearAll(GameScreen screen) throws Exception {
        // -1 is below 0, so the stage's own score is kept.
        return clearAll(screen, -1);
    }

    /** As above; a final score of 0 or more replaces what the stage scored. */
    static UiScreen clearAll(GameScreen screen, int finalScore) throws Exception {
        Field pieces = GameBoard.class.getDeclaredField("pieces");
        pieces.setAccessible(true);
        Method remove = GameBoard.class.getDeclaredMethod("removePieces", LinkedList.class, boolean.class, int.class);
        remove.setAccessible(true);
        int begins = GameHarness.hooks.begins;
        onGl(() -> {
            for (Object b : screen.noteManager.getBoards()) {
                GameBoard board = (GameBoard) b;
                // Setting the spawned count to the total leaves nothing more to spawn, so the
                // stage can end once the chain is gone.
                board.getSpawner().setSpawned(board.getSpawner().getTotal());
                remove.invoke(board, new LinkedList((LinkedList) pieces.get(board)), false, 0);
            }
            return null;
        });
        // the end bonus is scored on the way to the pass state; the overlay opens when its effects are done
        waitFor(() -> {
            if (screen.noteManager.getState() != BoardState.GamePassState) {
                return false;
            }
            // The score is replaced only while the screen has not yet reached pass, so the screen
            // moves on with the chosen value; if the screen is already in pass when the board's
            // state is first seen, the score is left as scored.
            if (finalScore >= 0 && screen.state != GameState.pass) {
                ScoreTracker.reset();
                ScoreTracker.addScore(finalScore);
            }
            return true;
        }, 20000);
        waitFor(() -> screen.state == GameState.pass, 20000);
        // The next1 item tells the result overlay apart from other UiScreen layouts that may hold
        // input.
        waitFor(() -> Gdx.input.getInputProcessor() instanceof UiScreen && ((UiScreen) Gdx.input.getInputProcessor()).findItem("next1") != null, 10000);
        assertEquals(begins + 1, GameHarness.hooks.begins);
        return (UiScreen) onGl(() -> Gdx.input.getInputProcessor());
    }

    @Test
    public void clearingEveryBallSavesTheScoreNext1LoadsTheNextLevelAndBackLeadsToTheMenu() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "adventure", 1);
        UiScreen layout = clearAll(screen);
        int score = onGl(ScoreTracker::getScore);
        assertTrue(score > 0);
        MenuItem next = layout.findItem("next1");
        assertEquals(next.getAnchorX(), next.getX(), 0.01f);
        // In this adventure stage, star1 stays at y -100, the place the challenge tests expect for
        // stars not earned.
        assertEquals(-100f, layout.findItem("star1").getY(), 0.01f);
        // the score is in the preferences: reloaded, level 1 is solved and level 2 is the next open one
        int[] progress = onGl(() -> {
            GameData.getInstance().loadIntArray("adventure", 145);
            return GameData.getInstance().getIntArray("adventure");
        });
        assertEquals(score, progress[0]);
        assertTrue(progress[1] <= 0);

        PauseScreenTest.tapItem(layout, "next1");
        assertEquals(GameState.gaming, onGl(() -> screen.state));
        // level 2 reloads in place: the stage listens to the new stage layout, not the cleared one
        Field stageScreen = GameScreen.class.getDeclaredField("stageScreen");
        stageScreen.setAccessible(true);
        InputMultiplexer input = (InputMultiplexer) onGl(() -> Gdx.input.getInputProcessor());
        // Array.peek returns the last processor, so the stage layout must come after the other
        // processor in the multiplexer.
        assertEquals(2, input.getProcessors().size);
        assertSame(((StageScreen) stageScreen.get(screen)).getStage(), input.getProcessors().peek());
        waitFor(() -> screen.noteManager.isRunning(), 30000);
        PauseScreenTest.tapItem(clearAll(screen), "back");
        // Clearing level 2 and tapping back saves its score at index 1 before the menu returns.
        assertTrue(onGl(() -> GameData.getInstance().getIntArray("adventure")[1]) > 0);
        waitFor(() -> game.getScreen() instanceof MainMenuScreen, 30000);
    }

    @Test
    public void challengeStarsFollowTheScoreAndAreSaved() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "challenge", 1);
        // two stars: at least 108 % of the stage's target, below 115 %
        int score = (int) (screen.targetCount * 1.08f);
        UiScreen layout = clearAll(screen, score);
        for (int star = 1; star <= 3; star++) {
            MenuItem item = layout.findItem("star" + star);
            // Earned stars rest at their anchor y and unearned ones stay at -100, so with two
            // stars only star3 is left at -100.
            assertEquals("star" + star, star <= 2 ? item.getAnchorY() : -100f, item.getY(), 0.01f);
        }
        assertEquals(-1000f, layout.findItem("top").getX(), 0.01f);
        int[][] saved = onGl(() -> {
            GameData.getInstance().loadIntArray("challenge", 145);
            GameData.getInstance().loadIntArray("challengestar", 145);
            return new int[][] {GameData.getInstance().getIntArray("challenge"), GameData.getInstance().getIntArray("challengestar")};
        });
        assertEquals(score, saved[0][0]);
        // Challenge 1 saves both the chosen score and its two stars at index 0.
        assertEquals(2, saved[1][0]);
        PauseScreenTest.tapItem(layout, "back");
        waitFor(() -> game.getScreen() instanceof LevelSelectScreen2, 30000);
    }

    @Test
    public void replayingAChallengeForFewerStarsKeepsTheSavedStars() throws Exception {
        int[] before = onGl(() -> {
            GameData data = GameData.getInstance();
            // Challenge 2's saved score and stars at index 1 are kept so they can be put back,
            // then its stars are set to 3 so that a worse replay can be told apart.
            int[] old = {data.getIntArray("challenge")[1], data.getIntArray("challengestar")[1]};
            data.setArrayValue("challengestar", 1, 3);
            return old;
        });
        GameScreen screen = PauseScreenTest.openStage(game, "challenge", 2);
        // one star this time: the stage's target, below 108 %
        UiScreen layout = clearAll(screen, (int) screen.targetCount);
        assertEquals(layout.findItem("star1").getAnchorY(), layout.findItem("star1").getY(), 0.01f);
        assertEquals(-100f, layout.findItem("star2").getY(), 0.01f);
        int saved = onGl(() -> {
            GameData data = GameData.getInstance();
            data.loadIntArray("challengestar", 145);
            int stars = data.getIntArray("challengestar")[1];
            // The old values are put back before the assertion, so a failed check still leaves
            // challenge 2 as it was.
            data.setArrayValue("challenge", 1, before[0]);
            data.setArrayValue("challengestar", 1, before[1]);
            return stars;
        });
        assertEquals(3, saved);
        PauseScreenTest.tapItem(layout, "back");
        waitFor(() -> game.getScreen() instanceof LevelSelectScreen2, 30000);
    }

    @Test
    public void next1AfterAStagesLastLevelLoadsTheNextStageAndRestart1PlaysItAgain() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "adventure", 12);
        PauseScreenTest.tapItem(clearAll(screen), "next1");
        // Here a new GameScreen replaces this one, unlike the in-place reload after level 1, so
        // the wait compares against the old screen.
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != screen, 60000);
        GameScreen next = (GameScreen) onGl(game::getScreen);
        waitFor(() -> next.noteManager.isRunning(), 30000);
        PauseScreenTest.tapItem(clearAll(next), "restart1");
        // Index 12, which belongs to the level after 12, holds a saved score once that level is
        // cleared, and restart1 resets the score to 0 while play goes on.
        assertTrue(onGl(() -> GameData.getInstance().getIntArray("adventure")[12]) > 0);
        assertEquals(GameState.gaming, onGl(() -> next.state));
        assertEquals(0, onGl(ScoreTracker::getScore).intValue());
        waitFor(() -> next.noteManager.isRunning(), 30000);
    }
}
