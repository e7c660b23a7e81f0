/*
 * Drives the level select screen inside one running game started by GameHarness. Every call that
 * touches screens, the input processor or tweens goes through GameHarness.onGl. Before each test,
 * the class waits until the main menu is shown and its stage holds input, so each test must leave
 * the menu's stage as the input processor. Screens are built from the menu screens' own asset
 * loader, which is reached by reflection, and MainMenuScreenTest borrows that lookup.
 */
package com.game.ui.adventure;

import static org.junit.Assert.assertSame;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.MenuItem;
import com.app.asset.PageScroller;
import com.app.asset.ScreenManager;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.main.SplashScreen;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The story and challenge menu, which no screen of the game opens: built here over the help layout's items. */
public class LevelSelectScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Every test starts on the main menu once it takes input; no test here opens a stage. */
    @Before
    public void onMenu() throws Exception {
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen
                && Gdx.input.getInputProcessor() == ((MainMenuScreen) game.getScreen()).stage, 20000);
    }

    /** The loader the menu screens were last built from. */
    static AssetLoader menuAssets(MainGame game) throws Exception {
        // Both fields are private, so they are read reflectively; if either is renamed,
        // getDeclaredField throws NoSuchFieldException and every test that calls this fails.
        Field splash = MainGame.class.getDeclaredField("splashScreen");
        Field screens = SplashScreen.class.getDeclaredField("screens");
        splash.setAccessible(true);
        screens.setAccessible(true);
        return (AssetLoader) ((ScreenManager) screens.get(splash.get(game))).findLoading("menu");
    }

    private static LevelSelectScreen build(GridScreen story) throws Exception {
        // Reading the loader needs only reflection, so it happens before the GL-thread block, and
        // the layout's items are loaded before the screen is built over them.
        AssetLoader assets = menuAssets(game);
        return GameHarness.onGl(() -> {
            UiScreen ui = new UiScreen("data/sc/lt/help_screen.lt", CameraHolder.getInstance().getCamera(), assets);
            ui.loadItems();
            return new LevelSelectScreen(game, ui, story, new GridScreen(new PageScroller(), "challenge"));
        });
    }

    @Test
    public void storyOpensTheStoryGridOnceTheItemsHaveLeft() throws Exception {
        GridScreen story = GameHarness.onGl(() -> new GridScreen(new PageScroller(), "adventure"));
        LevelSelectScreen select = build(story);
        MenuItem item = new MenuItem();
        item.setTitle("story");
        try {
            GameHarness.onGl(() -> {
                select.onItem(item);
                // A single update of 1.5 seconds runs the item tweens to their end at once, so the
                // switch to the grid happens without waiting for frames.
                select.ui.getTweenManager().update(1.5f);
                return null;
            });
            assertSame(story, select.activeGrid);
            assertSame(story, GameHarness.onGl(() -> Gdx.input.getInputProcessor()));
        } finally {
            // Handing input back to the menu stage lets the next test's onMenu wait succeed, even
            // when an assertion above fails.
            GameHarness.onGl(() -> { Gdx.input.setInputProcessor(((MainMenuScreen) game.getScreen()).stage); return null; });
        }
    }

    @Test
    public void holdingEscapeGoesBackToTheMainMenu() throws Exception {
        LevelSelectScreen select = build(GameHarness.onGl(() -> new GridScreen(new PageScroller(), "adventure")));
        GameHarness.onGl(() -> { game.setScreen(select); return null; });
        // The key is pressed only once the screen's layout holds input, and it is released in the
        // finally block so a failed wait never leaves Escape held for later tests.
        GameHarness.waitFor(() -> Gdx.input.getInputProcessor() == select.ui, 5000);
        // A real key press through the X server into the focused game window, as a player holds Escape.
        Robot keys = new Robot();
        keys.keyPress(KeyEvent.VK_ESCAPE);
        try {
            GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
        } finally {
            keys.keyRelease(KeyEvent.VK_ESCAPE);
        }
    }
}
