/*
 * Static helpers that place a sprite so its centre lands on a point and test whether a point lies
 * in a rectangle.
 */
package com.app.asset;

public final class SpriteUtils 
{
	public static void centerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite, float centerX,
			float centerY) {
		// For example, a 20x10 sprite centred at (100, 50) is positioned at (90, 45).
		sprite.setPosition(centerX - sprite.getWidth() / 2f, centerY
				- sprite.getHeight() / 2f);
	}

	public static void centerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite, float[] point) {
		sprite.setPosition(point[0] - sprite.getWidth() / 2f, point[1]
				- sprite.getHeight() / 2);
	}

	public static boolean containsPoint(com.badlogic.gdx.math.Vector3 p, com.badlogic.gdx.math.Rectangle r)
	{
		// All four edges count as inside, and z is ignored.
		return (p.x >= r.x && p.x <= r.x + r.width && p.y >= r.y && p.y <= r.y
				+ r.height);
	}
}
