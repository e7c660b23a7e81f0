package com.game.play.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.app.main.core.board.GameBoard;

public final class BallShotHandler implements TweenCallback
{

	@Override
	public final void onEvent(int type, BaseTween<?> source)
	{
		// The COMPLETE event resumes the ball, then nudges, removes runs and ends the turn.
		if (type == TweenCallback.COMPLETE)
		{
			Ball ball = (Ball)((Tween)source).getTarget();
			GameBoard board = (GameBoard)source.getUserData();

			ball.resume();
			board.nudgeNext(ball);
			board.matchChain(ball, 0, true);
			board.endTurn();
		}
	}
}
