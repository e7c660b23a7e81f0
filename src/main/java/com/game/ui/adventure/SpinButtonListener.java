package com.game.ui.adventure;

/**
 * Press feedback: the touched actor spins while held.
 */
public class SpinButtonListener extends com.badlogic.gdx.g.a.c.g {
    @Override
    public final boolean a(com.badlogic.gdx.g.a.f event, float x, float y, int pointer, int button) {
        event.d().e(0.0F);
        // Keep spinning the pressed actor until it is released
        event.d().a(com.badlogic.gdx.g.a.a.a_2.a(-1, com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.a(0.0F, 0.0F, null), com.badlogic.gdx.g.a.a.a_2.a(-3600.0F, 10.2F, null))));
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public final void b(com.badlogic.gdx.g.a.f event, float x, float y, int pointer, int button) {
        // Ends the endless spin loop started on press before the base release handling.
        event.d().b();
        event.d().d(1.0F);
        super.b(event, x, y, pointer, button);
    }
}
