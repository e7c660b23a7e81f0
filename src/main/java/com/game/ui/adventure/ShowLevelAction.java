package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ShowLevelAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    ShowLevelAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Queues a 0.3 s action on the menu stage, followed by ShowLevelRunnable.
     */
    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        this.menu.stage.a(Actions.a(Actions.b(0.0F, 0.3F, null), Actions.run(new ShowLevelRunnable(this))));
    }
}
