package com.game.ui.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.asset.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The level select, reached from the main menu's challenge button. */
public class LevelSelectScreen2Test {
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
        } else if (GameHarness.onGl(() -> game.getScreen() instanceof LevelSelectScreen2)) {
            GameHarness.tap(54, 146);
        }
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen
                && Gdx.input.getInputProcessor() == ((MainMenuScreen) game.getScreen()).stage, 20000);
    }

    private static LevelSelectScreen2 open() throws Exception {
        GameHarness.tap(129, 139);
        GameHarness.waitFor(() -> game.getScreen() instanceof LevelSelectScreen2
                && Gdx.input.getInputProcessor() == ((LevelSelectScreen2) game.getScreen()).stage, 5000);
        return GameHarness.onGl(() -> (LevelSelectScreen2) game.getScreen());
    }

    private static Button button(LevelSelectScreen2 screen, int level) {
        for (Object b : screen.levelButtons) {
            if (((Button) b).getName().equals(String.valueOf(level))) {
                return (Button) b;
            }
        }
        throw new AssertionError("no button " + level);
    }

    /** Taps the actor's centre where it is drawn, after the pager has laid it out. */
    private static void tapOn(Actor a) throws Exception {
        GameHarness.waitFor(() -> a.getWidth() > 0 && a.localToStageCoordinates(new Vector2()).y > 0, 5000);
        Vector2 p = GameHarness.onGl(() -> a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        GameHarness.tap(p.x, p.y);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void levelOneOpensItsStage() throws Exception {
        // a tap on the level's number is a tap on the level
        Group numberCell = (Group) button(open(), 1).getChildren().get(1);
        tapOn(numberCell.getChildren().first());
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 30000);
        GameScreen stage = GameHarness.onGl(() -> (GameScreen) game.getScreen());
        assertSame(stage, field(game, "currentScreen"));
        assertEquals("challenge", field(stage, "stageTypeName"));
        assertEquals(1, field(stage, "startStage"));
        // the overlays' way out of a challenge stage: the level select, and from there the main menu
        GameHarness.onGl(() -> { stage.navigate("re_challenge"); return null; });
        GameHarness.waitFor(() -> game.getScreen() instanceof LevelSelectScreen2
                && Gdx.input.getInputProcessor() == ((LevelSelectScreen2) game.getScreen()).stage, 20000);
        GameHarness.tap(54, 146);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
    }

    @Test
    public void aSmallScrollBackFromTheLastPageGoesToThePageBeforeIt() throws Exception {
        ScrollablePanel pager = (ScrollablePanel) field(open(), "pager");
        // a fling to the end of the last page, then a short one back
        GameHarness.onGl(() -> { pager.fling(0.2f, 0, -100000); return null; });
        GameHarness.waitFor(() -> !pager.isFlinging() && pager.getScrollY() == pager.getMaxY(), 5000);
        assertEquals(11, (int) GameHarness.onGl(() -> pager.pageIndex));
        GameHarness.onGl(() -> { pager.fling(0.05f, 0, 600); return null; });
        GameHarness.waitFor(() -> !pager.isFlinging() && pager.getScrollY() < pager.getMaxY() - 100, 5000);
        assertEquals(10, (int) GameHarness.onGl(() -> pager.pageIndex));
        assertEquals(8000f, GameHarness.onGl(pager::getScrollY), 0.01f);
        // back to the first page for the other cases
        GameHarness.onGl(() -> { pager.fling(0.2f, 0, 100000); return null; });
        GameHarness.waitFor(() -> !pager.isFlinging() && pager.getScrollY() == 0 && pager.pageIndex == 0, 5000);
    }

    @Test
    public void lockedLevelDoesNotOpen() throws Exception {
        LevelSelectScreen2 screen = open();
        assertSame(screen.lockedStyle, button(screen, 2).getStyle());
        tapOn(button(screen, 2));
        Thread.sleep(500);
        assertSame(screen, GameHarness.onGl(() -> game.getScreen()));
    }

    @Test
    public void savedProgressUnlocksLevels() throws Exception {
        // Levels 1 to 7 solved (10 or more) in the saved progress, read back from the preferences;
        // level 9's score does not count past the unsolved level 8.
        GameHarness.onGl(() -> {
            GameData data = GameData.getInstance();
            for (int i = 0; i < 7; i++) {
                data.setArrayValue("challenge", i, 10);
            }
            data.setArrayValue("challenge", 8, 12);
            data.setArrayValue("challengestar", 0, 2);
            data.loadIntArray("challenge", 145);
            data.loadIntArray("challengestar", 145);
            // the menus are built anew, as after a stage
            game.navigate("re_menu");
            return null;
        });
        onMenu();
        LevelSelectScreen2 screen = open();
        for (int level = 1; level <= 10; level++) {
            assertSame("level " + level, level <= 8 ? screen.unlockedStyle : screen.lockedStyle, button(screen, level).getStyle());
        }
        com.badlogic.gdx.scenes.scene2d.ui.Table stars = button(screen, 1).findActor("stars");
        assertTrue(stars.findActor("star2").isVisible() && !stars.findActor("star3").isVisible());
        // back, then a tap on the adventure button while the menu fades in: level 8 lies beneath it
        GameHarness.tap(54, 146);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
        GameHarness.tap(212, 161);
        GameHarness.waitFor(() -> !(game.getScreen() instanceof MainMenuScreen), 5000);
        assertEquals(AdventureScreen.class, GameHarness.onGl(() -> game.getScreen().getClass()));
        GameHarness.onGl(() -> { game.onBack(); return null; });
        onMenu();
        tapOn(button(open(), 3));
        GameHarness.waitFor(() -> game.getScreen() instanceof GameScreen, 30000);
        assertEquals(3, field(game.getScreen(), "startStage"));
        GameHarness.onGl(() -> { for (int i = 0; i < 9; i++) GameData.getInstance().setArrayValue("challenge", i, -1); return null; });
    }
}
