/*
 * Lets the tween engine animate a MenuItem: type 1 tweens x, 2 tweens y, 3 tweens both, and 4
 * tweens x, y and scale. getValues returns the number of buffer slots filled, or -1 for an unknown
 * type. setValues writes the same slots back.
 */
package com.app.asset;

public class MenuItemAccessor implements aurelienribon.tweenengine.TweenAccessor
{
	public MenuItemAccessor()
	{
	}

	@Override
	public final int getValues(Object target, int tweenType, float returnValues[])
	{
		int count = 0;
		MenuItem item = (MenuItem)target;
		switch (tweenType)
		{
		default:
			assert false;
			count = -1;
		break;

		case 1: 
			returnValues[0] = item.getX();
			count = 1;
		break;

		case 2:
			returnValues[0] = item.getY();
			count = 1;
		break;

		case 3:
			returnValues[0] = item.getX();
			returnValues[1] = item.getY();
			count = 2;
		break;

		case 4:
			returnValues[0] = item.getX();
			returnValues[1] = item.getY();
			returnValues[2] = item.getScaleX();
			count = 3;
		break;
		}
		return count;
	}

	@Override
	public final void setValues(Object target, int id, float[] value)
	{
		MenuItem item = (MenuItem)target;
		switch (id)
		{
		default:
			assert false;
		break;

		case 1:
			item.setX(value[0]);
		break;

		case 2:
			item.setY(value[0]);
		break;

		case 3:
			item.setX(value[0]);
			item.setY(value[1]);
		break;

		case 4:
			item.setX(value[0]);
			item.setY(value[1]);
			// setScale applies value[2] to both axes, while getValues reads only scaleX.
			item.setScale(value[2]);
		break;
		}
	}
}
