/*
 * Checks the main menu's buttons by tapping the running game, which GameHarness starts once, then
 * waiting for the screen or input processor each tap should bring. Before each test, a single
 * onBack call is made if another screen is showing, and the test waits for the menu stage to take
 * input again. Taps go through GameHarness.tap in stage coordinates, except in tapIfListened,
 * which feeds the current input processor directly so that a tap arriving while no processor is
 * set is lost. Setting toggles are checked both in GameData and in the saved preferences.
 */
package com.game.ui.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.asset.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.MainGame;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.function.BooleanSupplier;

/** The main menu's buttons, tapped where they are drawn. */
public class MainMenuScreenTest {
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = GameHarness.start();
    }

    /** Every test starts on the main menu once it takes input again. */
    @Before
    public void onMenu() throws Exception {
        if (GameHarness.onGl(() -> !(game.getScreen() instanceof MainMenuScreen))) {
            GameHarness.onGl(() -> { game.onBack(); return null; });
        }
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen
                && Gdx.input.getInputProcessor() == ((MainMenuScreen) game.getScreen()).stage, 5000);
    }

    /** Taps the centre of an actor as it stands on its stage. */
    private static void tapActor(Actor actor) throws Exception {
        // The local point at half width and half height is the actor's centre, and
        // localToStageCoordinates moves it into the stage coordinates that GameHarness.tap takes.
        Vector2 p = GameHarness.onGl(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        GameHarness.tap(p.x, p.y);
    }

    /** A tap as the backend delivers it: dropped while no input processor is set. */
    private static void tapIfListened(float x, float y) throws Exception {
        GameHarness.onGl(() -> {
            InputProcessor in = Gdx.input.getInputProcessor();
            // Stage points in a 480 by 800 space are scaled to window pixels, and y is flipped to
            // a top-left origin: in a 480 by 800 window, (67, 647) becomes (67, 153).
            int sx = (int) (x * Gdx.graphics.getWidth() / 480f), sy = (int) ((800f - y) * Gdx.graphics.getHeight() / 800f);
            if (in != null) {
                in.touchDown(sx, sy, 0, 0);
                in.touchUp(sx, sy, 0, 0);
            }
            return null;
        });
    }

    private static MainMenuScreen menu() throws Exception {
        return GameHarness.onGl(() -> (MainMenuScreen) game.getScreen());
    }

    private static void toggleAndCheck(String key, Actor button, BooleanSupplier setting) throws Exception {
        GameData data = GameData.getInstance();
        // The setting must start on. Each tap flips it, and the saved value is read with the
        // default opposite to the expected one, so a key that was never written fails the check.
        assertTrue(setting.getAsBoolean());
        tapActor(button);
        assertFalse(setting.getAsBoolean());
        // saved where GameData.loadPreferences reads it back (com.app.asset.GameDataTest)
        assertFalse(Gdx.app.getPreferences(data.prefsName).getBoolean(key, true));
        tapActor(button);
        assertTrue(setting.getAsBoolean());
        assertTrue(Gdx.app.getPreferences(data.prefsName).getBoolean(key, false));
    }

    @Test
    public void soundAndMusicButtonsFlipTheSavedSettings() throws Exception {
        MainMenuScreen menu = menu();
        toggleAndCheck("sound", menu.soundButton, () -> GameData.getInstance().isSoundOn());
        // With the setting back on after two taps, the button ends unchecked.
        assertFalse(menu.soundButton.isChecked());
        toggleAndCheck("music", menu.musicButton, () -> GameData.getInstance().isMusicOn());
        assertFalse(menu.musicButton.isChecked());
    }

    @Test
    public void helpOpensHelpScreenAndItsBackReturns() throws Exception {
        GameHarness.tap(82, 544);
        GameHarness.waitFor(() -> game.getScreen() instanceof HelpScreen2, 5000);
        // the layout's "back" item at 22,114
        GameHarness.tap(54, 146);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
    }

    @Test
    public void theSlidingHelpScreenTakesInputWhenInPlaceAndItsBackReturns() throws Exception {
        // no menu button opens this one: shown here as the game shows a screen
        com.app.asset.AssetLoader assets = LevelSelectScreenTest.menuAssets(game);
        HelpScreen help = GameHarness.onGl(() -> new HelpScreen(game, assets));
        GameHarness.onGl(() -> { game.setScreen(help); return null; });
        // A tap made before the layout takes input would reach another processor, so the back tap
        // waits until the help layout holds input.
        GameHarness.waitFor(() -> Gdx.input.getInputProcessor() == help.layout, 5000);
        GameHarness.tap(54, 146);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
    }

    @Test
    public void challengeOpensLevelSelectAndItsBackReturns() throws Exception {
        GameHarness.tap(129, 139);
        // Waiting for the level select's stage to take input, and not just for the screen, keeps
        // the back tap from arriving before the screen listens.
        GameHarness.waitFor(() -> game.getScreen() instanceof LevelSelectScreen2
                && Gdx.input.getInputProcessor() == ((LevelSelectScreen2) game.getScreen()).stage, 5000);
        GameHarness.tap(54, 146);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
    }

    @Test
    public void adventureOpensTheMapAndItsBackReturns() throws Exception {
        GameHarness.tap(212, 161);
        GameHarness.waitFor(() -> game.getScreen() instanceof AdventureScreen, 5000);
        // a tap while the map fades in must not reach the menu's music button beneath it
        tapIfListened(67, 647);
        assertTrue(GameData.getInstance().isMusicOn());
        GameHarness.waitFor(() -> Gdx.input.getInputProcessor() == ((AdventureScreen) game.getScreen()).stage, 5000);
        AdventureScreen map = GameHarness.onGl(() -> (AdventureScreen) game.getScreen());
        // the map slides down until the back button is on screen
        GameHarness.waitFor(() -> map.backButton.localToStageCoordinates(new Vector2()).y < 800 - map.backButton.getHeight(), 10000);
        tapActor(map.backButton);
        GameHarness.waitFor(() -> game.getScreen() instanceof MainMenuScreen, 5000);
    }

    @Test
    public void moreReleasesThePlatformHooks() throws Exception {
        int before = GameHarness.hooks.releases;
        GameHarness.tap(44, 124);
        // The count is read straight after the tap with no wait, so the release must happen while
        // the tap is handled, and the menu must stay the current screen.
        assertEquals(before + 1, GameHarness.hooks.releases);
        assertTrue(GameHarness.onGl(() -> game.getScreen() instanceof MainMenuScreen));
    }
}
