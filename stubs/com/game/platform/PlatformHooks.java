package com.game.platform;

import com.app.asset.Lifecycle;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the platform's ad and "more games" service (MainGame.platformHooks). That service
 * is not rebuilt here: each call is only logged.
 */
public final class PlatformHooks implements Lifecycle {
    @Override
    public void begin() {
        Gdx.app.log("Lifecycle", "begin (ad service stand-in)");
    }

    @Override
    public void end() {
        Gdx.app.log("Lifecycle", "end (ad service stand-in)");
    }

    @Override
    public void release() {
        Gdx.app.log("Lifecycle", "release (more-games stand-in)");
    }
}
