package com.game.ui.adventure;

final class OverMenuListener implements aurelienribon.tweenengine.TweenCallback {

	OverMenuListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int i, aurelienribon.tweenengine.BaseTween<?> tween) {
		if (i == 8)
			screen.game.navigate("over_menu");
	}

	final HelpScreen screen;
}
