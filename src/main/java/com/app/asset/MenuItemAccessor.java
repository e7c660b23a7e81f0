package com.app.asset;

public class MenuItemAccessor implements aurelienribon.tweenengine.TweenAccessor
{
	public MenuItemAccessor()
	{
	}

	@Override
	public final int getValues(Object target, int tweenType, float returnValues[])
	{
		// Returns the number of values written. Unknown types fail the assertion when assertions
		// are enabled; otherwise they return -1.
		int r = 0;
		MenuItem effect = (MenuItem)target;
		switch (tweenType)
		{
		default:
			assert false;
			r = -1;
		break;

		case 1: 
			returnValues[0] = effect.getX();
			r = 1;
		break;

		case 2:
			returnValues[0] = effect.getY();
			r = 1;
		break;

		case 3:
			returnValues[0] = effect.getX();
			returnValues[1] = effect.getY();
			r = 2;
		break;

		case 4:
			returnValues[0] = effect.getX();
			returnValues[1] = effect.getY();
			returnValues[2] = effect.getScaleX();
			r = 3;
		break;
		}
		return r;
	}

	@Override
	public final void setValues(Object target, int id, float[] value)
	{
		MenuItem effect = (MenuItem)target;
		switch (id)
		{
		// Unknown ids change nothing when assertions are disabled.
		default:
			assert false;
		break;

		case 1:
			effect.setX(value[0]);
		break;

		case 2:
			effect.setY(value[0]);
		break;

		case 3:
			effect.setX(value[0]);
			effect.setY(value[1]);
		break;

		case 4:
			effect.setX(value[0]);
			effect.setY(value[1]);
			effect.setScale(value[2]);
		break;
		}
	}
}
