/*
 * Tween callback for the help screen's slide-in; when the timeline completes it gives input to the
 * layout so items can be clicked.
 */
package com.game.ui.adventure;

final class HelpEventListener implements aurelienribon.tweenengine.TweenCallback {

	HelpEventListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> tween) {
		if (type == aurelienribon.tweenengine.TweenCallback.COMPLETE)
			com.badlogic.gdx.Gdx.input.setInputProcessor(screen.layout);
	}

	final HelpScreen screen;
}
