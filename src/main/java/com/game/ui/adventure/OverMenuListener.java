package com.game.ui.adventure;

final class OverMenuListener implements a.a.m {

	OverMenuListener(HelpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a(int i, a.a.a_2 tween) {
		if (i == 8)
			screen.game.showScreen("over_menu");
	}

	final HelpScreen screen;
}
