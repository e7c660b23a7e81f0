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
	private Color tint;
	private Ball ball;
	private Sprite[] frames = new Sprite[8];
	private float scale = 2;
	private float elapsed = 0;
	
	public BallEffect(Sprite back, Sprite aim, Sprite slow, Sprite arrow, Sprite clear,
	        Sprite light, Sprite pause, Sprite bomb) {
		this.frames[0] = back;
		this.frames[1] = aim;
		this.frames[2] = slow;
		this.frames[3] = arrow;
		this.frames[4] = clear;
		this.frames[5] = light;
		this.frames[6] = pause;
		this.frames[7] = bomb;
	}
	
	@Override
	public void reset() {
		super.reset();
		// Restores only the timers; frameIndex, ball and tint stay from the last use until
		// setProp.
		scale = 2;
		elapsed = 0;
	}
	
	public void setProp(Ball ball) {
		this.ball = ball;
		PropType type = ball.getProp();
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
		tint = ball.getTint().cpy();
		frames[frameIndex].setColor(tint);
	}
	
	@Override
	public void draw(Batch batch) {
		SpriteUtils.centerSprite(frames[frameIndex], ball.getX(), ball.getY());
		frames[frameIndex].setScale(scale);
		frames[frameIndex].setColor(tint);
		frames[frameIndex].draw(batch);
	}
	
	@Override
	public boolean isDone(float time) {
		elapsed += time;
		// shrink and fade in steps of about one frame at 30 fps
		if (elapsed > 1.0f / 30.0f) {
			elapsed = 0;
			scale -= 0.02f;
			tint.a -= 0.01f;
		}
		// scale starts at 2 and drops 0.02 per step, so the effect ends after about 90 steps
		// (2 to 0.2): at least about 3 s, since leftover time is discarded when elapsed resets.
		return scale <= 0.2f;
	}
	
}
