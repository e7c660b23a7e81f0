/*
 * Button listener that fades the menu stage out over 0.3 s, then runs ShowLevelRunnable, which
 * opens level select through "main_hide" with value 1.
 */
package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ShowLevelAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    ShowLevelAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.menu.stage.addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F, null), Actions.run(new ShowLevelRunnable(this))));
    }
}
