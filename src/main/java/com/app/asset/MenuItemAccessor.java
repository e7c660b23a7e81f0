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
			returnValues[0] = effect.b();
			r = 1;
		break;

		case 2:
			returnValues[0] = effect.c();
			r = 1;
		break;

		case 3:
			returnValues[0] = effect.b();
			returnValues[1] = effect.c();
			returnValues[2] = effect.h();
			r = 2;
		break;

		case 4:
			returnValues[0] = effect.b();
			returnValues[1] = effect.c();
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
			effect.a(value[0]);
		break;

		case 2:
			effect.b(value[0]);
		break;

		case 3:
			effect.a(value[0]);
			effect.b(value[1]);
		break;

		case 4:
			effect.a(value[0]);
			effect.b(value[1]);
			effect.e(value[2]);
		break;
		}
	}
}
