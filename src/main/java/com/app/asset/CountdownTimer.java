/*
 * Draws a background sprite and a fill sprite as a progress bar, with optional minute and second
 * panels. Each update scales the fill's width and right texture edge linearly with tick. update
 * runs a state machine that setState must start: ANIMATION moves tick one step roughly every 16 ms
 * until it passes an end, then switches to BEGIN. BEGIN acts once every speed seconds and, when
 * tick reaches 0 with a listener set, calls perform and moves to END.
 */
package com.app.asset;

/**
 * Progress bar driven by tick, which stays within 0..maxTicks. The optional panels show tick as
 * minutes and seconds.
 */
public final class CountdownTimer 
{
	private com.badlogic.gdx.graphics.g2d.Sprite background, fill, indicator;
	private Task listener;
	private float width, height;
	private AnimationState state;
	private int maxTicks = 100, tick = 0, tickStep = 1;
	private float stopAt = -1, threshold = -1;
	private float speed = 1;
	private boolean forward = false;
	private float elapsed = 0f, uStep = 0f, offsetStep = 0f, maxU = 0f, minU = 0f;
	private boolean showDigits = false, showIndicator = false, moveIndicator = false;
	
	float phase = 0;
	private NumberLabel minutesPanel;
	private NumberLabel secondsPanel;
	
	public CountdownTimer(com.badlogic.gdx.graphics.g2d.Sprite background, com.badlogic.gdx.graphics.g2d.Sprite fill) 
	{
		setup(background, fill);
	}

	/**
	 * Both panels must be non-null; the seconds panel pads single digits with a zero.
	 */
	public CountdownTimer(com.badlogic.gdx.graphics.g2d.Sprite background, com.badlogic.gdx.graphics.g2d.Sprite fill, NumberLabel minutes, NumberLabel seconds) 
	{
		setup(background, fill);
		this.minutesPanel = minutes;
		this.secondsPanel = seconds;
		this.secondsPanel.enablePadding();
	}
	
	private void setup(com.badlogic.gdx.graphics.g2d.Sprite background, com.badlogic.gdx.graphics.g2d.Sprite fill)
	{
		this.background = background;
		this.fill = fill;
		
		this.background.setOrigin(this.background.getWidth() / 2f, this.background.getHeight() / 2f);
		this.fill.setOrigin(this.fill.getWidth() / 2f, this.fill.getHeight() / 2f - 12);

		// The U range is read once from the fill's starting region, and update rewrites U2 from
		// it, so later getU2 reads no longer give the full extent.
		maxU = this.fill.getU2();
		minU = this.fill.getU();
		
		width = this.fill.getWidth();
		height = this.fill.getHeight();
		
		// Spreads width and the U range over maxTicks, for example width 200 over 100 ticks
		// gives 2 per tick. It is recomputed wherever maxTicks changes, and a maxTicks of 0 makes
		// both steps infinite.
		offsetStep = width / maxTicks;
		uStep = (maxU - minU) / maxTicks;
	}
	
	public void countUp() 
	{
		forward = true;
	}

	public void resetRotation(float rotation) 
	{
		background.rotate(-90);
		fill.rotate(-90);
	}

	public void layout(float x, float y, float width, float height, float seconds, float speed) 
	{
		background.setPosition(343, 390);
		fill.setPosition(380, 414);

		if (minutesPanel != null)
		{
			// Seconds sit two digit widths below minutes; a digit width of 20 puts them at y 395.
			float stepY = minutesPanel.getDigitWidth() * 2f;
			
			minutesPanel.setPosition(464f, 435f);
			secondsPanel.setPosition(464f, 435f - stepY);
		}
	}
	
	public void beginCountdown(int seconds) {
		// 180 ticks read as 3:00 on the panels; draw and update then use both panels, which only
		// the four-argument constructor sets.
		maxTicks = 180;
		tick = 0;
		showDigits = true;
		
		offsetStep = this.width / maxTicks;
		uStep = (maxU - minU) / maxTicks;
	}
	
	public void setListener(Task listener) 
	{
		this.listener = listener; 
	}
	
	public void setState(AnimationState state) 
	{
		this.state = state;
	}

	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) 
	{
		background.draw(batch);
		fill.draw(batch);

		if (showIndicator)
		{
			indicator.draw(batch);
		}
		
		if (showDigits)
		{
			minutesPanel.draw(batch);	
			secondsPanel.draw(batch);
		}
	}

	public void update(float deltaTime) 
	{
		// Animating towards the start value
		if (this.state == AnimationState.ANIMATION) 
		{
			elapsed += deltaTime;
			
			if (elapsed > 0.016f)
			{
				elapsed = 0f;
				
				if (forward)
				{
					tick++;
					if (tick > maxTicks)
					{
						tick = maxTicks;
						this.state = AnimationState.BEGIN;
					}
				}
				else
				{
					tick--;
					if (tick < 0)
					{
						tick = 0;
						this.state = AnimationState.BEGIN;
					}					
				}
			}
		}
		
		// Counting
		else if (this.state == AnimationState.BEGIN) 
		{
			elapsed += deltaTime;
			
			if (elapsed > this.speed)
			{
				elapsed = 0f;

				// Only a count-up timer steps tick here, and it steps down by tickStep; otherwise
				// tick changes in BEGIN only through setTick.
				if (forward)
					tick -= tickStep;
				
				if (tick >= maxTicks)
					tick = maxTicks;
					
				if (tick <= 0)
					tick = 0;
					
				// Without a listener the timer stays in BEGIN at tick 0; with one, END stops
				// further stepping because neither branch handles it.
				if (tick <= 0 && state == AnimationState.BEGIN && listener != null)
				{
					listener.perform();
					this.state = AnimationState.END;
				}
				
				if (stopAt > 0 && tick <= stopAt && listener != null)
				{
					stopAt = -1;
				}
			}
		}
		
		if (showDigits)
		{
			// Tick is split into minutes and seconds, so 125 shows 2 and 05.
			minutesPanel.setCount(tick / 60, false);
			secondsPanel.setCount(tick % 60, false);
		}
		
		// Linear in tick: tick 0 gives minU, and maxTicks gives the full U range.
		fill.setU2(minU + (uStep * tick));
		// With maxTicks 180 and width 200, tick 90 gives a 100-wide fill.
		fill.setSize(offsetStep * tick, height);
		
		if (showIndicator && moveIndicator)
			indicator.setX(background.getX() - indicator.getWidth() / 2 + (offsetStep * tick));
	}

	public void setMaxTicks(int maxTicks) 
	{
		this.maxTicks = maxTicks;
		// Setting the limit also fills the bar, because tick starts at the new maximum.
		this.tick = maxTicks;
		
		offsetStep = this.width / this.maxTicks;
		uStep = (maxU - minU) / this.maxTicks;
	}
	
	public void setTick(int tick) 
	{
		// Ignored for count-up timers and outside the BEGIN phase.
		if (forward)
			return;
		if (this.state == AnimationState.BEGIN)
			this.tick = tick;
	}
}
