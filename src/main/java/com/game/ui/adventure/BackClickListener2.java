package com.game.ui.adventure;

/**
 * Back button: it waits for a stage action before navigating.
 */
final class BackClickListener2 extends ScaleButtonListener {
    final AdventureScreen owner;

    BackClickListener2(AdventureScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        // Navigation runs in ReturnToMenuTask after the 0.3 s action.
        this.owner.stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(0.0F, 0.3F, null), com.badlogic.gdx.g.a.a.a_2.a(new ReturnToMenuTask(this))));
    }
}
