/*
 * Runs after the level button's fade. It always navigates "main_hide" with value 1, which MainGame
 * turns into a switch to the level-select screen, then plays sound 18.
 */
package com.game.ui.adventure;

import com.app.asset.GameData;
import com.app.asset.Lifecycle;
import com.game.puzzle.core.app.main.MainGame;

final class ShowLevelRunnable implements Runnable {
    final ShowLevelAction action;

    ShowLevelRunnable(ShowLevelAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        MainMenuScreen menu = this.action.menu;
        int[] progress = GameData.getInstance().getIntArray("adventure");
        if(progress == null || progress[67] <= 1) {
            Lifecycle audio = MainGame.platformHooks;
        }

        menu.navigator.navigate("main_hide", 1);
        MainGame.soundManager.playSound(18);
    }
}
