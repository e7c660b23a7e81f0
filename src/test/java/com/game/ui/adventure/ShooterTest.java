/*
 * Plays the shooter of challenge level 1 by sending touch events straight to the current input
 * processor, one GameHarness.onGl block per step, and checks the shooter's private fields by
 * reflection. The stage is opened once for the class and all tests share it, so each test must
 * leave a ball ready; awaitTurn waits for a shot to end and a new current ball to come up. Touch
 * points are projected through the screen's camera into window pixels.
 */
package com.game.ui.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.game.app.main.core.board.BoardState;
import com.game.app.main.core.board.GameBoard;
import com.game.play.ball.Ball;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import java.util.LinkedList;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shooter in level 1, played through the screen's own input processor. */
public class ShooterTest {
    static GameScreen screen;

    @BeforeClass
    public static void openLevelOne() throws Exception {
        MainGame game = GameHarness.start();
        GameHarness.onGl(() -> { game.navigate("challenge", 1); return null; });
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 30000);
        screen = GameHarness.onGl(() -> (GameScreen) game.getScreen());
        GameHarness.waitFor(() -> screen.noteManager.getState() == BoardState.NormalState, 30000);
    }

    static Object get(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass is not found.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Ball held(String name) throws Exception {
        return (Ball) get(screen.shooter, name);
    }

    static float[] shooter() throws Exception {
        // Reflection returns the float fields boxed as Float, and they are unboxed into the array.
        return new float[] { (Float) get(screen.shooter, "x"), (Float) get(screen.shooter, "y") };
    }

    static LinkedList pieces() throws Exception {
        return (LinkedList) get(screen.noteManager.getBoards().get(0), "pieces");
    }

    /** Sends one touch event at world point (x, y) through the input processor; 0 down, 1 drag, 2 up. */
    static void touch(int kind, float x, float y) {
        Vector3 window = screen.camera.project(new Vector3(x, y, 0));
        // camera.project gives window coordinates with y counted up from the bottom, while touch
        // events count y down from the top, hence the flip against the window height.
        int sx = (int) window.x, sy = Gdx.graphics.getHeight() - (int) window.y;
        if (kind == 0) {
            Gdx.input.getInputProcessor().touchDown(sx, sy, 0, 0);
        } else if (kind == 1) {
            Gdx.input.getInputProcessor().touchDragged(sx, sy, 0);
        } else {
            Gdx.input.getInputProcessor().touchUp(sx, sy, 0, 0);
        }
    }

    /** Waits for the shot to land or leave and for the next ball to come up. */
    static void awaitTurn() throws Exception {
        GameHarness.waitFor(() -> screen.shooter.getShot() == null, 3000);
        // The reflective read throws checked exceptions, which the condition rethrows unchecked.
        GameHarness.waitFor(() -> { try { return held("current") != null; } catch (Exception e) { throw new RuntimeException(e); } }, 3000);
    }

    @Test
    public void tapOnTheShooterSwapsItsBallsAndDoesNotFire() throws Exception {
        GameHarness.onGl(() -> {
            float[] at = shooter();
            Ball current = held("current"), next = held("next");
            // Down and up at the same point, a few units from the shooter, make a tap with no
            // drag; both run in one GL block, so no frame passes between them.
            touch(0, at[0] + 5, at[1] + 5);
            touch(2, at[0] + 5, at[1] + 5);
            assertNull(screen.shooter.getShot());
            assertSame(next, held("current"));
            assertSame(current, held("next"));
            return null;
        });
    }

    @Test
    public void dragTurnsTheShooterAndReleaseFiresIntoTheChain() throws Exception {
        Ball[] fired = new Ball[2];
        int[] score = new int[1];
        Ball target = GameHarness.onGl(() -> {
            float[] at = shooter();
            Ball front = (Ball) pieces().getLast();
            fired[0] = held("current");
            fired[1] = held("next");
            touch(0, at[0] - 100, at[1] + 100);
            touch(1, front.getX(), front.getY());
            // the held ball turns to the line from the shooter to the point
            float cross = (fired[0].getX() - at[0]) * (front.getY() - at[1]) - (fired[0].getY() - at[1]) * (front.getX() - at[0]);
            assertEquals(0, cross, 200);
            // Same-signed y offsets put the ball on the target's side of the shooter, so the ball
            // is not turned the opposite way.
            assertTrue((fired[0].getY() - at[1]) * (front.getY() - at[1]) > 0);
            // The score taken before the release lets a ball that cleared on contact still count
            // as a hit.
            score[0] = ScoreTracker.getScore();
            touch(2, front.getX(), front.getY());
            assertSame(fired[0], screen.shooter.getShot());
            // Right after the release the fired ball is the shot, and no current ball is held
            // until the next one comes up.
            assertNull(held("current"));
            return front;
        });
        awaitTurn();
        GameHarness.onGl(() -> {
            boolean inserted = pieces().contains(fired[0]);
            assertTrue("the ball joined the chain or cleared with it", inserted || ScoreTracker.getScore() > score[0]);
            if (inserted) {
                // An inserted ball must lie within three ball sizes of the targeted ball's
                // progress.
                assertTrue(Math.abs(fired[0].getProgress() - target.getProgress()) <= 3 * Ball.size);
            }
            GameBoard board = (GameBoard) screen.noteManager.getBoards().get(0);
            // The next ball is expected as current only when its colour is still on the board.
            if (board.containsColor(fired[1].getColor())) {
                assertSame("the next ball came up", fired[1], held("current"));
            }
            return null;
        });
    }

    @Test
    public void shotOffTheScreenIsDroppedAndTheNextBallComesUp() throws Exception {
        Ball[] fired = GameHarness.onGl(() -> {
            float[] at = shooter();
            Ball[] balls = { held("current"), held("next") };
            // Aiming straight down, 120 units below the shooter, sends the shot off the screen.
            touch(0, at[0], at[1] - 120);
            touch(2, at[0], at[1] - 120);
            assertSame(balls[0], screen.shooter.getShot());
            return balls;
        });
        awaitTurn();
        GameHarness.onGl(() -> {
            assertFalse(pieces().contains(fired[0]));
            assertSame(fired[1], held("current"));
            assertNotNull(held("next"));
            return null;
        });
    }
}
