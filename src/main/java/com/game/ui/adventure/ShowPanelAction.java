package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ShowPanelAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    ShowPanelAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Queues a 0.3 s action on the menu stage, followed by ShowPanelRunnable.
     */
    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        this.menu.stage.a(Actions.a(Actions.b(0.0F, 0.3F, null), Actions.run(new ShowPanelRunnable(this))));
    }
}
