package com.game.ui.adventure;

import com.app.asset.Task;
import com.game.app.main.core.board.BoardState;
import com.game.puzzle.core.app.score.ScoreTracker;

final class TimeUpHandler implements Task {
	final GameScreen screen;
	TimeUpHandler(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public void perform() {
		// At or above the targetCount threshold the time-up panel plays and its callback passes
		// the stage; below it the board goes to OverState.
		if (ScoreTracker.getScore() >= screen.targetCount) {
			screen.noteManager.setState(BoardState.TimeUpState);
			screen.hudEffects.showTimeUpEffect(BoardState.TimeUpState, new TimeUpAnimationHandler(this));
		} else {
			screen.noteManager.setState(BoardState.OverState);
		}
	}
}
