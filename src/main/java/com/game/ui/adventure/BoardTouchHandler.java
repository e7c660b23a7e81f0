package com.game.ui.adventure;

import com.app.asset.SpriteUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.q;
import com.game.shooter.core.play.level.LevelData;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Touch routing order: the pause button first, then a press inside the rules' area sets ready,
 * otherwise the point goes to the rules as a drag.
 */
final class BoardTouchHandler extends q {
	Vector3 touchPoint = new Vector3();
	Vector3 stagePoint = new Vector3();
	Vector3 downPoint = new Vector3();
	final GameScreen screen;
	BoardTouchHandler(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean a(int keycode) {
		return super.a(keycode);
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		downPoint.a(x, y, 0);
		screen.camera.a(downPoint);
		// While ready is set, drags never reach the rules; only a press outside the rules' area
		// clears it.
		if (screen.ready) {
			return false;
		}
		screen.rules.onDrag(downPoint);
		return super.touchDragged(x, y, pointer);
	}
	@Override
	public boolean a(int x, int y, int pointer, int button) {
		touchPoint.a(x, y, 0);
		screen.camera.a(touchPoint);
		// the pause button is tested in design coordinates
		stagePoint.a = LevelData.toDesignWidth(touchPoint.a);
		stagePoint.b = LevelData.toDesignHeight(touchPoint.b);
		if (SpriteUtils.containsPoint(stagePoint, screen.pauseButton.getBounds())) {
			screen.pauseButton.press();
			return true;
		}
		// A press inside the area only sets ready; the matching release then cancels instead of
		// releasing.
		if (screen.rules.isInside(touchPoint.a, touchPoint.b)) {
			screen.ready = true;
			return false;
		}
		screen.ready = false;
		screen.rules.onDrag(touchPoint);
		return false;
	}
	@Override
	public boolean b(int x, int y, int pointer, int button) {
		touchPoint.a(x, y, 0);
		screen.camera.a(touchPoint);
		// Sent on every touch-up wherever it lands, before the hit test below.
		screen.pauseButton.release();
		stagePoint.a = LevelData.toDesignWidth(touchPoint.a);
		stagePoint.b = LevelData.toDesignHeight(touchPoint.b);
		if (SpriteUtils.containsPoint(stagePoint, screen.pauseButton.getBounds())) {
			screen.pauseGame();
			MainGame.adventureConfig.playSound(18);
			return true;
		}
		if (screen.ready && screen.rules.isInside(touchPoint.a, touchPoint.b)) {
			screen.rules.cancel();
			return false;
		}
		// The release point is delivered as a drag first, then as the release.
		screen.rules.onDrag(touchPoint);
		screen.rules.onRelease(touchPoint);
		return super.b(x, y, pointer, button);
	}
}
