package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class BackTransitionRunnable implements Runnable {

	BackTransitionRunnable(BackClickListener b) {
		listener = b;
	}

	@Override
	public final void run() {
		listener.screen.navigator.onBack();
		MainGame.adventureConfig.playSound(18);
	}

	final BackClickListener listener;
}
