/*
 * Extends NumberLabel with two extra displays, and draw picks one mode per frame. If any of the
 * paused, label, bonus or cheer flags is set, the plain NumberLabel drawing runs. Otherwise a
 * positive count draws countSprite with its number, a level of 3 or more draws levelSprite with
 * its number, and anything else falls back to the plain drawing. The show methods set a flag, hide
 * the digits and pick the icon sprite; reset clears the flags and counters, which returns draw to
 * the count and level displays.
 */
package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

public final class CounterPanel extends NumberLabel 
{
    private com.badlogic.gdx.graphics.g2d.Sprite labelSprite;
	private com.badlogic.gdx.graphics.g2d.Sprite bonusSprite, failSprite;
    private String countString;
    private String levelString;
    private com.badlogic.gdx.graphics.g2d.Sprite countSprite;
    private com.badlogic.gdx.graphics.g2d.Sprite levelSprite;
    
    private com.badlogic.gdx.graphics.g2d.Sprite topSprite;
    private com.badlogic.gdx.graphics.g2d.Sprite cheerSprite;
    
	private int count = 0;
	private int level = 0;
	private boolean paused = false;
	private boolean labelShown = false, bonusShown = false, cheerShown = false;
	
	public CounterPanel(NumberLabel label) 
	{
		super(label);
		// V_SHOW_LEFT is the default alignment, which reset and every show method except showTop
		// restore.
		this.align = Align.V_SHOW_LEFT;
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		this.count = 0;
		this.level = 0;
		this.paused = false;
		this.labelShown = this.bonusShown = this.cheerShown = false;
		this.align = Align.V_SHOW_LEFT;
	}

	@Override
	public void setColor(com.badlogic.gdx.graphics.Color color) 
	{
		// countSprite, levelSprite, topSprite, labelSprite, cheerSprite, bonusSprite and failSprite
		// must all be set before this call, or it throws NullPointerException.
		super.setColor(color);
		this.countSprite.setColor(color);
		this.levelSprite.setColor(color);
		this.topSprite.setColor(color);
		this.labelSprite.setColor(color);
		this.cheerSprite.setColor(color);
		this.bonusSprite.setColor(color);
		this.failSprite.setColor(color);
	}

	public void setCountSprite(com.badlogic.gdx.graphics.g2d.Sprite countSprite) 
	{
		this.countSprite = countSprite;
	}

	/**
	 * One builder is reused by each draw, cleared and refilled with the count or level string.
	 */
	StringBuilder extraText = new StringBuilder();

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) 
	{
		com.badlogic.gdx.graphics.g2d.Sprite sprite = null;
		
		if (paused || labelShown || bonusShown || cheerShown)
		{
			super.draw(batch);
			return;
		}
		
		// Display count
		if (this.count > 0)
		{
			sprite = this.countSprite;
			extraText.setLength(0);
			extraText.append(countString);
		}
		// Display level
		else if (this.level >= 3)
		{
			sprite = this.levelSprite;
			extraText.setLength(0);
			extraText.append(levelString);
		}
		// Count wins over level; for example, count 0 with level 2 falls through to the plain
		// drawing.
		if (sprite != null)
		{
			drawDigitsVertical(batch, counter.getText(), this.x, this.y);
			// The offset scales with this.width, so a width of 0 puts the sprite at this.x.
			float x = 0.0f - digitSprites[0].getHeight() * 2f * this.width;
			// The sprite is vertically centred one digit height above the panel's y.
			sprite.setPosition(this.x + x, this.y - sprite.getHeight() * 1f / 2f + digitSprites[0].getHeight());
			sprite.draw(batch);
			// The number is offset by half the difference between the sprite width and the digit
			// height, and drawn half a sprite height down.
			drawDigitsVertical(batch, extraText, this.x + x + (sprite.getWidth() - digitSprites[0].getHeight()) / 2f, this.y - sprite.getHeight() / 2f);
		}
		else
		{
			super.draw(batch);
		}
	}
	
	@Override
	public void setScale(float scale) 
	{
		super.setScale(scale);
		// Only countSprite is rescaled here beyond what super.setScale does.
		this.countSprite.setScale(scale); 
	}
	
	public void setCount(int count)
	{
		// The string is rebuilt only on change, so it stays null while count is still 0; draw
		// never reads it then, since it needs a count above 0.
		if ((this.count) != count)
		{
			this.count = count;
			this.countString = String.valueOf(this.count);
		}
	}
	
	public void setLevelSprite(com.badlogic.gdx.graphics.g2d.Sprite levelSprite) 
	{
		this.levelSprite = levelSprite;
	}
	
	public void setLevel(int level)
	{
		if (this.level != level)
		{
			this.level = level;
			this.levelString = String.valueOf(this.level);
		}
	}
	
	public void setTopSprite(com.badlogic.gdx.graphics.g2d.Sprite topSprite) 
	{
		this.topSprite = topSprite;
	}
	
	public void setLabelSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) 
	{
		this.labelSprite = sprite;
	}

	public void setCheerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) 
	{
		this.cheerSprite = sprite;
	}
	
	public void setBonusSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) 
	{
		this.bonusSprite = sprite;
	}
	
	public void setFailSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) 
	{
		this.failSprite = sprite;
	}

	/**
	 * showTop sets no flag, so draw still prefers the count and level displays over the icon.
	 */
	public void showTop()
	{
		showIcon();
		this.iconSprite = this.topSprite;
		this.align = Align.TOP_BOTTOM;
	}
	
	public void showLabel()
	{
		this.labelShown = true;
		this.visible = false;
		showIcon();
		this.iconSprite = this.labelSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public void showCheer()
	{
		this.cheerShown = true;
		this.visible = false;
		showIcon();
		this.iconSprite = this.cheerSprite;
		this.align = Align.V_SHOW_LEFT;
	}

	public void showBonus()
	{
		this.bonusShown = true;
		this.visible = false;
		showIcon();
		this.iconSprite = this.bonusSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public void showFail()
	{
		// Shares bonusShown with showBonus().
		this.bonusShown = true;
		this.visible = false;
		showIcon();
		this.iconSprite = this.failSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public boolean hasExtraContent() 
	{
		// Mirrors draw's choice: true when the icon is visible, count is positive or level is at
		// least 3.
		return this.iconVisible || count > 0 || level >= 3;
	}
}
