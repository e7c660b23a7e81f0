/*
 * No-op action that ends the level screen's fade-in sequence in show.
 */
package com.game.ui.adventure;

final class EmptyRunnable implements Runnable {

	EmptyRunnable(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
	}

	final LevelSelectScreen2 screen;
}
