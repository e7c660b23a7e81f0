package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class PauseAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    PauseAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Calls release() on platformHooks, which must be non-null here.
     */
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        MainGame.platformHooks.release();
    }
}
