/*
 * Runs when menu assets finish loading. It takes the shared sound manager, releases any game
 * screen left from a stage, and builds the four menu screens from the "menu" assets.
 * MainGame.targetMode then picks which of them is shown.
 */
package com.game.puzzle.core.app.main;

import com.app.asset.AssetLoader;
import com.app.asset.EventHandler;
import com.app.asset.ScreenManager;
import com.app.asset.SoundManager;
import com.game.ui.adventure.AdventureScreen;
import com.game.ui.adventure.HelpScreen2;
import com.game.ui.adventure.LevelSelectScreen2;
import com.game.ui.adventure.MainMenuScreen;
import com.game.app.main.core.board.GameBoard;

final class MenuLoadListener implements EventHandler {
    final MainGame game;

    MenuLoadListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final void handle(ScreenManager manager) {
        MainGame.soundManager = (SoundManager)manager.findActive("sound");
        AssetLoader menuAssets = (AssetLoader)manager.findLoading("menu");
        // Skipped on the first load, when no game screen exists; otherwise the board pools are
        // cleared along with it.
        if(this.game.currentScreen != null) {
            this.game.currentScreen.dispose();
            GameBoard.clearPools();
            this.game.currentScreen = null;
        }

        this.game.levelSelectScreen = new LevelSelectScreen2(this.game, menuAssets);
        this.game.mainMenuScreen = new MainMenuScreen(this.game, menuAssets, this.game.showIntro);
        this.game.helpScreen = new HelpScreen2(this.game, menuAssets);
        this.game.adventureScreen = new AdventureScreen(this.game, menuAssets);
        // Any other targetMode builds the menus but leaves the splash screen showing.
        if(this.game.targetMode == 0) {
            this.game.setScreen(this.game.mainMenuScreen);
        }

        if(this.game.targetMode == 1) {
            this.game.setScreen(this.game.levelSelectScreen);
        }

    }
}
