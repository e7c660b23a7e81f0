/*
 * Builds an LWJGL3 configuration with a title and a windowed size, then hands it with a new
 * MainGame to Lwjgl3Application, whose constructor runs the game loop until the window closes.
 */
package com.game.puzzle.core.app.main;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.platform.PlatformHooks;

/**
 * Desktop start: opens a 480x800 window running the game.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ball Shooter");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new MainGame(false, new PlatformHooks(), "ballshooter", false, false), config);
    }
}
