/*
 * Tests the pause overlay of a stage and holds helpers that the other overlay tests share.
 * openStage asks MainGame.navigate for a stage and waits for a new GameScreen whose chain rolls.
 * tapItem taps an overlay item where it is now, and pause taps the pause button, then waits for
 * the overlay to slide in and take input. Each test then taps one overlay item and checks the
 * screen's state, the score or the current screen.
 */
package com.game.ui.adventure;

import static com.game.puzzle.core.app.main.GameHarness.onGl;
import static com.game.puzzle.core.app.main.GameHarness.tap;
import static com.game.puzzle.core.app.main.GameHarness.waitFor;
import static org.junit.Assert.*;

import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.game.app.main.core.board.BoardState;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import org.junit.BeforeClass;
import org.junit.Test;

public class PauseScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Opens a stage as the level select and the adventure map do, and waits until its chain rolls. */
    static GameScreen openStage(MainGame game, String type, int level) throws Exception {
        Screen before = onGl(game::getScreen);
        onGl(() -> {
            game.navigate(type, level, level + MainGame.challengeOffset);
            return null;
        });
        // Comparing with the screen that was current before the call keeps an earlier GameScreen
        // from ending the wait, and loading may take up to a minute.
        waitFor(() -> game.getScreen() instanceof GameScreen && game.getScreen() != before, 60000);
        GameScreen screen = (GameScreen) onGl(game::getScreen);
        waitFor(() -> screen.noteManager.isRunning(), 30000);
        return screen;
    }

    /** Taps the middle of an overlay item, where its layout puts it now. */
    static void tapItem(UiScreen layout, String title) throws Exception {
        MenuItem item = onGl(() -> layout.findItem(title));
        // The item's x and y are tapped as they stand, so a tap during a slide hits the item where
        // it is at that moment.
        tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
    }

    /** Taps the stage's pause button and waits for the pause overlay's slide-in to hand it input. */
    private static UiScreen pause(GameScreen screen) throws Exception {
        MenuItem button = screen.pauseButton;
        int begins = GameHarness.hooks.begins;
        tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
        // The pause takes effect during the tap, so the state is checked with no wait.
        assertEquals(GameState.pause, onGl(() -> screen.state));
        UiScreen layout = screen.pauseScreen.screenLayout;
        MenuItem resume = layout.findItem("resume");
        // Right after the tap the resume item is still to the right of its anchor, so the slide
        // has begun but not ended; once the layout takes input, x must equal the anchor within
        // 0.01.
        assertTrue(onGl(() -> resume.getX() > resume.getAnchorX()));
        waitFor(() -> Gdx.input.getInputProcessor() == layout, 5000);
        assertEquals(resume.getAnchorX(), resume.getX(), 0.01f);
        assertEquals(begins + 1, GameHarness.hooks.begins);
        return layout;
    }

    @Test
    public void pauseButtonSlidesPauseInAndResumeGoesBackToPlay() throws Exception {
        GameScreen screen = openStage(game, "adventure", 1);
        UiScreen layout = pause(screen);
        tapItem(layout, "resume");
        assertEquals(GameState.gaming, onGl(() -> screen.state));
        assertNotSame(layout, onGl(() -> Gdx.input.getInputProcessor()));
    }

    @Test
    public void restartResetsTheScoreAndRollsTheChainInAgain() throws Exception {
        GameScreen screen = openStage(game, "adventure", 2);
        onGl(() -> {
            // Adding 500 before the restart means a score of 0 afterwards can only come from the
            // reset.
            ScoreTracker.addScore(500);
            return null;
        });
        tapItem(pause(screen), "restart");
        assertEquals(GameState.gaming, onGl(() -> screen.state));
        assertEquals(0, onGl(ScoreTracker::getScore).intValue());
        // Straight after a restart the board is back in its title state, and the test then waits
        // for the chain to roll again.
        assertEquals(BoardState.TitleState, onGl(() -> screen.noteManager.getState()));
        assertNotSame(screen.pauseScreen.screenLayout, onGl(() -> Gdx.input.getInputProcessor()));
        waitFor(() -> screen.noteManager.isRunning(), 30000);
    }

    @Test
    public void menuReloadsTheMainMenu() throws Exception {
        GameScreen screen = openStage(game, "adventure", 3);
        tapItem(pause(screen), "menu");
        waitFor(() -> game.getScreen() instanceof MainMenuScreen, 30000);
    }
}
