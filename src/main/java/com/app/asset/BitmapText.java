/*
 * Scene2d actor that draws a row of glyph sprites cut side by side from one texture region. The
 * constructor makes one sprite per message character, but it picks each sprite's region by its
 * index, not by the character. draw places the sprites left to right from the actor's position.
 */
package com.app.asset;

import java.util.ArrayList;

public final class BitmapText extends com.badlogic.gdx.scenes.scene2d.Actor 
{
	public int length = 10;
	private ArrayList children = new ArrayList();
	protected Justify align = Justify.LEFT;
	protected boolean visible = true;
	protected com.badlogic.gdx.graphics.g2d.Sprite[] glyphSprites;
	private int glyphWidth;
	private char[] chars;

	public BitmapText(com.badlogic.gdx.graphics.g2d.TextureRegion glyphTexture, int glyphWidth,
			int glyphHeight, String message) 
	{
		this.length = message.length();
		this.glyphSprites = new com.badlogic.gdx.graphics.g2d.Sprite[this.length];

		int regionX = 0;
		for (int i = 0; i < this.length; i++) {
			this.glyphSprites[i] = new com.badlogic.gdx.graphics.g2d.Sprite(
					glyphTexture, regionX, 0, glyphWidth, glyphHeight);
			// For example, with glyphWidth 8 the regions start at x 0, 8, 16 and so on, and all
			// start at y 0.
			regionX = regionX + glyphWidth;
		}

		this.glyphWidth = glyphWidth;
		this.chars = message.toCharArray();
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) 
	{
		// Only LEFT justification draws; glyph i is drawn i * glyphWidth right of the actor.
		if (align == Justify.LEFT) {
			for (int i = 0; i < glyphSprites.length; i++) {
				glyphSprites[i].setPosition(getX() + i * glyphWidth, getY());
				glyphSprites[i].draw(batch);
			}
		}
	}

	@Override
	public final float getWidth()
	{
		return super.getWidth();
	}

	@Override
	public final float getHeight()
	{
		return super.getHeight();
	}
}
