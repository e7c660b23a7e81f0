package com.game.puzzle.core.app.main;

import com.app.asset.Lifecycle;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs one MainGame on the real LWJGL3 backend (under Xvfb in CI) for the whole test JVM, on a
 * thread of its own, and lets tests run code on its render thread.
 */
public final class GameHarness {
    /** Counts the game's calls to the platform hooks. */
    public static final class RecordingHooks implements Lifecycle {
        public volatile int begins, ends, releases;
        @Override public void begin() { begins++; }
        @Override public void end() { ends++; }
        @Override public void release() { releases++; }
    }

    public static final RecordingHooks hooks = new RecordingHooks();
    private static MainGame game;

    public static synchronized MainGame start() throws Exception {
        if (game != null) {
            return game;
        }
        File prefs = java.nio.file.Files.createTempDirectory("prefs").toFile();
        game = new MainGame(false, hooks, "test-prefs", false, false);
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(480, 800);
            config.setPreferencesConfig(prefs.getAbsolutePath(), Files.FileType.Absolute);
            new Lwjgl3Application(game, config);
        }, "gdx");
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> game.getScreen() instanceof com.game.ui.adventure.MainMenuScreen, 60000);
        return game;
    }

    /** Runs the call on the render thread and returns its result. */
    public static <T> T onGl(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    /** Polls the condition on the render thread until it holds. */
    public static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && onGl(condition::getAsBoolean)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in " + millis + " ms");
    }

    /** A tap at design coordinates (480x800, y up) through the current input processor. */
    public static void tap(float x, float y) throws Exception {
        onGl(() -> {
            int sx = (int) (x * Gdx.graphics.getWidth() / 480f);
            int sy = (int) ((800f - y) * Gdx.graphics.getHeight() / 800f);
            Gdx.input.getInputProcessor().touchDown(sx, sy, 0, 0);
            Gdx.input.getInputProcessor().touchUp(sx, sy, 0, 0);
            return null;
        });
    }
}
