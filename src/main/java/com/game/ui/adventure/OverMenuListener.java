/*
 * Runs when the help screen's slide-out timeline completes, then navigates to "over_menu"; other
 * tween events are ignored.
 */
package com.game.ui.adventure;

final class OverMenuListener implements aurelienribon.tweenengine.TweenCallback {

	OverMenuListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> tween) {
		if (type == aurelienribon.tweenengine.TweenCallback.COMPLETE)
			screen.navigator.navigate("over_menu");
	}

	final HelpScreen screen;
}
