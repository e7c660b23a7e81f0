package com.game.ui.adventure;

import com.app.asset.SpriteUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputAdapter;
import com.game.shooter.core.play.level.LevelData;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Touch routing order: the pause button first, then a press inside the shooter's area sets
 * pressedOnShooter, otherwise the point goes to the shooter as a drag.
 */
final class BoardTouchHandler extends InputAdapter {
	Vector3 touchPoint = new Vector3();
	Vector3 designPoint = new Vector3();
	Vector3 dragPoint = new Vector3();
	final GameScreen screen;
	BoardTouchHandler(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean keyDown(int keycode) {
		return super.keyDown(keycode);
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		dragPoint.set(x, y, 0);
		screen.camera.unproject(dragPoint);
		// While pressedOnShooter is set, drags never reach the shooter; only a press outside the
		// shooter's area clears it.
		if (screen.pressedOnShooter) {
			return false;
		}
		screen.shooter.onDrag(dragPoint);
		return super.touchDragged(x, y, pointer);
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0);
		screen.camera.unproject(touchPoint);
		// the pause button is tested in design coordinates
		designPoint.x = LevelData.toDesignWidth(touchPoint.x);
		designPoint.y = LevelData.toDesignHeight(touchPoint.y);
		if (SpriteUtils.containsPoint(designPoint, screen.pauseButton.getBoundingRectangle())) {
			screen.pauseButton.togglePressed();
			return true;
		}
		// A press inside the area only sets pressedOnShooter; a release inside it then swaps the
		// balls instead of firing.
		if (screen.shooter.isInside(touchPoint.x, touchPoint.y)) {
			screen.pressedOnShooter = true;
			return false;
		}
		screen.pressedOnShooter = false;
		screen.shooter.onDrag(touchPoint);
		return false;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		touchPoint.set(x, y, 0);
		screen.camera.unproject(touchPoint);
		// Sent on every touch-up wherever it lands, before the hit test below.
		screen.pauseButton.release();
		designPoint.x = LevelData.toDesignWidth(touchPoint.x);
		designPoint.y = LevelData.toDesignHeight(touchPoint.y);
		if (SpriteUtils.containsPoint(designPoint, screen.pauseButton.getBoundingRectangle())) {
			screen.pause();
			MainGame.soundManager.playSound(18);
			return true;
		}
		if (screen.pressedOnShooter && screen.shooter.isInside(touchPoint.x, touchPoint.y)) {
			screen.shooter.swapBalls();
			return false;
		}
		// The release point is delivered as a drag first, then as the release.
		screen.shooter.onDrag(touchPoint);
		screen.shooter.onRelease(touchPoint);
		return super.touchUp(x, y, pointer, button);
	}
}
