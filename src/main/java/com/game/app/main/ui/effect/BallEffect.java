package com.game.app.main.ui.effect;

import com.app.asset.Effect;
import com.app.asset.SpriteUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.play.ball.Ball;
import com.game.play.ball.PropType;

/**
 * Shrinking overlay on a ball, drawn with the frame chosen for its prop type.
 */
public final class BallEffect extends Effect {
	private int frameIndex = 0;
	private Color region;
	private Ball prop;
	private Sprite[] frames = new Sprite[8];
	private float remaining = 2;
	private float elapsed = 0;
	
	public BallEffect(Sprite slide, Sprite aim, Sprite slow, Sprite guide, Sprite eraser,
	        Sprite bomber, Sprite pause, Sprite bomb) {
		this.frames[0] = slide;
		this.frames[1] = aim;
		this.frames[2] = slow;
		this.frames[3] = guide;
		this.frames[4] = eraser;
		this.frames[5] = bomber;
		this.frames[6] = pause;
		this.frames[7] = bomb;
	}
	
	@Override
	public void reset() {
		super.reset();
		// Restores only the timers; frameIndex, prop and region stay from the last use until
		// setProp.
		remaining = 2;
		elapsed = 0;
	}
	
	public void setProp(Ball prop) {
		this.prop = prop;
		PropType type = prop.getProp();
		// An unlisted type, and UniversalProp, keep the previous frameIndex.
		switch (type) {
		case BackProp:
		    frameIndex = 0;
			break;
		case SlowProp:
		    frameIndex = 2;
			break;
		case PauseProp:
		    frameIndex = 6;
			break;
		case ClearAllColorProp:
		    frameIndex = 4;
			break;
		case UniversalProp:
			break;
		case LightBombProp:
		    frameIndex = 5;
			break;
		case BombProp:
		    frameIndex = 7;
			break;
		case ArrowProp:
		    frameIndex = 3;
			break;
		case ArrowBall:
		    frameIndex = 3;
			break;
		case LightBall:
		    frameIndex = 4;
			break;
		case AimProp:
		    frameIndex = 1;
			break;
		default:
			break;
		}
		region = prop.getTint().cpy();
		frames[frameIndex].setColor(region);
	}
	
	@Override
	public void draw(Batch batch) {
		SpriteUtils.centerSprite(frames[frameIndex], prop.getX(), prop.getY());
		frames[frameIndex].setScale(remaining);
		frames[frameIndex].setColor(region);
		frames[frameIndex].draw(batch);
	}
	
	@Override
	public boolean isDone(float time) {
		elapsed += time;
		// shrink and fade in steps of about one frame at 30 fps
		if (elapsed > 1.0f / 30.0f) {
			elapsed = 0;
			remaining -= 0.02f;
			region.a -= 0.01f;
		}
		// remaining starts at 2 and drops 0.02 per step, so the effect ends after about 90 steps
		// (2 to 0.2): at least about 3 s, since leftover time is discarded when elapsed resets.
		return remaining <= 0.2f;
	}
	
}
