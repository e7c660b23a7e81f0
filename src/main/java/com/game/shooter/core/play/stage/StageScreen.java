/*
 * Sets up the level's stage view: a centred 480 by 800 orthographic camera, a UiScreen built from
 * the stage name, made the Gdx input processor, plus one shared SpriteBatch. Drawing is split over
 * three passes that each begin and end the batch: renderBackground draws layer 1, render draws
 * layer 0 and every added track, and renderForeground draws layer 2, the track overlays and, when
 * showWarning is set, the side frame. dispose releases the batch and clears the stage.
 */
package com.game.shooter.core.play.stage;

import com.app.asset.AssetLoader;
import com.app.asset.UiScreen;
import com.game.app.main.core.board.NoteData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;

import java.util.ArrayList;

/**
 * 关卡古动界面
 * 
 */
public final class StageScreen {

	private Camera camera;

	private SpriteBatch batch;

	private UiScreen stage;

	private AssetLoader assets;

	private Sprite sideFrame;

	private ArrayList tracks = new ArrayList();

	/**
	 * Static, so it switches the side frame for every StageScreen at once.
	 */
	public static boolean showWarning = true;
	
	Screen gameScreen;

	public StageScreen(Screen gameScreen,AssetLoader assetLoader, String stageName) {
		sideFrame = assetLoader.createSprite("stage", "right");
		camera = new OrthographicCamera(480, 800);
		// Centring at 240, 400 makes the view cover 0 to 480 across and 0 to 800 up, the design
		// space used by the level data.
		camera.position.set(240, 400, 0);
		camera.update();
		this.assets = assetLoader;
		stage = new UiScreen(stageName, camera, assets);
		batch = new SpriteBatch(100);
		stage.loadItems();
		this.gameScreen=gameScreen;
		stage.setListener(new PauseEventListener(this));
		// Input goes to this screen's stage from now on, replacing any processor set before, so
		// the newest StageScreen receives touches.
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * 场景摄影机
	 */
	public final Camera getCamera() {
		return camera;
	}

	public final void render(float delta) {
		batch.setProjectionMatrix(camera.combined);
		// Layer 0 is drawn opaque, and blending is turned back on before tracks draw over it.
		batch.disableBlending();
		batch.begin();
		stage.drawLayer(batch, 0);
		batch.enableBlending();
		for (int i = 0; i < tracks.size(); i++) {
			NoteData track = (NoteData) tracks.get(i);
			track.draw(batch, delta);
		}
		batch.end();
	}

	/**
	 * 在关卡界面添加一个track
	 */
	public final void addTrack(NoteData track) {
		tracks.add(track);
		// Each track gets its own sprites. The warning texture is split into two 26 by 17 frames
		// side by side.
		track.setDestinationSprites(assets.createSprite("stage", "dst0"), assets.createSprite("stage", "dst1"));
		Sprite warning = assets.createSprite("stage", "arrow_warn");
		track.setWarningSprites(new Sprite(warning, 0, 0, 26, 17), new Sprite(warning,
				26, 0, 26, 17));
	}

	public final UiScreen getStage() {
		return stage;
	}

	public final void renderBackground() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		stage.drawLayer(batch, 1);
		batch.end();
	}

	public final void renderForeground() {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		stage.drawLayer(batch, 2);
		for (int i = 0; i < tracks.size(); i++) {
			NoteData track = (NoteData) tracks.get(i);
			track.drawOverlay(batch);
		}
		if (showWarning) {
			sideFrame.draw(batch);
		}
		batch.end();
	}

	public final void dispose() {
		batch.dispose();
		stage.clear();
	}
}
