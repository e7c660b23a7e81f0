/*
 * Pool whose new Balls all take the colour index given at construction.
 */
package com.game.play.ball;

import com.badlogic.gdx.utils.Pool;

public final class BallPool extends Pool
{

	private int colorIndex = 0;

	public BallPool(int color)
	{
		this.colorIndex = color;
	}

	@Override
	protected final Object newObject()
	{
		// Ball.setSpriteSheets must run before this, because the constructor copies that colour's
		// sprites.
		return new Ball(this.colorIndex, 0);
	}
}
