package com.app.asset;

/**
 * Tween accessor.
 */
public class ActorAccessor implements aurelienribon.tweenengine.TweenAccessor
{
	private com.badlogic.gdx.math.Path<com.badlogic.gdx.math.Vector2> path;
	private com.badlogic.gdx.math.Vector2 point;

	private float scale = 0;

	/**
	 * Returns the slots filled: 2 for position (id 1), 1 for ids 2 to 4, and -1 for unknown ids
	 * when assertions are off.
	 */
	@Override
	public final int getValues(Object target, int id, float value[])
	{
		final int x = 0;
		int r = 0;
		Effect effect = (Effect)target;
		switch (id)
		{
		default:
			assert false;
			r = -1;
		break;

		case 1: 
			value[x] = effect.getX();
			value[x + 1] = effect.getY();
			r = 2;
		break;

		case 2:
			value[x] = effect.getScale();
			r = 1;
		break;
		case 3:
			// Reads only the alpha of the colour returned by getColor.
			value[x] = effect.getColor().a;
			r = 1;
		break;

		case 4:
			value[x] = effect.getPathPosition();
			r = 1;
		break;
		}
		return r;
	}

	@Override
	public final void setValues(Object o, int id, float value[])
	{
		Effect effect = (Effect)o;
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
			effect.setPathPosition(effect.getPathPosition() + scale * value[0]);

			path.valueAt(point, effect.getPathPosition());
			effect.setPosition(point.x, point.y);
		break;
		}
		
	}
}
