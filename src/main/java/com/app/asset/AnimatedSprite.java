package com.app.asset;

/**
 * Represents an animated sprite.
 */
public final class AnimatedSprite extends Effect {
	
	protected float stateTime = 0.0F;

	protected com.badlogic.gdx.graphics.g2d.Animation animation;
	
	/**
	 * Instantiates a new animated sprite from an animation.
	 * 
	 * @param animation the animation
	 */
	public AnimatedSprite(com.badlogic.gdx.graphics.g2d.Animation animation) {
		this.animation = animation;
	}
	
	@Override
	public final void reset() {
		super.reset();
		this.stateTime = 0.0F;
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		// A negative stateTime draws nothing.
		if (this.stateTime < 0.0F) {
			return;
		}
		
		// Current frame of the animation.
		com.badlogic.gdx.graphics.g2d.Sprite sprite = (com.badlogic.gdx.graphics.g2d.Sprite)
				animation.getKeyFrame(this.stateTime, this.isActive());
		
		if (this.color != null) {
			sprite.setColor(this.color);
		}
		
		SpriteUtils.centerSprite(sprite, this.getX(), this.getY());
		sprite.draw(batch);
	}
	
	@Override
	public final void onStateChange(boolean end) {
		// Whatever end is, time jumps to 99999 and the sprite is deactivated, so isDone takes
		// the inactive branch.
		this.stateTime = 99999.F;
		this.setActive(false);
	}

	@Override
	public final boolean isDone(float delta) {
		// Time advances before the test. Active sprites finish once past duration; inactive ones
		// defer to the animation and fire the trigger with the current frame.
		this.stateTime = this.stateTime + delta;
		boolean complete = false;
		
		if (this.isActive()) {
			// Play time, internal implicit looping.
			if (this.stateTime > this.duration) {
				complete = true;
			}
		} else {
			complete = this.animation.isAnimationFinished(this.stateTime);
			
			// Simulate an effect trigger event.
			if (complete && this.trigger != null) {
				this.trigger.onEffectFinished(this.frame);
			}
		}
		
		return complete;
	}
}
