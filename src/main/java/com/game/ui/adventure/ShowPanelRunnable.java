package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class ShowPanelRunnable implements Runnable {
    final ShowPanelAction action;

    ShowPanelRunnable(ShowPanelAction action) {
        this.action = action;
    }

    /**
     * Passes targetScreen as the value. 0 opens the adventure screen and any other value opens
     * level select.
     */
    @Override
    public final void run() {
        this.action.menu.navigator.navigate("main_hide", this.action.menu.targetScreen);
        MainGame.soundManager.playSound(18);
    }
}
