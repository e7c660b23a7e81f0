/*
 * Stage that scrolls its first actor down to a target offset and then plays an intro animation on
 * a separate content actor. act lowers offset by 100 units per second until it reaches
 * targetOffset, repositioning actor 0 each frame. On arrival the content flies in, grows, spins
 * and fades in, then swings forever. setContent and at least one added actor are needed before act
 * scrolls, and reset and applyScroll restart from the map height.
 */
package com.game.ui.adventure;

public final class SlideInStage extends com.badlogic.gdx.scenes.scene2d.Stage {

	public SlideInStage(float width, float height) {
		super(new com.badlogic.gdx.utils.viewport.StretchViewport(480F, 800F));
		// Starting at 214 with a target of 0, the scroll takes 2.14 seconds at 100 units per
		// second.
		offset = 214F;
		targetOffset = 0.0F;
	}

	public final void act(float delta) {
		super.act(delta);
		// Runs only while offset is above the target, so the intro plays once per arrival and a
		// target above offset causes no movement.
		if (offset > targetOffset) {
			offset -= 100F * delta;
			// Clamping keeps the last step from overshooting and makes the arrival check below
			// pass on that same frame.
			if (offset < targetOffset)
				offset = targetOffset;
			getActors().get(0).setPosition(0.0F, offset);
			if (offset <= targetOffset) {
				content.setScale(0.0F);
				content.clearActions();
				content.setRotation(0.0F);
				content.getColor().a = 0.0F;
				content.setPosition(0.0F, 620F);
				// The content starts scaled to 0 and transparent at y 620, reaches y 320 full size
				// at -720 degrees after one second, then swings forever between -765 and -675, 45
				// degrees either side.
				content.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
						com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
								com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0.0F, 320F, 1.0F),
								com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 1.0F),
								com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-720F, 1.0F, null),
								com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 1.0F, null)),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(
								com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER,
								com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
										com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-765F, 1.0F, null),
										com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-675F, 1.0F, null)))));
			}
		}
	}

	public final boolean touchDragged(int x, int y, int pointer) {
		return super.touchDragged(x, y, pointer);
	}

	public final boolean touchDown(int x, int y, int pointer, int button) {
		return super.touchDown(x, y, pointer, button);
	}

	public final void setScrollY(float y) {
		targetOffset = y;
	}

	public final boolean touchUp(int x, int y, int pointer, int button) {
		return super.touchUp(x, y, pointer, button);
	}

	public final void setContent(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		content = actor;
	}

	public final void reset() {
		// Puts actor 0 at mapHeight - 800 and hides the content with scale 0, so if that is above
		// the target the next act scrolls from there and replays the intro on arrival.
		offset = AdventureScreen.mapHeight - 800;
		content.setScale(0.0F);
		getActors().get(0).setPosition(0.0F, offset);
		content.clearActions();
	}

	public final void applyScroll() {
		// Plays the intro at once, shifted by -(mapHeight - 800) to match actor 0's offset; with
		// mapHeight 1200 the content starts at y 220 and ends at -80. If the target is lower, act
		// still scrolls and restarts the intro on arrival.
		offset = AdventureScreen.mapHeight - 800;
		content.setScale(0.0F);
		getActors().get(0).setPosition(0.0F, offset);
		content.setScale(0.0F);
		content.clearActions();
		content.setRotation(0.0F);
		content.getColor().a = 0.0F;
		content.setPosition(0.0F,
				620 + (0 - (AdventureScreen.mapHeight - 800)));
		content.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
						com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(
								0.0F,
								320 + (0 - (AdventureScreen.mapHeight - 800)),
								1.0F), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 1.0F),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-720F, 1.0F, null),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 1.0F, null)),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(
						com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER,
						com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
								com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-765F, 1.0F, null),
								com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-675F, 1.0F, null)))));
	}

	private float offset;
	private float targetOffset;
	private com.badlogic.gdx.scenes.scene2d.Actor content;
}
