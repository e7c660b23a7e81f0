/*
 * Loading screen for menu and stage loads. loadSplash, loadMenu and loadStage each queue named
 * asset loaders on one ScreenManager and set the listener for when loading ends. render() advances
 * that manager each frame and, once the "load" assets are ready, draws a frame sprite and a bar
 * sized by overall progress. Each load method rebuilds the batch and drops the old sprites.
 */
package com.game.puzzle.core.app.main;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.EventHandler;
import com.app.asset.ScreenManager;
import com.app.asset.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.shooter.core.play.level.LevelData;

public final class SplashScreen implements Screen {
    private AssetLoader splashAssets;
    private Sprite progress2;
    private Sprite progress1;
    private SpriteBatch batch;
    private ScreenManager screens = new ScreenManager();

    private void rebuildBatch() {
        if(this.batch != null)
            this.batch.dispose();
        this.batch = new SpriteBatch();
        this.batch.setProjectionMatrix(CameraHolder.getInstance().getCamera().combined);

        // Clearing the sprites makes render() create them again from the newly queued "load"
        // loader once it finishes.
        if(this.progress1 != null) {
            this.progress1 = null;
            this.progress2 = null;
        }
    }

    @Override
    public final void show() {
        // No input processor is set while loading, so touches reach no screen.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public final void render(float delta) {
        this.screens.update(delta);
        // The "load" loader is looked up again each frame, and the sprites are made only once it
        // reports full progress.
        this.splashAssets = (AssetLoader)this.screens.findLoading("load");
        if(this.splashAssets.getProgress() >= 1.0F && this.progress1 == null) {
            this.progress1 = this.splashAssets.createSprite("Splash", "progress1");
            this.progress2 = this.splashAssets.createSprite("Splash", "progress2");
        }

        if(this.progress1 != null && this.progress2 != null) {
            this.progress1.setPosition(200.0F, 285.0F);
            this.progress2.setPosition(210.0F, 336.0F);
            this.progress2.setRotation(180.0F);
            // the bar grows with the loading progress
            this.progress2.setSize(this.progress2.getRegionWidth(), this.progress2.getRegionHeight() * this.screens.getProgress());
            this.batch.begin();
            this.progress1.draw(this.batch);
            this.progress2.draw(this.batch);
            this.batch.end();
        }

    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        this.screens.disposeAll();
        if(this.batch != null)
            this.batch.dispose();
    }

    /**
     * Only this first load adds the "sound" manager, and it adds it as active rather than pending;
     * MenuLoadListener later reads it with findActive.
     */
    public final void loadSplash(EventHandler listener) {
        this.rebuildBatch();
        this.screens.addPending(new AssetLoader("load", "data/splash_screen.cfg"));
        this.screens.addPending(new AssetLoader("menu", "data/screen.cfg"));
        this.screens.addActive(new SoundManager("sound", "data/ogg/ogg.cfg"));
        this.screens.setListener(listener);
    }

    public final void loadMenu(EventHandler listener) {
        // Unlike loadSplash, this restarts the manager before new loaders are queued.
        this.screens.restart();
        this.rebuildBatch();
        this.screens.addPending(new AssetLoader("load", "data/splash_screen.cfg"));
        this.screens.addPending(new AssetLoader("menu", "data/screen.cfg"));
        this.screens.setListener(listener);
    }

    public final void loadStage(EventHandler listener, String stageType, int index, int priority) {
        this.screens.restart();
        // StageLoadListener reads the type and index back through getUserData() and getIndex().
        this.screens.setUserData(stageType);
        this.screens.setIndex(index);
        this.screens.setPriority(priority);
        this.rebuildBatch();

        int column;
        // The column is one less than LevelData's value, and any negative result becomes 11: 4
        // gives 3, and 0 gives 11. The loader also gets challengeOffset + column, which is 15 for
        // column 3 with the default offset.
        column = LevelData.getColumn(index) - 1;
        if(column < 0) {
           column = 11;
        }

        AssetLoader stageLoader;
        stageLoader = new AssetLoader("stage", "data/st" + LevelData.getStageLabel(index) + "/st1.cfg", column, MainGame.challengeOffset + column);

        this.screens.addPending(new AssetLoader("load", "data/splash_screen.cfg"));
        this.screens.addPending(new AssetLoader("effect", "data/effect.cfg"));
        this.screens.addPending(stageLoader);
        this.screens.setListener(listener);
    }
}
