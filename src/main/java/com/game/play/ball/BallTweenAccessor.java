package com.game.play.ball;

import aurelienribon.tweenengine.TweenAccessor;
import com.game.app.main.core.board.GameBoard;

/**
 * Tween types: 1 is x, 2 is y, 3 and 4 are x, y and angle, 33 and 34 move the whole frame ring,
 * and 44 only pushes the next piece clear.
 */
public class BallTweenAccessor implements TweenAccessor
{

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues)
	{
		int returnValuesSize = 0;

		Ball ball = (Ball)target;
		switch (tweenType)
		{
			case 1:
			{
				returnValues[0] = ball.getX();
				returnValuesSize = 1;
				break;
			}
			case 2:
			{
				returnValues[0] = ball.getY();
				returnValuesSize = 1;
				break;
			}
			case 3:
			case 33:
			{
				returnValues[0] = ball.getX();
				returnValues[1] = ball.getY();
				// Types 3 and 33 start from a fixed angle of 90, not the ball's current angle.
				returnValues[2] = 90;
				returnValuesSize = 3;
				break;
			}
			case 4:
			{
				returnValues[0] = ball.getX();
				returnValues[1] = ball.getY();
				returnValues[2] = ball.getAngle();
				returnValuesSize = 3;
				break;
			}
			case 34:
			{
				returnValues[0] = ball.getX();
				returnValues[1] = ball.getY();
				returnValues[2] = ball.getAngle();
				returnValuesSize = 3;
				break;
			}
			case 44:
			{
				returnValues[1] = ball.getAngle();
				returnValuesSize = 2;
				break;
			}
			default:
			{
				assert (false);
				returnValuesSize = -1;
			}
		}
		return returnValuesSize;
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues)
	{
		Ball ball = (Ball)target;
		switch (tweenType)
		{
			case 1:
			{
				ball.setX(newValues[0]);
				break;
			}
			case 2:
			{
				ball.setY(newValues[0]);
				break;
			}
			case 3:
			{
				ball.setPosition(newValues);
				break;
			}
			case 4:
			{
				// After the move, the board pushes the next piece forward while it overlaps this ball;
				// a ball without a board just moves.
				ball.setPosition(newValues);
				GameBoard board = ball.getBoard();
				if (board != null)
				{
					board.closeGap(ball);
				}
				break;
			}
			case 33:
			case 34:
			{
				ball.setRingPosition(newValues);
				break;
			}
			case 44:
			{
				// Type 44 requires a board to be set on the ball.
				ball.getBoard().closeGap(ball);
				break;
			}
			default:
			{
				assert (false);
			}
		}
	}
}
