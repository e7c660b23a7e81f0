package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

/**
 * Runs when the OverScreen intro timeline completes.
 */
final class OverScreenListener implements aurelienribon.tweenengine.TweenCallback {
    final OverScreen owner;

    OverScreenListener(OverScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.labelVisible = true;
        // The layout gets input only here, so taps during the slide-in do not reach its items.
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.layout);
        // The platform hooks are optional; begin() is called only when they are set.
        if (MainGame.platformHooks != null) {
            MainGame.platformHooks.begin();
        }

    }
}
