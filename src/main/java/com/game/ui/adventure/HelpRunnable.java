/*
 * Runs after the help fade: it navigates "help" with targetScreen, a value MainGame ignores for
 * that action, then plays sound 18.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class HelpRunnable implements Runnable {
    final HelpAction action;

    HelpRunnable(HelpAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.menu.navigator.navigate("help", this.action.menu.targetScreen);
        MainGame.soundManager.playSound(18);
    }
}
