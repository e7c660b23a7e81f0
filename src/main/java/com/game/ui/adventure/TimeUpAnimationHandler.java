package com.game.ui.adventure;

import com.app.asset.IntListener;

/**
 * Calls onStagePassed when the time-up effect finishes; the frame value is ignored.
 */
final class TimeUpAnimationHandler implements IntListener {
	final TimeUpHandler parent;
	TimeUpAnimationHandler(TimeUpHandler parent) {
		this.parent = parent;
	}
	@Override
	public void onEffectFinished(int frame) {
		parent.screen.onStagePassed();
	}
}
