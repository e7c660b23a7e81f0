/*
 * Passes stage menu clicks to the owning StageScreen; only the item titled pause acts, pausing the
 * game screen.
 */
package com.game.shooter.core.play.stage;

import com.app.asset.MenuItem;
import com.app.asset.ItemCallback;

final class PauseEventListener implements ItemCallback {
	final StageScreen owner;

	PauseEventListener(StageScreen screen) {
		owner = screen;
	}

	@Override
	public final void onItem(MenuItem item) {
		String title = item.getTitle();
		if (title.equals("pause")) {
			owner.gameScreen.pause();
		}
	}
}
