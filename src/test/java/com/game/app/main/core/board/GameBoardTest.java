/*
 * Drives one live level 1 challenge stage and checks the board's chain rules: roll-in, matching,
 * closing gaps, props, shooter shots and end states. openStage opens the stage once for the class
 * and reads the manager, board, view, track and piece list by reflection, and every test shares
 * these statics. Each test calls chain to reset the board and lay out its own balls, then moves
 * time only through run. Most calls that touch game objects go through GameHarness.onGl so they
 * run on the render thread.
 */
package com.game.app.main.core.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector3;
import com.game.play.ball.Ball;
import com.game.play.ball.PropType;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import com.game.shooter.core.play.frog.BoardView;
import com.game.ui.adventure.GameScreen;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stage's rules on level 1's own board, track, shooter, effects and sounds. The screen is
 * paused once the chain has rolled in, and each test lays out its own chain and runs the frames
 * itself in the order GameScreen.render does.
 */
public class GameBoardTest {
    /**
     * Ball diameter in track positions, truncated to an int; chain spaces balls exactly this far
     * apart so neighbours touch.
     */
    static final int SIZE = (int) Ball.size;
    static NoteManager manager;
    static GameBoard board;
    static BoardView view;
    static NoteData track;
    /**
     * The board's own live list of balls, not a copy, so adding to it or reading it acts on the
     * board directly.
     */
    static LinkedList pieces;

    @BeforeClass
    public static void openStage() throws Exception {
        MainGame game = GameHarness.start();
        // Opens challenge level 1 on the render thread; the wait below polls until the stage's
        // GameScreen is current.
        GameHarness.onGl(() -> { game.navigate("challenge", 1); return null; });
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 30000);
        Screen screen = GameHarness.onGl(game::getScreen);
        manager = (NoteManager) get(screen, "noteManager");
        // NormalState means the level's own roll-in has finished; pausing only after that leaves
        // the board in a settled state for every test's reset.
        GameHarness.waitFor(() -> manager.getState() == BoardState.NormalState, 30000);
        GameHarness.onGl(() -> { screen.pause(); return null; });
        // The first board of level 1; the extra board in the pause prop test is removed again so
        // this stays the only one.
        board = (GameBoard) manager.getBoards().get(0);
        view = (BoardView) get(board, "view");
        track = (NoteData) get(board, "track");
        pieces = (LinkedList) get(board, "pieces");
    }

    /**
     * getDeclaredField looks only at the owner's exact runtime class, so a field declared in a
     * superclass throws NoSuchFieldException here.
     */
    static Object get(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Lays out a touching chain of the colours from position rear on, in the given state. */
    static List<Ball> chain(BoardState state, int rear, int... colors) throws Exception {
        return GameHarness.onGl(() -> {
            // Clears the previous test's balls and state, because the board is shared by all
            // tests.
            board.reset();
            propTimer(-1000f); // no random props during a test
            // Marking the spawner as having spawned its total keeps new balls from appearing
            // behind the laid-out chain.
            board.getSpawner().setSpawned(board.getSpawner().getTotal()); // no new balls behind
            manager.changeState(state);
            ScoreTracker.reset();
            com.app.asset.EffectManager.resetAll();
            for (int i = 0; i < colors.length; i++) {
                Ball ball = GameBoard.obtainPiece(colors[i]);
                // Index 0 is the rear and the last index the front: with rear 100, colours 0, 1, 2
                // sit at 100, 100+SIZE and 100+2*SIZE.
                ball.setProgress(rear + i * SIZE);
                // Moves the ball onto the track point for its progress, so its drawn position
                // matches where it sits along the track.
                ball.setPoint(track.getPoint(ball.getProgress()));
                pieces.add(ball);
            }
            view.restart();
            // A copy, so a test keeps handles to balls the board later removes from pieces.
            return new ArrayList<Ball>(pieces);
        });
    }

    /** Sets the time toward the board's next random prop draw. */
    static void propTimer(float time) throws Exception {
        // The board's ticker field holds this scheduler; its timer is what the random prop draw
        // counts on.
        java.lang.reflect.Field timer = com.game.shooter.core.play.happen.HappenScheduler.class.getDeclaredField("timer");
        timer.setAccessible(true);
        timer.setFloat(get(board, "ticker"), time);
    }

    /** Frames of 1/60 s in GameScreen.render's order. */
    static void run(float seconds) throws Exception {
        GameHarness.onGl(() -> {
            // Fixed 1/60 s steps, so run(1f) is about 60 frames and run(0.05f) about three; float
            // accumulation can add one.
            for (float t = 0; t < seconds; t += 1 / 60f) {
                view.update(1 / 60f);
                manager.update(1 / 60f);
                // Every board the manager holds is updated, including any a test adds.
                for (Object each : manager.getBoards()) {
                    ((GameBoard) each).update(1 / 60f);
                }
                com.app.asset.EffectManager.updateAll(1 / 60f);
            }
            return null;
        });
    }

    /**
     * Colours of the remaining balls from rear to front, in the board's list order.
     */
    static List<Integer> colors() throws Exception {
        return GameHarness.onGl(() -> {
            List<Integer> colors = new ArrayList<>();
            for (Object ball : pieces) {
                colors.add(((Ball) ball).getColor());
            }
            return colors;
        });
    }

    /** The shooter turns toward the point and fires its current ball, and the frames run until it lands. */
    static Ball fireAt(float x, float y) throws Exception {
        Ball shot = GameHarness.onGl(() -> {
            Vector3 point = new Vector3(x, y, 0);
            // Dragging aims the shooter at the point; releasing fires, and getShot then returns
            // the ball in flight.
            view.onDrag(point);
            view.onRelease(point);
            return view.getShot();
        });
        // Up to 40 steps of 0.05 s, about 2 s of game time, stopping once no shot is in flight.
        for (int i = 0; i < 40 && GameHarness.onGl(() -> view.getShot() != null); i++) {
            run(0.05f);
        }
        assertNull("the shot landed", GameHarness.onGl(view::getShot));
        return shot;
    }

    @Test
    public void chainRollsInAlongItsTrack() throws Exception {
        // Starting at -3*SIZE puts all three balls before the track's start, front at -SIZE, so
        // they must roll in to reach the track.
        List<Ball> balls = chain(BoardState.InitState, -3 * SIZE, 0, 1, 2);
        run(1f);
        assertEquals(BoardState.NormalState, GameHarness.onGl(manager::getState));
        int front = balls.get(2).getProgress();
        run(1f);
        // After roll-in the chain keeps moving forward in NormalState.
        assertTrue(balls.get(2).getProgress() > front);
        for (int i = 0; i < 3; i++) {
            Ball ball = balls.get(i);
            assertEquals(track.getPoint(ball.getProgress())[0], ball.getX(), 0.01f);
            assertEquals(track.getPoint(ball.getProgress())[1], ball.getY(), 0.01f);
            if (i > 0) {
                // Neighbours stay exactly SIZE apart while moving, so the chain never stretches or
                // overlaps.
                assertEquals(SIZE, ball.getProgress() - balls.get(i - 1).getProgress());
            }
        }
    }

    @Test
    public void threeOfAColourClearWithScoreAndEffectsAndTheGapCloses() throws Exception {
        // Matching from the middle 1 clears the run of three 1s, leaving 0 and 2 with a gap of
        // 4*SIZE between them.
        List<Ball> balls = chain(BoardState.NormalState, 100, 0, 1, 1, 1, 2);
        assertTrue(GameHarness.onGl(() -> board.matchChain(balls.get(2), 0, true)));
        assertEquals(Arrays.asList(0, 2), colors());
        // 30 is calculateScore for three balls at combo 0, as in ScoreTrackerTest.
        assertEquals(30, ScoreTracker.getScore());
        assertEquals(1, ScoreTracker.getCombo());
        assertFalse(GameHarness.onGl(com.app.asset.EffectManager::allIdle));
        run(6f);
        // The gap closed from 4*SIZE back to one ball's width.
        assertEquals("the rear closed up on the front", SIZE, balls.get(4).getProgress() - balls.get(0).getProgress());
    }

    @Test
    public void sameColoursAcrossAGapPullBackAndClearAsACombo() throws Exception {
        // Clearing the three 0s leaves a 1 on the rear side and 1, 1 on the front side, so the
        // same colour meets across the gap.
        List<Ball> balls = chain(BoardState.NormalState, 100, 3, 1, 0, 0, 0, 1, 1, 2);
        int front = balls.get(7).getProgress();
        GameHarness.onGl(() -> board.matchChain(balls.get(3), 0, true));
        run(4f);
        assertEquals(Arrays.asList(3, 2), colors());
        assertTrue("the front part was pulled back", balls.get(7).getProgress() < front);
        // 30 for the first clear plus 60 for the second, set off when the pulled-back front meets
        // the rear.
        assertEquals(30 + 60, ScoreTracker.getScore());
        assertEquals(1, ScoreTracker.getMaxCombo());
    }

    @Test
    public void wildcardMatchesEitherSide() throws Exception {
        // The wildcard at index 2 joins 1, 1 behind it and 2, 2 ahead, so matching it clears five
        // balls and leaves only 3.
        List<Ball> balls = chain(BoardState.NormalState, 100, 1, 1, 0, 2, 2, 3);
        GameHarness.onGl(() -> balls.get(2).applyProp(PropType.UniversalProp, true, -1));
        assertTrue(GameHarness.onGl(() -> board.matchChain(balls.get(2), 0, true)));
        assertEquals(Arrays.asList(3), colors());
        // Again with the match started from the front 1, not the wildcard: 1, wildcard, 1 clears
        // and only the 2 remains.
        List<Ball> more = chain(BoardState.NormalState, 100, 2, 1, 0, 1);
        GameHarness.onGl(() -> more.get(2).applyProp(PropType.UniversalProp, true, -1));
        assertTrue(GameHarness.onGl(() -> board.matchChain(more.get(3), 0, true)));
        assertEquals(Arrays.asList(2), colors());
    }

    @Test
    public void shotJustPastTheFrontBallJoinsTheEndOfTheChain() throws Exception {
        // PauseState keeps the chain still so the aim point stays valid while the shot flies.
        List<Ball> balls = chain(BoardState.PauseState, 100, 0, 1, 2);
        Ball front = balls.get(2);
        // A point a third of a ball past the front, along the track, so the shot lands ahead of
        // the last ball.
        float[] past = track.getPoint(front.getProgress() + SIZE / 3);
        Ball shot = fireAt(past[0], past[1]);
        run(0.5f);
        assertEquals(4, (int) GameHarness.onGl(pieces::size));
        assertSame(shot, GameHarness.onGl(pieces::getLast));
        assertTrue(shot.getProgress() > front.getProgress());
    }

    @Test
    public void freshPropEffectOnAWildcardOrShotBallFades() throws Exception {
        Ball ball = chain(BoardState.PauseState, 100, 0).get(0);
        // Each prop is applied on the same ball in turn, and a new effect is built for each.
        for (PropType prop : new PropType[] { PropType.UniversalProp, PropType.ArrowBall, PropType.LightBall }) {
            assertFalse(prop.name(), GameHarness.onGl(() -> {
                ball.applyProp(prop, true, -1);
                com.badlogic.gdx.graphics.g2d.Sprite s = new com.badlogic.gdx.graphics.g2d.Sprite();
                // One Sprite fills all eight effect parameters; the test checks only whether the
                // effect is done.
                com.game.app.main.ui.effect.BallEffect effect = new com.game.app.main.ui.effect.BallEffect(s, s, s, s, s, s, s, s);
                effect.setProp(ball);
                return effect.isDone(1f);
            }));
        }
    }

    @Test
    public void nudgedBallMovesByTheGivenAmount() throws Exception {
        Ball ball = chain(BoardState.PauseState, 100, 0).get(0);
        GameHarness.onGl(() -> { ball.addProgress(5); return null; });
        assertEquals(105, ball.getProgress());
    }

    @Test
    public void ringTweenStartsFromTheBallsAngle() throws Exception {
        Ball ball = chain(BoardState.PauseState, 100, 0).get(0);
        GameHarness.onGl(() -> {
            // The ring position equals the tween's target, so the angle holds at 123 midway only
            // if the tween starts from the ball's own values.
            ball.setRingPosition(new float[] { 200, 300, 123 });
            aurelienribon.tweenengine.TweenManager tweens = new aurelienribon.tweenengine.TweenManager();
            aurelienribon.tweenengine.Tween.to(ball, 34, 1).target(200, 300, 123).start(tweens);
            // Half of the one-second tween; a start from any other angle would leave the ball part
            // of the way to 123.
            tweens.update(0.5f);
            return null;
        });
        assertEquals(123, ball.getAngle(), 0.01f);
    }

    @Test
    public void randomPropAppearsOnAChainBallWithItsEffect() throws Exception {
        List<Ball> balls = chain(BoardState.PauseState, 100, 0, 1, 2, 3);
        GameHarness.onGl(() -> {
            Arrays.fill((int[]) get(get(board, "ticker"), "queue"), 5); // every draw is a slow prop
            // Just short of a draw, so the 0.2 s run below crosses the draw time once.
            propTimer(2.9f);
            return null;
        });
        run(0.2f);
        int slow = 0;
        for (Ball ball : balls) {
            slow += ball.getProp() == PropType.SlowProp ? 1 : 0;
        }
        // Exactly one of the four balls got the prop.
        assertEquals(1, slow);
        assertFalse(GameHarness.onGl(com.app.asset.EffectManager::allIdle));
    }

    @Test
    public void arrowPropOnAClearedBallArmsTheShooterAndItsShotRemovesOnePiece() throws Exception {
        // Clearing the three 2s at indexes 2 to 4 leaves 0, 1, 3, 0, 1; the arrow shot must then
        // remove one, giving four.
        List<Ball> balls = chain(BoardState.PauseState, 100, 0, 1, 2, 2, 2, 3, 0, 1);
        GameHarness.onGl(() -> balls.get(3).applyProp(PropType.ArrowProp, true, -1));
        GameHarness.onGl(() -> board.matchChain(balls.get(3), 0, true));
        // Aimed at the colour 3 ball, which still stands after the clear.
        Ball shot = fireAt(balls.get(5).getX(), balls.get(5).getY());
        assertEquals(PropType.ArrowBall, shot.getProp());
        assertEquals(4, (int) GameHarness.onGl(pieces::size));
    }

    @Test
    public void clearedBombTakesTheBallsAroundIt() throws Exception {
        // The bomb sits in the run of 1s at indexes 3 to 5; balls 2 and 6 next to the run go,
        // balls 0 and 9 at the ends stay.
        List<Ball> balls = chain(BoardState.PauseState, 100, 3, 2, 0, 1, 1, 1, 0, 2, 3, 2);
        GameHarness.onGl(() -> balls.get(4).applyProp(PropType.BombProp, true, -1));
        GameHarness.onGl(() -> board.matchChain(balls.get(4), 0, true));
        assertFalse(GameHarness.onGl(() -> pieces.contains(balls.get(2)) || pieces.contains(balls.get(6))));
        assertTrue(GameHarness.onGl(() -> pieces.contains(balls.get(0)) && pieces.contains(balls.get(9))));
    }

    @Test
    public void colourShotClearsItsColourAndAreaShotClearsAroundItsPath() throws Exception {
        List<Ball> balls = chain(BoardState.PauseState, 100, 0, 1, 0, 2, 0, 3);
        // The shot aimed at ball 4 hits a colour 0 ball, and all three 0s go, leaving 1, 2, 3.
        GameHarness.onGl(() -> { view.enableClearAll(); return null; });
        fireAt(balls.get(4).getX(), balls.get(4).getY());
        assertEquals(Arrays.asList(1, 2, 3), colors());
        List<Ball> again = chain(BoardState.PauseState, 100, 0, 1, 0, 2, 0, 3, 1, 2);
        GameHarness.onGl(() -> { view.enableLightBomb(); return null; });
        // The area shot removes the ball it hits at index 3, but not the front ball at index 7,
        // four places away.
        fireAt(again.get(3).getX(), again.get(3).getY());
        assertFalse(GameHarness.onGl(() -> pieces.contains(again.get(3))));
        assertTrue(GameHarness.onGl(() -> pieces.contains(again.get(7))));
    }

    @Test
    public void aimPropRemovesTheBallOnTheAimLineWithoutFiring() throws Exception {
        List<Ball> balls = chain(BoardState.PauseState, 100, 0, 1, 2, 3, 0, 1);
        GameHarness.onGl(() -> {
            view.enableAim();
            Vector3 point = new Vector3(balls.get(3).getX(), balls.get(3).getY(), 0);
            view.onDrag(point);
            view.onRelease(point);
            // An assertion error here reaches the test through onGl's task and fails it.
            assertNull(view.getShot());
            return null;
        });
        // Only the colour 3 ball at index 3 is gone.
        assertEquals(Arrays.asList(0, 1, 2, 0, 1), colors());
    }

    @Test
    public void pausePropHoldsTheChainUntilItsTimeRunsOutEvenWithAnotherBoardCleared() throws Exception {
        List<Ball> balls = chain(BoardState.NormalState, 100, 0, 1, 1, 1, 2);
        // An extra board on the same track, view, sound and manager with a new Engine and no
        // balls, so it counts as cleared.
        GameBoard cleared = GameHarness.onGl(() -> new GameBoard(track, view, (com.game.puzzle.core.logic.sound.GameStage) get(board, "sound"),
                (com.game.puzzle.core.logic.panel.PanelListener) get(board, "effects"), manager, new Engine(), ((com.badlogic.gdx.graphics.g2d.Sprite[]) get(board, "frames"))[0]));
        try {
            GameHarness.onGl(() -> {
                manager.addBoard(cleared);
                balls.get(2).applyProp(PropType.PauseProp, true, -1);
                return board.matchChain(balls.get(2), 0, true);
            });
            // The rear's progress must not change while the pause prop holds.
            int rear = balls.get(0).getProgress();
            run(5f);
            assertEquals(BoardState.PauseState, GameHarness.onGl(manager::getState));
            assertEquals(rear, balls.get(0).getProgress());
            // The pause ends between 5 and 7 s of frames, and the chain rolls again.
            run(2f);
            assertEquals(BoardState.NormalState, GameHarness.onGl(manager::getState));
        } finally {
            // Removed even on failure, since the manager is shared by every later test.
            GameHarness.onGl(() -> manager.getBoards().remove(cleared));
        }
    }

    @Test
    public void chainAtTheEndOfItsTrackIsGameOver() throws Exception {
        // Rear at pointCount - 2*SIZE puts the front ball of three at the end of the track.
        chain(BoardState.NormalState, track.getPointCount() - 2 * SIZE, 0, 1, 2);
        run(1f);
        assertEquals(BoardState.OverState, GameHarness.onGl(manager::getState));
        assertNull("the shooter stops", GameHarness.onGl(() -> {
            // Releasing after game over must fire nothing.
            view.onRelease(new Vector3(240, 700, 0));
            return view.getShot();
        }));
        run(4f);
        assertEquals(BoardState.GameOverState, GameHarness.onGl(manager::getState));
    }

    @Test
    public void clearingEveryBallPassesTheStage() throws Exception {
        // Clearing all three balls leaves the board empty, and chain has already exhausted the
        // spawner, so no balls return.
        List<Ball> balls = chain(BoardState.NormalState, 100, 1, 1, 1);
        GameHarness.onGl(() -> board.matchChain(balls.get(1), 0, true));
        run(6f);
        assertEquals(BoardState.GamePassState, GameHarness.onGl(manager::getState));
    }
}
