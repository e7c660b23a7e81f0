package com.app.asset;

public final class SpriteUtils 
{
	public static void centerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite, float centerX,
			float centerY) {
		sprite.b(centerX - sprite.d() / 2f, centerY
				- sprite.e() / 2f);
	}

	public static void centerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite, float[] point) {
		sprite.b(point[0] - sprite.d() / 2f, point[1]
				- sprite.e() / 2);
	}

	public static boolean containsPoint(com.badlogic.gdx.math.M p, com.badlogic.gdx.math.J r)
	{
		// Every edge is inclusive, so a point on the border counts as inside.
		return (p.a >= r.c && p.a <= r.c + r.e && p.b >= r.d && p.b <= r.d
				+ r.f);
	}
}
