/*
 * Final step of the back transition, run after the fade-out: asks the navigator to go back, then
 * plays sound 18.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class BackTransitionRunnable implements Runnable {

	BackTransitionRunnable(BackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.screen.navigator.onBack();
		MainGame.soundManager.playSound(18);
	}

	final BackClickListener listener;
}
