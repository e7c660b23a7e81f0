/*
 * Starts a level when an unlocked level button is clicked: buttons still wearing lockedStyle are
 * ignored, otherwise the button's name is parsed as the level number and sent to the navigator
 * under "challenge".
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class LevelClickListener extends ScaleButtonListener {

	LevelClickListener(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		if (event.getListenerActor() instanceof com.badlogic.gdx.scenes.scene2d.ui.Button
		 && !((com.badlogic.gdx.scenes.scene2d.ui.Button) event.getListenerActor()).getStyle()
					.equals(screen.lockedStyle)) {
			int level = Integer.valueOf
				(event.getListenerActor().getName()).intValue();
			screen.navigator.navigate("challenge", level);
			MainGame.soundManager.playSound(18);
		}
	}

	final LevelSelectScreen2 screen;
}
