package com.game.ui.adventure;

/**
 * Press feedback: the touched actor pulses while held.
 */
public class ScaleButtonListener extends com.badlogic.gdx.g.a.c.g {
    @Override
    public final boolean a(com.badlogic.gdx.g.a.f event, float x, float y, int pointer, int button) {
        // Sets 0.95 first so the loop starts from the same value it returns to.
        event.d().d(0.95F);
        // Pulse the pressed actor until it is released
        event.d().a(com.badlogic.gdx.g.a.a.a_2.a(-1, com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(1.1F, 1.1F, 0.7F), com.badlogic.gdx.g.a.a.a_2.b(0.95F, 0.95F, 0.6F))));
        // Returns super's result so the base listener still decides whether the touch is handled.
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public final void b(com.badlogic.gdx.g.a.f event, float x, float y, int pointer, int button) {
        // Ends the endless loop started on press and restores 1.0 before the base release
        // handling.
        event.d().b();
        event.d().d(1.0F);
        super.b(event, x, y, pointer, button);
    }
}
