package com.game.play.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.app.main.core.board.GameBoard;

public final class BallShotHandler implements TweenCallback
{

	@Override
	public final void onEvent(int event_id, BaseTween<?> data)
	{
		// Event 8 resumes the ball, then nudges, removes runs and ends the turn.
		if (event_id == TweenCallback.COMPLETE)
		{
			Ball ball = (Ball)((Tween)data).getTarget();
			GameBoard board = (GameBoard)data.getUserData();

			ball.resume();
			board.nudgeNext(ball);
			board.matchChain(ball, 0, true);
			board.endTurn();
		}
	}
}
