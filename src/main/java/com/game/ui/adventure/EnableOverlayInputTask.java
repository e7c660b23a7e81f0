/*
 * Makes the adventure screen's stage the input processor when show()'s fade-in ends, so taps only
 * count from then on.
 */
package com.game.ui.adventure;

final class EnableOverlayInputTask implements Runnable {
    final AdventureScreen owner;

    EnableOverlayInputTask(AdventureScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.stage);
    }
}
