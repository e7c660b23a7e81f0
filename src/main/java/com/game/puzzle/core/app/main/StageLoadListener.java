/*
 * Runs when stage assets finish loading. It disposes and nulls every menu screen, hands the
 * "effect" assets to Ball, builds a GameScreen for the stored stage type and index, wires pause,
 * over and result screens to it, and shows it. It undoes what MenuLoadListener builds, and the
 * board pools it sets up are cleared there on the way back.
 */
package com.game.puzzle.core.app.main;

import com.app.asset.AssetLoader;
import com.app.asset.EventHandler;
import com.app.asset.ScreenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ui.adventure.GameScreen;
import com.game.ui.adventure.OverScreen;
import com.game.ui.adventure.PauseScreen;
import com.game.ui.adventure.ResultScreen;
import com.game.play.ball.Ball;
import com.game.app.main.core.board.GameBoard;

final class StageLoadListener implements EventHandler {
    final MainGame game;

    StageLoadListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final void handle(ScreenManager manager) {
        if(this.game.levelSelectScreen != null) {
           this.game.levelSelectScreen.dispose();
           this.game.levelSelectScreen = null;
        }

        if(this.game.mainMenuScreen != null) {
            this.game.mainMenuScreen.dispose();
            this.game.mainMenuScreen = null;
        }

        if(this.game.helpScreen != null) {
            this.game.helpScreen.dispose();
            this.game.helpScreen = null;
        }

        if(this.game.adventureScreen != null) {
            this.game.adventureScreen.dispose();
            this.game.adventureScreen = null;
        }

        // The type and index are the values loadStage set with setUserData and setIndex.
        String stageType = manager.getUserData().toString();
        int index = manager.getIndex();
        AssetLoader effectAssets = (AssetLoader)manager.findLoading("effect");
        AssetLoader stageAssets = (AssetLoader)manager.findLoading("stage");
        Ball.setAnimations(effectAssets);
        // Each of the six rows is replaced by the frames for "Ball1" to "Ball6", so row 0 holds
        // type 1.
        Sprite[][] frames = new Sprite[6][120];

        for(int type = 1; type <= 6; ++type) {
            frames[type - 1] = effectAssets.getAnimationFrames("Ball" + type);
        }

        Ball.setSpriteSheets(frames);
        // The pools are set up before the game screen is constructed.
        GameBoard.initPools();
        this.game.currentScreen = new GameScreen(this.game, stageAssets, effectAssets, index, stageType);
        PauseScreen pauseScreen = new PauseScreen(stageAssets);
        OverScreen overScreen = new OverScreen(this.game.currentScreen, stageAssets);
        ResultScreen resultScreen = new ResultScreen(this.game.currentScreen, stageAssets);
        resultScreen.setStageType(stageType);
        // The pause, over and result screens all refer back to the same game screen.
        pauseScreen.setGame(this.game.currentScreen);
        this.game.currentScreen.bindScreens(overScreen, pauseScreen, resultScreen);
        this.game.setScreen(this.game.currentScreen);
    }
}
