/*
 * Drives the app as a libGDX Game: navigate() and onBack() either switch to an already built
 * screen or have SplashScreen load assets. When loading ends, MenuLoadListener builds the menu
 * screens or StageLoadListener builds a game screen, and each disposes the other family first.
 * targetMode is the state shared with MenuLoadListener that picks which menu appears. create()
 * must run before any navigate call, since every path uses the splash screen it builds.
 */
package com.game.puzzle.core.app.main;

import com.app.asset.EventHandler;
import com.app.asset.GameData;
import com.app.asset.Lifecycle;
import com.app.asset.SoundManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.game.ui.adventure.AdventureScreen;
import com.game.ui.adventure.GameScreen;
import com.game.ui.adventure.GridScreen;
import com.game.ui.adventure.HelpScreen;
import com.game.ui.adventure.HelpScreen2;
import com.game.ui.adventure.LevelSelectScreen;
import com.game.ui.adventure.LevelSelectScreen2;
import com.game.ui.adventure.MainMenuScreen;
import com.game.ui.adventure.Navigator;
import com.game.ui.adventure.PauseScreen;
import com.game.shooter.core.play.level.LevelData;
import com.game.shooter.core.play.happen.HappenScheduler;
import com.game.shooter.core.play.stage.StageScreen;

public final class MainGame extends Game implements Navigator {
    public static Lifecycle platformHooks = null;
    /**
     * Base for stage load priorities; create() lowers it to 3 on 240x320 displays.
     */
    public static int challengeOffset = 12;
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    /**
     * Set by MenuLoadListener from the loaded "sound" entry; null until the first menu load ends.
     */
    public static SoundManager soundManager;

    GameScreen currentScreen;
    /**
     * Built by MenuLoadListener, then disposed and nulled by StageLoadListener, so they are null
     * while a stage is loaded.
     */
    MainMenuScreen mainMenuScreen;
    LevelSelectScreen2 levelSelectScreen;
    AdventureScreen adventureScreen;
    HelpScreen2 helpScreen;

    private SplashScreen splashScreen;
    private boolean initialized = false;
    public boolean showIntro = true;
    /**
     * Read by MenuLoadListener: 0 shows the main menu and 1 shows level select once loading ends.
     */
    int targetMode = 0;
    EventHandler menuLoadListener = new MenuLoadListener(this);
    EventHandler stageLoadListener = new StageLoadListener(this);

    private String prefsKey;

    /**
     * Stores platformHooks and prefsKey, and forces showIntro and StageScreen.showWarning to false.
     */
    public MainGame(boolean firstOption, Lifecycle platformHooks, String prefsKey, boolean secondOption, boolean thirdOption) {
        this.showIntro = false;
        StageScreen.showWarning = false;
        MainGame.platformHooks = platformHooks;
        this.prefsKey = prefsKey;
        this.initialized = false;
    }

    // Fits the virtual screen size to the device aspect ratio
    public static void updateScreenSize() {
        // A 1080x1920 display gives 0.5625, so the width stays 480 and the height becomes 480 /
        // 0.5625 = 853; 1280x800 gives 1.6, so the height is 800 and the width 1280. A ratio of
        // exactly 0.6 matches neither branch and keeps the old size.
        float ratio = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();
        if(ratio > 0.6F) {
            screenHeight = 800;
            screenWidth = (int)(screenHeight * ratio);
        }

        if(ratio < 0.6F) {
            screenWidth = 480;
            screenHeight = (int)((float)screenWidth / ratio);
        }

    }

    @Override
    public final void create() {
        if(Gdx.graphics.getWidth() == 240 && Gdx.graphics.getHeight() == 320) {
            challengeOffset = 3;
        }

        updateScreenSize();
        this.splashScreen = new SplashScreen();
        this.targetMode = 0;
        this.splashScreen.loadSplash(this.menuLoadListener);
        this.setScreen(this.splashScreen);

        // Preferences and the saved arrays load here, before the first frame renders.
        GameData.getInstance().loadPreferences(this.prefsKey, 0, 0);
        GameData.getInstance().loadIntArray("challenge", 145);
        GameData.getInstance().loadIntArray("adventure", 145);
        GameData.getInstance().loadIntArray("challengestar", 145);
        GameData.getInstance().loadIntArray("shop", 12);
        HappenScheduler.setRangeCounts(GameData.getInstance().getIntArray("shop"));
        this.initialized = false;
    }

    @Override
    public final void resize(int width, int height) {
        // There is no super call, so the current screen's resize() is never called from here; only
        // the virtual size changes.
        updateScreenSize();
        this.getScreen();
        width = screenWidth;
        height = screenHeight;
    }

    @Override
    public final void navigate(String action) {
        // Actions handled here: "splash_finish" and "over_menu" return to the main menu,
        // "show_shop" calls platformHooks.end(), "re_menu" and "re_challenge" reload the menu
        // assets, and "adventure_con" loads adventure stage 0. "mode_level", "load_finish",
        // "show_help" and unknown strings do nothing.
        if(action.equals("splash_finish")) {
            this.switchScreen(this.mainMenuScreen);
        } else if(!action.equals("mode_level") && !action.equals("load_finish")) {

            if(action.equals("over_menu")) {
                this.switchScreen(this.mainMenuScreen);
            } else if(action.equals("show_shop")) {
                if(platformHooks != null) {
                    platformHooks.end();
                }
            } else if(action.equals("re_menu")) {
                // Set before loading so that MenuLoadListener, run when the reload ends, shows the
                // main menu (0) or level select (1).
                this.targetMode = 0;
                this.splashScreen.loadMenu(this.menuLoadListener);
                this.switchScreen(this.splashScreen);
            } else if(action.equals("re_challenge")) {
                this.targetMode = 1;
                this.splashScreen.loadMenu(this.menuLoadListener);
                this.switchScreen(this.splashScreen);
            } else if(!action.equals("show_help") && action.equals("adventure_con")) {
                    this.splashScreen.loadStage(this.stageLoadListener, "adventure", 0, challengeOffset);
                    LevelData.resetColumns();
                    this.switchScreen(this.splashScreen);
            }

        }
    }

    @Override
    public final void navigate(String stageType, int index, int priority) {
        this.splashScreen.loadStage(this.stageLoadListener, stageType, index, priority);
        LevelData.resetColumns();
        this.switchScreen(this.splashScreen);
    }

    @Override
    public final void navigate(String action, int value) {
        // A value of 0 switches to the adventure screen and any other value to level select,
        // reusing the screens already built.
        if(action.equals("main_hide")) {
            if(value == 0) {
                this.switchScreen(this.adventureScreen);
            } else {
                this.switchScreen(this.levelSelectScreen);
            }
        } else if(action.equals("challenge")) {
            // Priority is challengeOffset + value: challenge 5 gets 17 by default and 8 on 240x320
            // displays.
            this.splashScreen.loadStage(this.stageLoadListener, "challenge", value, challengeOffset + value);
            LevelData.resetColumns();
            this.switchScreen(this.splashScreen);
        } else if(action.equals("help")) {
            this.switchScreen(this.helpScreen);
        }

    }

    @Override
    public final void render() {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Frame time is capped at 0.05 s, so a 0.2 s stall advances the screen by only 0.05 s.
        this.getScreen().render(Math.min(0.05F, Gdx.graphics.getDeltaTime()));
    }

    @Override
    public final void pause() {
        // Only a GameScreen reacts: stopMusic(0) runs and the screen pauses.
        if(this.getScreen() instanceof GameScreen) {
            soundManager.stopMusic(0);
            this.getScreen().pause();
        }
    }

    @Override
    public final void resume() {
        if(this.getScreen() instanceof GameScreen) {
            this.getScreen().resume();
        }
    }

    @Override
    public final void dispose() {
        this.splashScreen.dispose();
    }

    /**
     * platformHooks.begin() runs on every switch. setScreen runs only when the target differs from
     * the current screen.
     */
    private void switchScreen(Screen screen) {
        if(platformHooks != null) {
            platformHooks.begin();
        }

        // getScreen() must be non-null here, which holds once create() has shown the splash
        // screen.
        if(!this.getScreen().equals(screen)) {
            this.setScreen(screen);
        }

    }

    /**
     * Menu-family screens go back to the main menu. A GameScreen gets pause(). The main menu and
     * PauseScreen ignore the back key.
     */
    @Override
    public final void onBack() {
        // Other screen types, such as SplashScreen while loading, ignore the key too.
        if(!(this.getScreen() instanceof MainMenuScreen)) {
            if(this.getScreen() instanceof LevelSelectScreen2) {
                this.switchScreen(this.mainMenuScreen);
            } else if(this.getScreen() instanceof GridScreen) {
                this.switchScreen(this.mainMenuScreen);
            } else if(this.getScreen() instanceof LevelSelectScreen) {
                this.switchScreen(this.mainMenuScreen);
            } else if(this.getScreen() instanceof GameScreen) {
                this.getScreen().pause();
            } else if(!(this.getScreen() instanceof PauseScreen)) {
                if(this.getScreen() instanceof HelpScreen2) {
                    this.switchScreen(this.mainMenuScreen);
                } else if(this.getScreen() instanceof HelpScreen) {
                    this.switchScreen(this.mainMenuScreen);
                } else if(this.getScreen() instanceof AdventureScreen) {
                    this.switchScreen(this.mainMenuScreen);
                }
            }
        }

    }

    public final boolean isInLevelSelect() {
        return this.getScreen() instanceof MainMenuScreen;
    }
}
