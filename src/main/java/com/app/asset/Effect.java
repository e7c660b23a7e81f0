/*
 * Base for drawable effects that are recycled through a libGDX Pool. Subclasses supply draw, and
 * this class keeps position, scale, colour, frame, layer and a finished flag. EffectManager tweens
 * an effect's values and marks it finished through finish. When it removes the effect, it passes
 * frame to trigger before freeing the effect, and Pool.free then calls reset, which reloads
 * per-use state from config.
 */
package com.app.asset;

import com.app.asset.managed.ManagedAsset;

/**
 * updateAll removes an effect once isDone reports true. reset() restores the per-use state when the
 * effect is reused.
 */
public abstract class Effect implements com.badlogic.gdx.utils.Pool.Poolable{
	public int frame = 0;
	public int startFrame = -1;
	protected float x;
	public ManagedAsset config;
	protected float y;
	protected float scale = 1.0f;
	protected com.badlogic.gdx.graphics.Color color;
	protected float duration = 9999.0f;
	private float pathPosition = 0.0f;
	private boolean finished;
	public boolean cleared = false;
	private int defaultFrame = -1;
	private boolean started = false;
	public IntListener trigger;
	public com.badlogic.gdx.utils.Pool pool;
	public com.badlogic.gdx.scenes.scene2d.Actor target;
	public int layer = -1;
	private boolean active = false;
	public float originX = 0,originY = 0;
	
	public com.badlogic.gdx.utils.Disposable tween;

	public abstract void draw(com.badlogic.gdx.graphics.g2d.Batch batch);
	
	public void setAlpha(float alpha) {
	}
	
	public void onStateChange(boolean end){
		
	}
	
	/**
	 * Scale, position, colour, path position, layer and pool are kept between uses; only the fields
	 * below are restored.
	 */
	@Override
	public void reset() {
		// With a config attached, active and the origin come from it; without one they fall back
		// to inactive at (0, 0).
		if(config != null){
			active = config.active;
			originY = config.posY;
			originX = config.posX;
		}else{
			active = false;
			originY = 0;
			originX = 0;
		}
		cleared = false;
		started = false;
		// Nothing here changes defaultFrame, so startFrame goes back to -1.
		startFrame = defaultFrame;
		frame = 0;
		target = null;
		finished = false;
		trigger = null;
		duration = 9999.0f;
		tween =null;
	}

	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	public final void setFrame(int frame){
		this.frame = frame;
	}
	public final void setTrigger(IntListener trigger){
		this.trigger = trigger;
	}
	public void setColor(com.badlogic.gdx.graphics.Color color){
		this.color = color;
	}
	public final void setActive(boolean active) {
		this.active = active;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	public final boolean isActive() {
		return active;
	}

	public com.badlogic.gdx.graphics.Color getColor() {
		return color;
	}
	/**
	 * The argument is not read; every call sets the finished flag, and only reset clears it.
	 */
	public final void finish(boolean done) {
		finished = true;
	}
	/**
	 * The base class ignores delta and reports only the flag that finish sets.
	 */
	public boolean isDone(float delta) {
		return finished;
	}
	public final float getX() {
		return x;
	}
	public final void setPathPosition(float pathPosition) {
		this.pathPosition = pathPosition;
	}
	public final float getY() {
		return y;
	}
	public final float getScale() {
		return scale;
	}
	public final float getPathPosition(){
		return pathPosition;
	}

}
