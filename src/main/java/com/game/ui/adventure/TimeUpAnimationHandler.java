package com.game.ui.adventure;

import com.app.asset.IntListener;

/**
 * Calls onStagePassed on any index change; the index value is ignored.
 */
final class TimeUpAnimationHandler implements IntListener {
	final TimeUpHandler parent;
	TimeUpAnimationHandler(TimeUpHandler parent) {
		this.parent = parent;
	}
	@Override
	public void onEffectFinished(int index) {
		parent.screen.onStagePassed();
	}
}
