/*
 * Pulses the scale of a pressed actor while the pointer is down and restores it on release.
 * touchDown and touchUp are final, so subclasses only supply clicked().
 */
package com.game.ui.adventure;

public class ScaleButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    @Override
    public final boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        event.getTarget().setScale(0.95F);
        // Pulse the pressed actor until it is released
        event.getTarget().addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER, com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.1F, 1.1F, 0.7F), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.95F, 0.95F, 0.6F))));
        // Returning ClickListener's result keeps this listener receiving the matching touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        // clearActions removes every action on the target, not only the pulse, before the scale
        // returns to 1.
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0F);
        super.touchUp(event, x, y, pointer, button);
    }
}
