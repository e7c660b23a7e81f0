/*
 * Drives a stage to game over by pushing the last ball of the first board far along its track,
 * then checks the overlay that slides in. runOutOfTrack reaches the board's private pieces list by
 * reflection, waits for the game-over state, then waits for a UiScreen holding a restart1 item to
 * take input. It also checks that GameHarness.hooks.begins rose by exactly one. Stages are opened
 * with PauseScreenTest.openStage, and overlay items are tapped with its tapItem.
 */
package com.game.ui.adventure;

import static com.game.puzzle.core.app.main.GameHarness.onGl;
import static com.game.puzzle.core.app.main.GameHarness.waitFor;
import static org.junit.Assert.*;

import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.game.app.main.core.board.BoardState;
import com.game.app.main.core.board.GameBoard;
import com.game.play.ball.Ball;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import java.lang.reflect.Field;
import java.util.LinkedList;
import org.junit.BeforeClass;
import org.junit.Test;

public class OverScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Pushes the chain's head past the end of its track and waits for the game-over overlay's slide-in to hand it input. */
    static UiScreen runOutOfTrack(GameScreen screen) throws Exception {
        Field pieces = GameBoard.class.getDeclaredField("pieces");
        pieces.setAccessible(true);
        int begins = GameHarness.hooks.begins;
        onGl(() -> {
            GameBoard board = (GameBoard) screen.noteManager.getBoards().get(0);
            ((Ball) ((LinkedList) pieces.get(board)).getLast()).setProgress(100000);
            return null;
        });
        // The state change may take up to 20 seconds, but input reaches the overlay only after its
        // slide-in, hence the second wait.
        waitFor(() -> screen.state == GameState.gameover, 20000);
        waitFor(() -> Gdx.input.getInputProcessor() instanceof UiScreen && ((UiScreen) Gdx.input.getInputProcessor()).findItem("restart1") != null, 5000);
        assertEquals(begins + 1, GameHarness.hooks.begins);
        return (UiScreen) onGl(() -> Gdx.input.getInputProcessor());
    }

    @Test
    public void chainAtTheEndSlidesGameOverInAndBackLeadsToTheMenu() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "adventure", 2);
        UiScreen layout = runOutOfTrack(screen);
        assertEquals(BoardState.GameOverState, onGl(() -> screen.noteManager.getState()));
        MenuItem back = layout.findItem("back");
        // The back item sitting at its anchor shows that the slide-in has finished.
        assertEquals(back.getAnchorX(), back.getX(), 0.01f);
        PauseScreenTest.tapItem(layout, "back");
        waitFor(() -> game.getScreen() instanceof MainMenuScreen, 30000);
    }

    @Test
    public void restart1StartsTheStageAgain() throws Exception {
        GameScreen screen = PauseScreenTest.openStage(game, "adventure", 3);
        UiScreen layout = runOutOfTrack(screen);
        PauseScreenTest.tapItem(layout, "restart1");
        // Restart takes effect during the tap: the state is gaming and the same GameScreen stays
        // current before any wait.
        assertEquals(GameState.gaming, onGl(() -> screen.state));
        assertSame(screen, onGl(game::getScreen));
        waitFor(() -> screen.noteManager.isRunning(), 30000);
        // the stage plays on: a second run-out shows the overlay again
        assertSame(layout, runOutOfTrack(screen));
    }
}
