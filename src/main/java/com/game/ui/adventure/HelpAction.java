/*
 * Help button listener: it fades the menu stage to transparent over 0.3 s and only then runs
 * HelpRunnable, so navigation waits for the fade.
 */
package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HelpAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    HelpAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.menu.stage.addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F, null), Actions.run(new HelpRunnable(this))));
    }
}
