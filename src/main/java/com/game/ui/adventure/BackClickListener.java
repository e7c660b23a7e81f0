/*
 * Back button handler for the level-select screen: a click fades the whole stage to transparent
 * over 0.3 seconds, and only then BackTransitionRunnable leaves the screen.
 */
package com.game.ui.adventure;

final class BackClickListener extends ScaleButtonListener {

	BackClickListener(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		screen.stage.addAction(
		com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
		com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.3F, null),
		com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new BackTransitionRunnable(this))));
	}

	final LevelSelectScreen2 screen;
}
