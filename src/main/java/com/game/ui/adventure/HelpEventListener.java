package com.game.ui.adventure;

final class HelpEventListener implements a.a.m {

	HelpEventListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a(int i, a.a.a_2 tween) {
		if (i == 8)
			com.badlogic.gdx.h.d.setInputProcessor(screen.layout);
	}

	final HelpScreen screen;
}
