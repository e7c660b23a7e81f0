/*
 * Runs after the back button's fade-out: it goes back through the screen's navigator, reached via
 * the listener, and plays sound 18.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class ReturnToMenuTask implements Runnable {
    final BackClickListener2 owner;

    ReturnToMenuTask(BackClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.navigator.onBack();
        MainGame.soundManager.playSound(18);
    }
}
