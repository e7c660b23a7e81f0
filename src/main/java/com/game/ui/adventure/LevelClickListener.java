package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class LevelClickListener extends ScaleButtonListener {

	LevelClickListener(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(com.badlogic.gdx.g.a.f event) {
		// Locked buttons still carry lockedStyle. Only show swapping a button to unlockedStyle
		// lets its clicks through.
		if (event.d() instanceof com.badlogic.gdx.g.a.b.a_2
		 && !((com.badlogic.gdx.g.a.b.a_2) event.d()).E()
					.equals(screen.lockedStyle)) {
			// The level comes from the button's string, so that string must be the bare level
			// number.
			int l = Integer.valueOf
				(event.d().s()).intValue();
			screen.game.showScreen("challenge", l);
			MainGame.adventureConfig.trigger(18);
		}
	}

	final LevelSelectScreen2 screen;
}
