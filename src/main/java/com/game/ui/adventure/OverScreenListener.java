package com.game.ui.adventure;

import com.app.asset.Lifecycle;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Runs when the OverScreen intro timeline completes.
 */
final class OverScreenListener implements a.a.m {
    final OverScreen owner;

    OverScreenListener(OverScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int type, a.a.a_2 source) {
        this.owner.award = true;
        // The stage gets input only here, so taps during the slide-in do not reach its items.
        com.badlogic.gdx.h.d.setInputProcessor(this.owner.stage);
        // Audio is optional; begin() is called only when a current instance exists.
        if (MainGame.currentAudio != null) {
            MainGame.currentAudio.begin();
            Lifecycle current = MainGame.currentAudio;
        }

    }
}
