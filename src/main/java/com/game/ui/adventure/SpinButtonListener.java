/*
 * Spins a pressed actor while the pointer is down and resets its scale on release; subclasses such
 * as ContinueClickListener supply clicked().
 */
package com.game.ui.adventure;

public class SpinButtonListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    @Override
    public final boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        // Starting at rotation 0 matches the instant rotateTo(0, 0) that opens each cycle. Each
        // cycle turns -3600 degrees, ten clockwise turns, in 10.2 s, about 353 degrees per second.
        event.getTarget().setRotation(0.0F);
        // Keep spinning the pressed actor until it is released
        event.getTarget().addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER, com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(0.0F, 0.0F, null), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-3600.0F, 10.2F, null))));
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        // clearActions stops the spin along with any other action on the target.
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0F);
        super.touchUp(event, x, y, pointer, button);
    }
}
