/*
 * When run, makes the main menu's stage the input processor, so its buttons receive touches again.
 */
package com.game.ui.adventure;

import com.badlogic.gdx.Gdx;

final class RestoreInputRunnable implements Runnable {
    final MainMenuScreen menu;

    RestoreInputRunnable(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        Gdx.input.setInputProcessor(this.menu.stage);
    }
}
