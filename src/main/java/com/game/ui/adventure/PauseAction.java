package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class PauseAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    PauseAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Calls release() on currentAudio, which must be non-null here.
     */
    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        MainGame.currentAudio.release();
    }
}
