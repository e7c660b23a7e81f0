/*
 * Effect that shows a number as one sprite per digit. It takes the text from a ScoreCounter and
 * draws each character from '0' to '9' with the matching sprite, skipping any other character.
 * Digit sprites come from a copy of another label, from ten cells cut out of one texture region,
 * or from a supplied array. setCount, setValue and applyCount pass countTarget to the counter, and
 * draw lays out the digits and an optional icon according to align. Colour, alpha and scale are
 * pushed onto the digit sprites and the icon.
 */
package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

/**
* Number label drawn with one sprite per digit.
*/

public class NumberLabel extends Effect {
	protected com.badlogic.gdx.graphics.g2d.Sprite iconSprite;
	/**
	 * Index d holds the sprite drawn for digit d; setColor, setScale and the draw methods expect
	 * all ten to be filled.
	 */
	protected com.badlogic.gdx.graphics.g2d.Sprite[] digitSprites = new com.badlogic.gdx.graphics.g2d.Sprite[10];
	private int countTarget = 0;
	/**
	 * Layout width read by CENTER and LEFT_RIGHT; reset returns it to 0.
	 */
	protected float width = 0f;
	private boolean animating = false;
	protected Align align = Align.LEFT;
	protected boolean iconVisible = false;
	protected ScoreCounter counter = new ScoreCounter("");
	protected boolean visible = true;

	/**
	 * Each new sprite takes the source sprite's texture region, but the other fields keep their
	 * own defaults rather than the source's.
	 */
	public NumberLabel(NumberLabel numberLabel) {
		for (int i = 0; i < 10; i++)
			this.digitSprites[i] = new com.badlogic.gdx.graphics.g2d.Sprite((com.badlogic.gdx.graphics.g2d.TextureRegion) numberLabel.digitSprites[i]);
	}

	public NumberLabel(com.badlogic.gdx.graphics.g2d.TextureRegion textureRegion, int width,
			int height, int leading, int[] marginX, int[] extraWidth) {
		int x = 0;
		for (int i = 0; i < 10; i++) {
			int digitMarginX = 0;
			int digitExtraWidth = 0;
			if (marginX != null && marginX.length > i)
				digitMarginX = marginX[i];
			if (extraWidth != null && extraWidth.length > i)
				digitExtraWidth = extraWidth[i];
			// The y offset is always 0. extraWidth[i] widens the region of digit i by that many
			// pixels.
			this.digitSprites[i] = new com.badlogic.gdx.graphics.g2d.Sprite(
					textureRegion, digitMarginX + (x + leading), 0, width
							+ digitExtraWidth, height);
			// Cells advance by width alone, so margins and extra widths affect only their own
			// digit. For example, with width 16, leading 4 and no margins, digits 0, 1 and 2 start
			// at x 4, 20 and 36.
			x = x + width;
		}
	}

	/**
	 * Uses the supplied sprites as they are; the array must hold Sprite objects. More than ten
	 * throws ArrayIndexOutOfBoundsException, and fewer leave the rest null.
	 */
	public NumberLabel(com.badlogic.gdx.utils.Array digitTextures) {
		for (int i = 0; i < digitTextures.size; i++)
			this.digitSprites[i] = (com.badlogic.gdx.graphics.g2d.Sprite) digitTextures
					.get(i);
	}

	private float drawDigits(com.badlogic.gdx.graphics.g2d.Batch batch, StringBuilder text, float x, float y) {
		float xOffset = 0f;
		// Every digit advances by digit 0's region width times scale, and the total advance is
		// returned. For example, with region width 12 and scale 2, "305" draws at x, x+24 and x+48
		// and returns 72.
		float digitWidth = this.digitSprites[0].getRegionWidth() * this.scale;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				this.digitSprites[(c - '0')].setPosition(x + xOffset, y);
				this.digitSprites[(c - '0')].draw(batch);
				xOffset = xOffset + digitWidth;
			}
		}
		return xOffset;
	}

	public final float drawCenteredDigits(com.badlogic.gdx.graphics.g2d.Batch batch, StringBuilder text, float x, float y) {
		// Starts half the text length times digit 0's width left of x; non-digit characters also
		// count here. Each step then uses that digit's own unscaled region width. For example,
		// with 3 characters 10 wide, the first digit goes at x-15.
		float xOffset = 0f - text.length() * this.digitSprites[0].getWidth() / 2f;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				float digitWidth = this.digitSprites[(c - '0')].getRegionWidth();
				this.digitSprites[(c - '0')].setPosition(x + xOffset, y);
				this.digitSprites[(c - '0')].draw(batch);
				xOffset = xOffset + digitWidth;
			}
		}
		return xOffset;
	}

	public final float drawDigitsVertical(com.badlogic.gdx.graphics.g2d.Batch batch,
			StringBuilder text, float x, float y) {
		float yOffset = 0f;
		// Steps downward by digit 0's region width times scale, which matches the visible height
		// of digits turned -90 degrees by tiltDigits.
		float digitHeight = this.digitSprites[0].getRegionWidth() * this.scale;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				this.digitSprites[(c - '0')].setPosition(x, y - yOffset);

				this.digitSprites[(c - '0')].draw(batch);
				yOffset = yOffset + digitHeight;
			}
		}
		return yOffset;
	}

	@Override
	public void reset() {
		// Keeps align, the icon sprite and the digit sprites, so a reused label keeps its look.
		super.reset();
		iconVisible = false;
		animating = false;
		countTarget = 0;
		width = 0f;
		visible = true;
	}

	@Override
	public final void setAlpha(float alpha) {
		// Keeps each sprite's RGB and replaces only alpha.
		for (int i = 0; i < digitSprites.length; i++) {
			com.badlogic.gdx.graphics.Color tmpColor = digitSprites[i]
					.getColor();
			this.digitSprites[i].setColor(tmpColor.r, tmpColor.g, tmpColor.b, alpha);
		}
		if (iconSprite != null) {
			com.badlogic.gdx.graphics.Color tmpColor = iconSprite.getColor();
			iconSprite.setColor(tmpColor.r, tmpColor.g, tmpColor.b, alpha);
		}
	}

	/**
	 * With animating false the counter jumps straight to value. With true only the target is
	 * stored, and applyCount or setValue starts the counter toward it.
	 */
	public final void setCount(int value, boolean animating) {
		countTarget = value;
		counter.setVisible(animating);
		if (!animating)
			counter.setValue(value);
	}

	public final void setAlign(Align align) {
		this.align = align;
		// Only V_SHOW rotates the digits, and choosing another mode later does not undo the
		// rotation.
		if (align == Align.V_SHOW)
			tiltDigits();
	}

	@Override
	public void setColor(com.badlogic.gdx.graphics.Color color) {
		for (int i = 0; i < 10; i++) {
			digitSprites[i].setColor(color);
		}
		// The icon is tinted only while it is visible.
		if (iconVisible && iconSprite != null)
			iconSprite.setColor(color);
	}

	public final void setIcon(com.badlogic.gdx.graphics.g2d.Sprite icon, Align align) {
		iconSprite = icon;
		iconVisible = true;
		// Replaces align without the digit rotation that setAlign does for V_SHOW.
		this.align = align;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		if (this.align == Align.LEFT) {
			float x = 0f;
			float y = 0f;
			if (iconVisible) {
				iconSprite.setPosition(this.x, this.y);
				iconSprite.draw(batch);
				// The digits start 2 past the icon's right edge and are raised by half the height
				// difference. For example, a 32-tall icon with 20-tall digits gives y offset 6.
				x = x + iconSprite.getWidth() + 2;
				y = (iconSprite.getHeight() - this.digitSprites[0]
						.getHeight()) / 2f;
			}
			if (visible)
				drawDigits(batch, counter.getText(), x + this.x, y + this.y);

		} else if (this.align == Align.V_SHOW_LEFT) {
			if (iconVisible) {
				iconSprite.setPosition(this.x, this.y);
				iconSprite.draw(batch);
			}
			// The digits run downward, starting one digit width plus 2 below the label's y.
			if (visible)
				drawDigitsVertical(batch, counter.getText(), this.x, this.y
						- this.digitSprites[0].getWidth() - 2);
		} else if (this.align == Align.CENTER) {
			float w = width;
			float charCount = counter.getText().length();
			// Centres the digits within width. For example, width 100 and 3 digits 20 wide give rx
			// 20.
			float rx = (w - this.digitSprites[0].getWidth() * charCount) / 2f;

			drawDigits(batch, counter.getText(), rx + this.x, 0f + this.y);
		} else if (this.align == Align.CENTER_SCALE) {
			float rx = 0f;
			float w = counter.getText().length() * this.digitSprites[0].getWidth();

			// For example, at scale 1 with two 10-wide digits and a 20-wide icon: rx is 20, the
			// icon is centred at x-20, and rx then drops to 0. The digits are then centred at x
			// and x+10. Any remaining rx is scaled again when xx is computed.
			if (iconVisible) {
				rx = (w + iconSprite.getWidth()) / 2f;
				rx = rx * this.scale;
			}
			if (iconVisible) {
				SpriteUtils.centerSprite(iconSprite, this.x - rx, this.y);
				iconSprite.draw(batch);
				rx = rx - iconSprite.getWidth() * this.scale;
			}
			StringBuilder t = counter.getText();

			float xx = this.x - rx * this.scale;
			float yy = 0f + this.y;
			float digitWidth = this.scale * this.digitSprites[0].getRegionWidth();
			float xOffset = 0f;
			for (int i = 0; i < t.length(); i++) {
				char c = t.charAt(i);
				if (c >= '0' && c <= '9') {
					SpriteUtils.centerSprite(this.digitSprites[(c - '0')], xx + xOffset, yy);
					this.digitSprites[(c - '0')].draw(batch);
					xOffset = xOffset + digitWidth;
				}
			}
		} else if (this.align == Align.LEFT_RIGHT) {
			float y = 0f;
			if (iconVisible) {
				iconSprite.setPosition(this.x, this.y);
				iconSprite.draw(batch);
				iconSprite.getWidth();
			}
			float charCount = counter.getText().length();
			// Right-aligns the digits against width. For example, width 100 and 3 digits 20 wide
			// put the first at x+40. The vertical offset is used whenever an icon sprite exists,
			// even a hidden one.
			float rx = 0f + this.width - charCount * this.digitSprites[0].getWidth();
			if (iconSprite != null)
				y = (iconSprite.getHeight() - this.digitSprites[0]
						.getHeight()) / 2f;
			drawDigits(batch, counter.getText(), rx + this.x, y + this.y);
		} else if (this.align == Align.TOP_BOTTOM) {
			// The digits are centred on x at y, and the icon is centred below them, with a 2-pixel
			// gap only when the digits are shown.
			float y = 0f;
			if (visible) {
				drawCenteredDigits(batch, counter.getText(), this.x, this.y);
				y = 2;
			}
			if (iconVisible) {
				float iconW = iconSprite.getWidth();
				iconSprite.setPosition(this.x - iconW / 2f, this.y - y
						- iconSprite.getHeight());
				iconSprite.draw(batch);
			}
		} else if (align == Align.V_SHOW) {
			float x2 = 0f;
			// The icon is drawn whenever one is set, regardless of iconVisible. The digits are
			// centred under it horizontally and drawn whether or not visible is set.
			if (iconSprite != null) {
				iconSprite.setPosition(this.x, this.y);
				iconSprite.draw(batch);
				x2 = (iconSprite.getWidth() - this.digitSprites[0].getWidth()) / 2f;
			}
			drawDigitsVertical(batch, this.counter.getText(), x2 + this.x, this.y
					- this.digitSprites[0].getWidth() - 2);
		}
	}

	@Override
	public void setScale(float scale) {
		// super.setScale records the scale that drawDigits and CENTER_SCALE read for their
		// advances.
		super.setScale(scale);
		if (iconSprite != null)
			iconSprite.setScale(scale);
		for (int i = 0; i < 10; i++) {
			digitSprites[i].setScale(scale);
		}
	}

	@Override
	public final com.badlogic.gdx.graphics.Color getColor() {
		// Reports digit 0's colour as the whole label's colour.
		return digitSprites[0]
				.getColor();
	}

	public final com.badlogic.gdx.graphics.g2d.TextureRegion getDigit(int digit) {
		// digit must be 0 to 9; the returned sprite is the live one that draw positions.
		return digitSprites[digit];
	}

	public final void setValue(int value) {
		countTarget = value;
		counter.animateTo(countTarget);
	}

	public final void tiltDigits() {
		for (int i = 0; i < 10; i++) {
			digitSprites[i].setRotation(-90f);

		}
	}

	public final void showIcon() {
		iconVisible = true;
	}

	public final void applyCount() {
		counter.animateTo(countTarget);
	}

	public final boolean isCountReached() {
		// True once the counter is at or past countTarget, so with countTarget 0 a counter at 0
		// already counts as reached.
		return counter.getValue() >= countTarget;
	}

	public final float getDigitWidth() {
		return this.digitSprites[0].getWidth();
	}

	public final void enablePadding() {
		counter.enablePadding();
	}
}
