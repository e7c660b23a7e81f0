/*
 * Forwards the level pager's page changes to the screen's indicator selector.
 */
package com.game.ui.adventure;

final class PageCallback
	implements ScrollListener {

	final LevelSelectScreen2 screen;

	PageCallback(LevelSelectScreen2 screen) {
		this.screen = screen;
	
	}

	@Override
	public final void onPageChanged(int page) {
		screen.moveSelector(page);
	}
}
