package com.game.ui.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.asset.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.game.app.main.core.board.NoteData;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The adventure map, reached from the main menu's adventure button. */
public class AdventureScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Every test starts on the main menu; a stage left open goes back the way its overlays do. */
    @Before
    public void onMenu() throws Exception {
        if (GameHarness.onGl(() -> game.getScreen() instanceof GameScreen)) {
            GameHarness.onGl(() -> { ((GameScreen) game.getScreen()).navigate("re_menu"); return null; });
        }
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen
                && Gdx.input.getInputProcessor() == ((MainMenuScreen) game.getScreen()).stage, 20000);
    }

    private static AdventureScreen open() throws Exception {
        GameHarness.tap(212, 161);
        GameHarness.waitFor(() -> game.getScreen() instanceof AdventureScreen
                && Gdx.input.getInputProcessor() == ((AdventureScreen) game.getScreen()).stage, 5000);
        return GameHarness.onGl(() -> (AdventureScreen) game.getScreen());
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Waits for the continue button to land and spin in place, taps it, and returns the stage it opens. */
    private static GameScreen tapContinue(AdventureScreen map) throws Exception {
        GameHarness.waitFor(() -> map.continueButton.getScaleX() == 1f && map.continueButton.getActions().size == 1, 30000);
        Vector2 p = GameHarness.onGl(() -> map.continueButton.localToStageCoordinates(
                new Vector2(map.continueButton.getOriginX(), map.continueButton.getOriginY())));
        assertTrue("continue on screen at " + p, p.y > 0 && p.y < 800);
        GameHarness.tap(p.x, p.y);
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 30000);
        GameScreen stage = GameHarness.onGl(() -> (GameScreen) game.getScreen());
        assertSame(stage, field(game, "currentScreen"));
        assertEquals("adventure", field(stage, "stageTypeName"));
        return stage;
    }

    @Test
    public void mapShows144NodesAlongThePath() throws Exception {
        AdventureScreen map = open();
        NoteData path = (NoteData) field(map, "pathLayout");
        assertEquals(144, map.nodeList.size());
        float[] last = null;
        // Read on the render thread: a Table without transform shifts its children by its own
        // position while it draws them, so node positions seen mid-draw are off by the map's slide.
        float[][] spots = GameHarness.onGl(() -> {
            float[][] s = new float[map.nodeList.size()][];
            for (int i = 0; i < s.length; i++) {
                ImageButton node = (ImageButton) map.nodeList.get(i);
                s[i] = new float[] {node.getX(), node.getY()};
            }
            return s;
        });
        for (float[] at : spots) {
            assertTrue("node on the map at " + at[0] + "," + at[1], at[0] >= 0 && at[0] <= 480 && at[1] >= 800 - AdventureScreen.mapHeight && at[1] <= 800);
            boolean onPath = false;
            for (Object p : path.getPoints()) {
                onPath |= ((float[]) p)[0] == at[0] && ((float[]) p)[1] == at[1];
            }
            assertTrue(onPath);
            assertFalse("two nodes on one spot", last != null && last[0] == at[0] && last[1] == at[1]);
            last = at;
        }
        assertEquals(1, field(tapContinue(map), "startStage"));
    }

    @Test
    public void holdingEscapeOnTheMapGoesBackToTheMainMenu() throws Exception {
        open();
        // A real key press through the X server into the focused game window, as a player holds Escape.
        Robot keys = new Robot();
        keys.keyPress(KeyEvent.VK_ESCAPE);
        try {
            GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
        } finally {
            keys.keyRelease(KeyEvent.VK_ESCAPE);
        }
    }

    @Test
    public void savedProgressMarksTheMapAndContinueOpensTheNextLevel() throws Exception {
        // Levels 1..79 played in the saved progress: the map scrolls to its lower part and level 80 is next.
        GameHarness.onGl(() -> {
            GameData data = GameData.getInstance();
            for (int i = 0; i < 79; i++) {
                data.setArrayValue("adventure", i, 1);
            }
            data.loadIntArray("adventure", 145);
            game.navigate("re_menu");
            return null;
        });
        onMenu();
        AdventureScreen map = open();
        ImageButton current = (ImageButton) map.nodeList.get(79);
        GameHarness.waitFor(current::isChecked, 30000);
        Thread.sleep(200);
        assertFalse(((ImageButton) map.nodeList.get(80)).isChecked());
        assertTrue(((ImageButton) map.nodeList.get(0)).isChecked());
        assertNotEquals(0f, (float) GameHarness.onGl(() -> map.stage.getActors().first().getY()));
        assertEquals(80, field(tapContinue(map), "startStage"));
    }
}
