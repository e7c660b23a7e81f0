package com.app.asset;

import com.badlogic.gdx.utils.ad;

/**
 * When no flag is set, draws its value plus either the count or the level, each with its own
 * sprite; otherwise it draws as a plain number label.
 */
public final class CounterPanel extends NumberLabel 
{
    private com.badlogic.gdx.graphics.g2d.A labelSprite;
	private com.badlogic.gdx.graphics.g2d.A bonusSprite, failSprite;
    private String countString;
    private String levelString;
    private com.badlogic.gdx.graphics.g2d.A countSprite;
    private com.badlogic.gdx.graphics.g2d.A levelSprite;
    
    private com.badlogic.gdx.graphics.g2d.A topSprite;
    private com.badlogic.gdx.graphics.g2d.A cheerSprite;
    
	private int count = 0;
	private int level = 0;
	private boolean paused = false;
	private boolean usingA = false, usingB = false, usingC = false;
	
	public CounterPanel(NumberLabel label) 
	{
		super(label);
		this.align = Align.V_SHOW_LEFT;
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		this.count = 0;
		this.level = 0;
		this.paused = false;
		this.usingA = this.usingB = this.usingC = false;
		// Restores the default alignment, which showTop() changes.
		this.align = Align.V_SHOW_LEFT;
	}

	@Override
	public void setTexture(com.badlogic.gdx.graphics.b_2 texture) 
	{
		// countSprite, levelSprite, topSprite, labelSprite, cheerSprite and bonusSprite must all
		// be set before this call, or it throws NullPointerException.
		super.setTexture(texture);
		this.countSprite.a(texture);
		this.levelSprite.a(texture);
		this.topSprite.a(texture);
		this.labelSprite.a(texture);
		this.cheerSprite.a(texture);
		this.bonusSprite.a(texture);
	}

	public void setCountSprite(com.badlogic.gdx.graphics.g2d.A countSprite) 
	{
		this.countSprite = countSprite;
	}

	/**
	 * Reused by draw() on every frame for the count or level text.
	 */
	ad text2 = new ad();

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.d batch) 
	{
		com.badlogic.gdx.graphics.g2d.A sprite = null;
		
		// Any show flag hands drawing to the base label; only reset() clears these flags.
		if (paused || usingA || usingB || usingC)
		{
			super.draw(batch);
			return;
		}
		
		// Display count
		if (this.count > 0)
		{
			// A positive count takes priority. The level is shown only when count is 0 or less and
			// level is at least 3.
			sprite = this.countSprite;
			text2.a(0);
			text2.a(countString);
		}
		// Display level
		else if (this.level >= 3)
		{
			sprite = this.levelSprite;
			text2.a(0);
			text2.a(levelString);
		}
		if (sprite != null)
		{
			drawDigitsVertical(batch, valueText.a(), this.left, this.top);
			// The offset scales with this.width, so a width of 0 puts the sprite at this.left.
			float x = 0.0f - digitSprites[0].e() * 2f * this.width;
			sprite.b(this.left + x, this.top - sprite.e() * 1f / 2f + digitSprites[0].e());
			sprite.a(batch);
			drawDigitsVertical(batch, text2, this.left + x + (sprite.d() - digitSprites[0].e()) / 2f, this.top - sprite.e() / 2f);
		}
		else
		{
			super.draw(batch);
		}
	}
	
	@Override
	public void setScale(float scaleX) 
	{
		// countSprite must be set first.
		super.setScale(scaleX);
		this.countSprite.e(scaleX); 
	}
	
	public void setCount(int count)
	{
		// countString is rebuilt only on change. It can stay null only while count is still 0,
		// which draw() never displays.
		if ((this.count) != count)
		{
			this.count = count;
			this.countString = String.valueOf(this.count);
		}
	}
	
	public void setLevelSprite(com.badlogic.gdx.graphics.g2d.A levelSprite) 
	{
		this.levelSprite = levelSprite;
	}
	
	public void setLevel(int level)
	{
		// Same rule as setCount; draw() reads levelString only for levels of 3 or more.
		if (this.level != level)
		{
			this.level = level;
			this.levelString = String.valueOf(this.level);
		}
	}
	
	public void setTopSprite(com.badlogic.gdx.graphics.g2d.A topSprite) 
	{
		this.topSprite = topSprite;
	}
	
	public void setLabelSprite(com.badlogic.gdx.graphics.g2d.A sprite) 
	{
		this.labelSprite = sprite;
	}

	public void setCheerSprite(com.badlogic.gdx.graphics.g2d.A sprite) 
	{
		this.cheerSprite = sprite;
	}
	
	public void setBonusSprite(com.badlogic.gdx.graphics.g2d.A sprite) 
	{
		this.bonusSprite = sprite;
	}
	
	public void setFailSprite(com.badlogic.gdx.graphics.g2d.A sprite) 
	{
		this.failSprite = sprite;
	}

	/**
	 * Unlike the other show methods, this sets no flag and keeps the text, so draw() can still
	 * take the count or level path.
	 */
	public void showTop()
	{
		showIcon();
		this.iconSprite = this.topSprite;
		this.align = Align.TOP_BOTTOM;
	}
	
	public void showLabel()
	{
		this.usingA = true;
		this.textVisible = false;
		showIcon();
		this.iconSprite = this.labelSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public void showCheer()
	{
		this.usingC = true;
		this.textVisible = false;
		showIcon();
		this.iconSprite = this.cheerSprite;
		this.align = Align.V_SHOW_LEFT;
	}

	public void showBonus()
	{
		this.usingB = true;
		this.textVisible = false;
		showIcon();
		this.iconSprite = this.bonusSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public void showFail()
	{
		// Shares usingB with showBonus().
		this.usingB = true;
		this.textVisible = false;
		showIcon();
		this.iconSprite = this.failSprite;
		this.align = Align.V_SHOW_LEFT;
	}
	
	public boolean isActive2() 
	{
		// Matches when draw() has more than the plain value to show.
		return this.iconVisible || count > 0 || level >= 3;
	}
}
