package com.game.ui.adventure;

import com.app.asset.engine.core.AudioController;
import com.app.asset.GameData;
import com.app.asset.PageScroller;
import com.app.asset.Widget;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.B;
import com.badlogic.gdx.z;
import com.game.puzzle.core.app.main.MainGame;

import java.util.ArrayList;

/**
 * Paged grid whose cell visibility comes from the int array stored under layoutName.
 */
public final class GridScreen implements InputProcessor, z {
	private int columns, rows;

	private B batch;
	private String layoutName;
	private PageScroller board;

	@Override
	public void a() {
		Gdx.input.setInputProcessor(this);
		int[] gridMap = GameData.getInstance().getIntArray(layoutName);
		ArrayList items = board.getItems();
		boolean active;
		// Cells are numbered from 1 across 7 pages of columns by rows, so the board needs 7 *
		// columns * rows items; with 4 by 5 that is 140, and a 100-entry layout hides cells 101 to
		// 140.
		int index = 1;
		// a cell is shown when its layout entry exists and is not negative
		for (int i = 0; i < 7; i++) {
			for (int col = 0; col < columns; col++) {
				for (int j = 0; j < rows; j++) {
					active = (index - 1) < gridMap.length && gridMap[index - 1] >= 0;
					((Widget)items.get(index - 1)).visible = active;
					index = index + 1;
				}
			}
		}
		PageScroller scroller = board;
		AudioController audio = MainGame.currentAudio;
	}

	@Override
	public void a(float delta) {
		board.act(delta);
		
		batch.a(board.camera.f);
		batch.a();
		board.draw(batch);
		batch.b();
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean a(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		board.touchDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		board.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public void b() {
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {
		board.touchUp(x, y, pointer, button);
		// Only touch-up reports the event as handled; down and drag return false.
		return true;
	}

	@Override
	public void c() {
	}

	@Override
	public boolean c(int amount) {
		return false;
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
	}

}
