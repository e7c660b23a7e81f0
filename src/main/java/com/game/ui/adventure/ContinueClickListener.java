/*
 * Handles the map's continue button. A click fades the stage out over 0.3 s and then runs
 * AdvanceLevelTask, which calls advanceLevel(), and the parent class spins the button while it is
 * held.
 */
package com.game.ui.adventure;

final class ContinueClickListener extends SpinButtonListener {
    final AdventureScreen owner;

    ContinueClickListener(AdventureScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.owner.stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.3F, null), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new AdvanceLevelTask(this))));
    }
}
