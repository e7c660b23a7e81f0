package com.game.ui.adventure;

final class HelpEventListener implements aurelienribon.tweenengine.TweenCallback {

	HelpEventListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int i, aurelienribon.tweenengine.BaseTween<?> tween) {
		if (i == 8)
			com.badlogic.gdx.Gdx.input.setInputProcessor(screen.layout);
	}

	final HelpScreen screen;
}
