/*
 * Every check runs on the render thread through GameHarness.onGl, after GameHarness.start has
 * brought the game up once for the class. The load helper queues a loading step on a SplashScreen
 * and renders the splash until its EventHandler hands back the ScreenManager. That manager's
 * findLoading and findActive then give the AssetLoader or SoundManager of a name. Name tables are
 * checked row by row by resolve, screen layouts by items, and sound slots by reading
 * SoundManager's private arrays through reflection. The smaller tests build an AssetLoader from a
 * temporary manifest file, or check that loaders and Globals.assetQueue are disposed.
 */
package com.app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.puzzle.core.app.main.GameHarness;
import com.game.puzzle.core.app.main.SplashScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads every manifest the way SplashScreen queues it (real ScreenManager, AssetLoader and
 * SoundManager on the render thread) and asks for each name the screens use.
 */
public class AssetManifestTest {
    /** Per loader: rows of an atlas name ("sprite" for loose textures) and its regions. */
    private static final String[][] MENU = {
            { "sprite", "Main", "Lb", "Adb", "Help" },
            { "Menu", "noad1", "adventure", "challenge", "more", "music", "music1", "sound", "sound1", "help",
                    "level_lock", "level", "star", "back", "page", "select" },
            { "Adventure", "back1", "back2", "continue1", "redsmall", "greensmall", "redlarge", "greenlarge", "now",
                    "yun" } };
    /**
     * Resolved only on the first stage's load, since the effect loader is checked once.
     */
    private static final String[][] EFFECT = {
            { "effort", "colon", "back", "aim", "slow", "arrow", "clear", "light", "pause", "bomb", "comboani",
                    "chainani", "gapani", "slowani", "backani", "pauseani", "timeani", "add" },
            { "Shooter", "shooter", "lotus" } };
    private static final String[][] STAGE = {
            { "stage", "progress1", "progress2", "pause1", "score", "lv", "target", "intostar", "right", "dst0",
                    "dst1", "arrow_warn" } };
    /**
     * Indexes into SoundManager's private sounds array that must be filled after loading; slots
     * not listed here are not checked.
     */
    private static final int[] SOUND_SLOTS = { 0, 1, 2, 3, 5, 6, 7, 8, 10, 12, 13, 14, 15, 18, 21 };

    /**
     * Runs once before any test in the class, so every later onGl call finds the game started.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    @Test
    public void everyManifestLoadsAndResolvesWhatTheScreensAskFor() throws Exception {
        // One splash is built on the GL thread and serves the menu load and all twelve stage
        // loads.
        SplashScreen splash = GameHarness.onGl(SplashScreen::new);
        GameHarness.onGl(() -> {
            // loadSplash must yield both a "load" loader holding the Splash atlas and a "menu"
            // loader.
            ScreenManager menu = load(splash, h -> splash.loadSplash(h));
            assertNotNull(((AssetLoader) menu.findLoading("load")).createSprite("Splash", "progress1"));
            assertNotNull(((AssetLoader) menu.findLoading("load")).createSprite("Splash", "progress2"));
            AssetLoader menuAssets = (AssetLoader) menu.findLoading("menu");
            resolve(menuAssets, MENU);
            // The Adb region's size is checked exactly, so its atlas must keep it at 480 by 1416.
            Sprite map = menuAssets.createSprite("sprite", "Adb");
            assertEquals(480, map.getRegionWidth());
            assertEquals(1416, map.getRegionHeight());
            assertNotNull(menuAssets.getSpriteFont("LevelS"));
            items(menuAssets, "help_screen", true, "back");

            // The sound manager is found among the active elements with findActive, not among the
            // loading ones.
            SoundManager sound = (SoundManager) menu.findActive("sound");
            com.badlogic.gdx.audio.Sound[] sounds = (com.badlogic.gdx.audio.Sound[]) slots(sound, "sounds");
            for (int slot : SOUND_SLOTS) {
                assertNotNull("sound slot " + slot, sounds[slot]);
            }
            // Only music slot 0 is required; the array is read as Object[] so its element type
            // does not matter here.
            assertNotNull("music slot 0", ((Object[]) slots(sound, "music"))[0]);
            return null;
        });

        // every stage manifest, each with the column range of one of its levels
        for (int s = 1; s <= 12; s++) {
            // A copy of the loop variable, because the lambda below may capture only effectively
            // final locals.
            int stage = s;
            GameHarness.onGl(() -> {
                // Picks one level per stage: stage 1 gives 1, stage 2 gives 14 and stage 12 gives
                // 144, with level + 12 as the range end.
                int level = (stage - 1) * 12 + stage;
                ScreenManager loaded = load(splash, h -> splash.loadStage(h, "challenge", level, level + 12));
                AssetLoader effect = (AssetLoader) loaded.findLoading("effect");
                AssetLoader stageAssets = (AssetLoader) loaded.findLoading("stage");
                assertNotNull("stage " + stage, stageAssets);
                resolve(stageAssets, STAGE);
                for (String font : new String[] { "Red", "Green", "Cyan" }) {
                    assertNotNull(font, stageAssets.getSpriteFont(font));
                }
                items(stageAssets, "pause_screen", true, "resume", "restart", "menu");
                items(stageAssets, "over_screen", true, "back", "restart1", "next1");
                items(stageAssets, "pass_screen", true, "back", "restart1", "next1");
                items(stageAssets, "pass_screen", false, "star1", "star2", "star3", "top");
                // Later stages check only their stage assets; the effect loader and the sprite
                // sizes are checked on stage 1 alone.
                if (stage > 1) {
                    return null;
                }
                resolve(effect, EFFECT);
                for (String font : new String[] { "StageScore", "TimeScore", "Combo1" }) {
                    assertNotNull(font, effect.getSpriteFont(font));
                }
                for (String anim : new String[] { "BlastAnimation", "BombAnimation", "ArrowAnimation",
                        "LightBallAnimation" }) {
                    assertNotNull(anim, effect.getAnimation(anim));
                }
                // Ball1 to Ball6 each need at least 129 frames, and none of them may be null.
                for (int ball = 1; ball <= 6; ball++) {
                    Sprite[] frames = effect.getAnimationFrames("Ball" + ball);
                    assertTrue("Ball" + ball + " frames", frames.length >= 129);
                    for (Sprite frame : frames) {
                        assertNotNull("Ball" + ball + " frame", frame);
                    }
                }
                // intostar: twelve 27 x 27 frames side by side; arrow_warn: two 26 x 17 frames
                Sprite star = stageAssets.createSprite("stage", "intostar");
                assertEquals(12 * 27, star.getRegionWidth());
                assertEquals(27, star.getRegionHeight());
                Sprite warn = stageAssets.createSprite("stage", "arrow_warn");
                assertEquals(2 * 26, warn.getRegionWidth());
                assertEquals(17, warn.getRegionHeight());
                return null;
            });
        }
    }

    /**
     * Blank lines before and after the single atlas line must be skipped, and a missing region or
     * missing atlas must give null rather than throw.
     */
    @Test
    public void missingNamesGiveNullAndBlankManifestLinesAreSkipped() throws Exception {
        File manifest = File.createTempFile("manifest", ".cfg");
        manifest.deleteOnExit();
        Files.write(manifest.toPath(), "\nTextureAtlas,Splash,data/load/splash.atlas\n\n".getBytes());
        GameHarness.onGl(() -> {
            AssetLoader loader = new AssetLoader("bad", manifest.getAbsolutePath());
            // The loader is run straight to completion here instead of through a ScreenManager,
            // with finishLoading before onLoaded and both before any lookup.
            loader.finishLoading();
            loader.onLoaded();
            assertNotNull(loader.createSprite("Splash", "progress1"));
            assertNull(loader.createSprite("Splash", "nosuchregion"));
            assertNull(loader.createSprite("NoSuchAtlas", "progress1"));
            loader.dispose();
            return null;
        });
    }

    /**
     * The SpriteFont line gives the font name, atlas and region, three numeric fields passed as
     * they stand, then progress1 as the icon region, which the Splash atlas also holds.
     */
    @Test
    public void aSpriteFontLineWithAnIconLoads() throws Exception {
        File manifest = File.createTempFile("manifest", ".cfg");
        manifest.deleteOnExit();
        Files.write(manifest.toPath(),
                "TextureAtlas,Splash,data/load/splash.atlas\nSpriteFont,Digits,Splash,progress2,6,20,0,progress1\n"
                        .getBytes());
        GameHarness.onGl(() -> {
            AssetLoader loader = new AssetLoader("icon", manifest.getAbsolutePath());
            loader.finishLoading();
            loader.onLoaded();
            assertNotNull(loader.getSpriteFont("Digits"));
            loader.dispose();
            return null;
        });
    }

    /**
     * Dispose on the splash must reach the menu loader it queued, dropping that loader's loaded
     * count to zero.
     */
    @Test
    public void disposingTheSplashAfterLoadingReleasesItsLoaders() throws Exception {
        SplashScreen splash = GameHarness.onGl(SplashScreen::new);
        GameHarness.onGl(() -> {
            NamedElement menu = load(splash, h -> splash.loadMenu(h)).findLoading("menu");
            assertTrue(menu.getLoadedAssets() > 0);
            splash.dispose();
            assertEquals(0, menu.getLoadedAssets());
            return null;
        });
    }

    /**
     * One ScreenManager update with a pending Globals.assetQueue must dispose the queue and clear
     * the field.
     */
    @Test
    public void aQueueOfTemporaryAssetsIsDisposedOnTheNextLoad() throws Exception {
        GameHarness.onGl(() -> {
            Globals.assetQueue = new com.app.asset.managed.DisposableList();
            new ScreenManager().update(0f);
            assertNull(Globals.assetQueue);
            return null;
        });
    }

    /**
     * Queues loaders through the splash screen and renders it until its listener fires (textures
     * load partly on AssetManager's own thread, so frames are spaced in time).
     */
    private static ScreenManager load(SplashScreen splash, Consumer<EventHandler> queue) throws Exception {
        // A one-element array, so the listener lambda can store the ScreenManager it is given.
        ScreenManager[] done = new ScreenManager[1];
        queue.accept(m -> done[0] = m);
        // Renders 0.05 s frames with a 1 ms sleep between them, for at most 10 seconds of wall
        // time, until the listener fires.
        for (long end = System.currentTimeMillis() + 10000; done[0] == null && System.currentTimeMillis() < end;) {
            splash.render(0.05f);
            Thread.sleep(1);
        }
        // Reaching here with no manager means the deadline passed before loading finished.
        assertNotNull("loading never finished", done[0]);
        return done[0];
    }

    /**
     * Column 0 of each row is the atlas name and the rest are region names; a null sprite fails
     * with "atlas/region" as its message.
     */
    private static void resolve(AssetLoader loader, String[][] rows) {
        for (String[] row : rows) {
            for (int i = 1; i < row.length; i++) {
                assertNotNull(row[0] + "/" + row[i], loader.createSprite(row[0], row[i]));
            }
        }
    }

    /** Each titled item of the layout has its art, and a pressed item where taps must reach the screen. */
    private static void items(AssetLoader loader, String layout, boolean pressed, String... titles) {
        // Each layout is read from data/sc/lt/<layout>.lt against a fresh 480 by 800 camera and
        // the given loader.
        UiScreen ui = new UiScreen("data/sc/lt/" + layout + ".lt", new OrthographicCamera(480, 800), loader);
        ui.loadItems();
        for (String title : titles) {
            MenuItem item = ui.findItem(title);
            assertNotNull(layout + " " + title, item);
            assertNotNull(layout + " " + title + " art", item.getTexture());
            // A pressed item is required only when pressed is true; otherwise this check always
            // passes.
            assertTrue(layout + " " + title + " pressed", !pressed || item.hasPressedItem());
        }
    }

    /**
     * Reads a private SoundManager field by reflection, since the test has no other way to see its
     * slots.
     */
    private static Object slots(SoundManager sound, String field) throws Exception {
        java.lang.reflect.Field f = SoundManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(sound);
    }
}
