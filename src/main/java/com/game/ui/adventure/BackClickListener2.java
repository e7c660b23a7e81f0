/*
 * Handles the map's back button. A click fades the whole stage to alpha 0 over 0.3 s and then runs
 * ReturnToMenuTask, and the parent class pulses the button while it is held.
 */
package com.game.ui.adventure;

final class BackClickListener2 extends ScaleButtonListener {
    final AdventureScreen owner;

    BackClickListener2(AdventureScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        // Navigation waits until the fade ends, because the sequence runs the task only after the
        // alpha action completes.
        this.owner.stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.3F, null), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ReturnToMenuTask(this))));
    }
}
