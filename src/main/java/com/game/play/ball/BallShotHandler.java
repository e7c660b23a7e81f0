package com.game.play.ball;

import a.a.i;
import a.a.m;
import com.game.app.main.core.board.GameBoard;

public final class BallShotHandler implements m
{

	@Override
	public final void a(int event_id, a.a.a_2 data)
	{
		// Event 8 resumes the ball, then nudges, removes runs and ends the turn.
		if (event_id == 8)
		{
			Ball ball = (Ball)((i)data).s();
			GameBoard board = (GameBoard)data.j();

			ball.resume();
			board.nudgeNext(ball);
			board.tryRemoveRun(ball, 0, true);
			board.endTurn();
		}
	}
}
