package com.game.ui.adventure;

import com.app.asset.GameData;
import com.app.asset.PageScroller;
import com.app.asset.Widget;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;

import java.util.ArrayList;

/**
 * Paged grid whose cell visibility comes from the int array stored under progressKey.
 */
public final class GridScreen implements InputProcessor, Screen {
	private int columns, rows;

	private SpriteBatch batch;
	private String progressKey;
	private PageScroller scroller;

	public GridScreen(PageScroller scroller, String progressKey) {
		this.scroller = scroller;
		this.progressKey = progressKey;
		this.columns = scroller.columns;
		this.rows = scroller.rows;
		this.batch = new SpriteBatch();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		int[] progress = GameData.getInstance().getIntArray(progressKey);
		ArrayList items = scroller.getItems();
		boolean active;
		// Cells are numbered from 1 across 7 pages of columns by rows, so the scroller needs 7 *
		// columns * rows items; with 4 by 5 that is 140, and a 100-entry array hides cells 101 to
		// 140.
		int index = 1;
		// a cell is shown when its progress entry exists and is not negative
		for (int page = 0; page < 7; page++) {
			for (int col = 0; col < columns; col++) {
				for (int row = 0; row < rows; row++) {
					active = (index - 1) < progress.length && progress[index - 1] >= 0;
					((Widget)items.get(index - 1)).visible = active;
					index = index + 1;
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		scroller.act(delta);
		
		batch.setProjectionMatrix(scroller.camera.combined);
		batch.begin();
		scroller.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		scroller.touchDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		scroller.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public void hide() {
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		scroller.touchUp(x, y, pointer, button);
		// Only touch-up reports the event as handled; down and drag return false.
		return true;
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

}
