package com.game.ui.adventure;

final class BackClickListener extends ScaleButtonListener {

	BackClickListener(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(com.badlogic.gdx.g.a.f f) {
		screen.stage.a(
		com.badlogic.gdx.g.a.a.a_2.a(
		com.badlogic.gdx.g.a.a.a_2.b(0.0F, 0.3F, null),
		com.badlogic.gdx.g.a.a.a_2.a(new BackTransitionRunnable(this))));
	}

	final LevelSelectScreen2 screen;
}
