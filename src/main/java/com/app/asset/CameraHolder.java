package com.app.asset;

/** Singleton holder for the orthographic camera and an input multiplexer. */
public final class CameraHolder {
    private static CameraHolder instance;
    private com.badlogic.gdx.graphics.Camera camera;
    private float viewHeight = 800.0f;
    com.badlogic.gdx.InputMultiplexer inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();

    /** Get the singleton instance. */
    public static CameraHolder getInstance() {
        // Created lazily on first use; every later call returns the same holder.
        if (instance == null) {
            instance = new CameraHolder();
        }
        return instance;
    }

    /** Get or create the camera, positioned at (240, 400, 0). */
    public final com.badlogic.gdx.graphics.Camera getCamera() {
        // Built only once, so changing viewHeight after the first call has no effect.
        if (this.camera == null) {
        	float width=480.0f;
            this.camera = new com.badlogic.gdx.graphics.OrthographicCamera(width,this.viewHeight);
            // Centring makes world (0,0) the bottom-left corner: 480 / 2 = 240 and 800 / 2 = 400.
            this.camera.position.set(width/2.0f, this.viewHeight/2.0f, 0.0f);
            this.camera.update();
        }
        return this.camera;
    }
}
