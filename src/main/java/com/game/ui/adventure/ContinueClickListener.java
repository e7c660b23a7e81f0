package com.game.ui.adventure;

/**
 * Continue button: opens the next level after a stage action.
 */
final class ContinueClickListener extends SpinButtonListener {
    final AdventureScreen owner;

    ContinueClickListener(AdventureScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        // advanceLevel runs in AdvanceLevelTask only after the 0.3 s action.
        this.owner.stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(0.0F, 0.3F, null), com.badlogic.gdx.g.a.a.a_2.a(new AdvanceLevelTask(this))));
    }
}
