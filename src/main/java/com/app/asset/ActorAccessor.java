/*
 * Lets the tween engine read and write an Effect's values by tween type. Type 1 is position (two
 * values), 2 is scale, 3 is alpha and 4 is path position. getValues fills the buffer and returns
 * how many slots it used, or -1 for an unknown type. setValues writes the values back.
 */
package com.app.asset;

/**
 * Tween accessor.
 */
public class ActorAccessor implements aurelienribon.tweenengine.TweenAccessor
{
	private com.badlogic.gdx.math.Path<com.badlogic.gdx.math.Vector2> path;
	private com.badlogic.gdx.math.Vector2 point;

	private float scale = 0;

	@Override
	public final int getValues(Object target, int id, float value[])
	{
		int count = 0;
		Effect effect = (Effect)target;
		switch (id)
		{
		default:
			assert false;
			count = -1;
		break;

		case 1: 
			value[0] = effect.getX();
			value[1] = effect.getY();
			count = 2;
		break;

		case 2:
			value[0] = effect.getScale();
			count = 1;
		break;
		case 3:
			// Reads only the alpha of the colour returned by getColor.
			value[0] = effect.getColor().a;
			count = 1;
		break;

		case 4:
			value[0] = effect.getPathPosition();
			count = 1;
		break;
		}
		return count;
	}

	@Override
	public final void setValues(Object target, int id, float value[])
	{
		Effect effect = (Effect)target;
		switch (id)
		{
		default:
			assert false;
		break;

		case 1:
			effect.setPosition(value[0], value[1]);
		break;

		case 2:
			effect.setScale(value[0]);
		break;

		case 3: 
			effect.setAlpha(value[0]);
		break;

		case 4: 
			// Adds value[0] times the scale field to the current path position rather than setting
			// it outright. It then uses point as scratch to move the effect onto path at that
			// position, so path and point must be set before a type-4 tween.
			effect.setPathPosition(effect.getPathPosition() + scale * value[0]);

			path.valueAt(point, effect.getPathPosition());
			effect.setPosition(point.x, point.y);
		break;
		}
		
	}
}
