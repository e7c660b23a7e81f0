package com.game.play.ball;

import com.app.asset.AssetLoader;
import com.app.asset.SpriteUtils;
import com.game.app.main.core.board.GameBoard;
import com.game.app.main.core.board.NoteData;
import com.game.app.main.core.board.ShotParams;
import com.game.puzzle.core.logic.sound.GameStage;
import com.game.puzzle.core.app.main.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * A pooled path ball. It holds its position, its progress along the board path, its own copy of
 * 129 sprites for its colour and an optional prop.
 */
public class Ball implements Pool.Poolable
{
	/**
	 * Shared source sheets indexed [color][segment]. They must be set before any ball is built,
	 * since initSprites copies from them.
	 */
	private static Sprite[][] spriteSheets;

	/**
	 * There are seven colours, but getTint only hands out indices 0 to 5; any other index falls
	 * back to the first entry.
	 */
	private static final Color[] colors =
	{
		new Color(0.27450982F, 0.79607844F, 0.96862745F, 1F), new Color(0.29411766F,
		0.9764706F, 0.21960784F, 1F), new Color(0.9411765F, 0F, 0F, 1F),
		new Color(0.9098039F, 0.28235295F, 0.92941177F, 1F), new Color(0.9529412F,
		0.8901961F, 0.30980393F, 1F), new Color(0.17254902F, 0.90588236F, 0.9019608F,
		1F), new Color(0.87058824F, 0.25490198F, 0.19215687F, 1F)
	};

	public static int colorCount = 4;
	/**
	 * Cast to int before widening back to float, so size and halfSize are whole numbers; for
	 * example, a scale of 1.5 gives 24 and 12.
	 */
	public static final float size = (int)(36f / NoteData.step);
	public static final float halfSize = (int)(18f / NoteData.step);

	/**
	 * One animation frame at 30 frames per second, about 0.033 s; tickFrame advances one frame per
	 * elapsed period.
	 */
	public static float frameDuration = 1f / 30f; // second
	/**
	 * Step of 1/40 s (0.025 s), used by tick and, after launch, as moveStep.
	 */
	public static float propStepTime = 1f / 40f;

	private static AssetLoader animations;
	public static GameStage stage;

	private Ball()
	{
	}

	public Ball(final int color_type, final int n)
	{
		this.initSprites(color_type);
		this.colorIndex = color_type;
		this.progress = 0;
	}

	// -----------Fields----------------
	public float moveStep = frameDuration;
	private float x = 0;
	private float y = 0;
	private float prevX = 0;
	private float prevY = 0;
	private float tipX = 0;
	private float tipY = 0;
	private float savedX = 0;
	private float savedY = 0;
	private float angle = 0;
	private int colorIndex = 0;

	/**
	 * The ball's progress along the board path.
	 */
	private int progress = 0;
	private float frameTime = 0; // acc playing time

	/** Time accumulated towards the next charge step. */
	private float penaltyTimer = 0;
	private int playIndex = 0;
	/**
	 * Slots 0 to 119 are the rolling frames cycled by playIndex. Slots 120 to 128 hold prop
	 * overlays, and slot 127 feeds the universal animation.
	 */
	private Sprite[] segments = new Sprite[129];
	private float playTime = 0;
	private boolean removed = false;
	private boolean marked = false;
	private int speedLevel = 1;
	private GameBoard board;
	private Animation animation;
	private PropType prop = PropType.NoProp;
	private float animTime = 0;
	private float animAngle = 0;
	private float propTimeLeft = 0;
	private float screenWidth = 0;
	private float screenHeight = 0;
	Vector2 prevPos = new Vector2();
	Vector2 delta = new Vector2();
	Vector2 speedVec = new Vector2();
	Vector2 posVec = new Vector2();

	/**
	 * Moves the sprite of the current prop to the ball position.
	 */
	private void placeProp()
	{
		switch (prop)
		{
			case BackProp:
				SpriteUtils.centerSprite(this.segments[125], x, y);
				break;
			case SlowProp:
				SpriteUtils.centerSprite(this.segments[124], x, y);
				break;
			case PauseProp:
				SpriteUtils.centerSprite(this.segments[122], x, y);
				break;
			case ClearAllColorProp:
				SpriteUtils.centerSprite(this.segments[126], x, y);
				break;
			case LightBombProp:
				SpriteUtils.centerSprite(this.segments[123], x, y);
				break;
			case BombProp:
				SpriteUtils.centerSprite(this.segments[128], x, y);
				break;
			case ArrowProp:
				SpriteUtils.centerSprite(this.segments[120], x, y);
				break;
			case AimProp:
				SpriteUtils.centerSprite(this.segments[121], x, y);
				break;
			default:
				break;
		}
	}

	public static void setAnimations(final AssetLoader loader)
	{
		animations = loader;
	}

	public static void setSpriteSheets(final Sprite[][] sprites)
	{
		spriteSheets = sprites;
	}

	/**
	 * Copies every source sprite so each ball can place and rotate its own set without touching
	 * the shared sheets. Also snapshots the screen size used by isOutOfBounds.
	 */
	private void initSprites(final int color)
	{
		colorIndex = color;
		for (int i = 0; i < 129; i++)
		{
			this.segments[i] = new Sprite(spriteSheets[color][i]);
			this.segments[i].setSize(36F, 36F);
			segments[i].setOrigin(18F, 18F);
			this.segments[i].setRotation(0);
		}
		this.screenWidth = MainGame.screenWidth;
		this.screenHeight = MainGame.screenHeight;
	}

	// -------------------------- INTERNALS ---------------------------
	private boolean paused = false;
	private int pausedProgress = 0;

	/**
	 * Pauses the ball and remembers its progress.
	 */
	public final void pause()
	{
		// Progress at pause time is recorded; while paused, setPoint ignores new positions.
		this.paused = true;
		this.pausedProgress = this.progress;
	}

	/**
	 * Checks if is paused.
	 *
	 * @return true, if is paused
	 */
	public final boolean isPaused()
	{
		return this.paused;
	}

	/**
	 * Resumes.
	 */
	public final void resume()
	{
		this.paused = false;
	}

	/**
	 * Gets the board.
	 *
	 * @return the board
	 */
	public final GameBoard getBoard()
	{
		return this.board;
	}

	/**
	 * Saves position.
	 */
	public final void savePosition()
	{
		this.savedX = this.x;
		this.savedY = this.y;
	}

	/**
	 * Gets the savedX.
	 *
	 * @return the savedX
	 */
	public final float getSavedX()
	{
		return this.savedX;
	}

	/**
	 * Gets the savedY.
	 *
	 * @return the savedY
	 */
	public final float getSavedY()
	{
		return this.savedY;
	}

	/**
	 * Mark is removed.
	 */
	public final void markRemoved()
	{
		this.removed = true;
	}

	/**
	 * Checks if is removed.
	 *
	 * @return true, if is removed
	 */
	public final boolean isRemoved()
	{
		return this.removed;
	}

	/**
	 * Checks if is on board.
	 *
	 * @return true, if is on board
	 */
	public final boolean isOnBoard()
	{
		// Zero counts as on the board; only negative progress is off it.
		return this.progress >= 0;
	}

	/**
	 * Mark is destroyed.
	 */
	public final void markDestroyed()
	{
		this.removed = true;
	}

	/**
	 * Checks if is marked.
	 *
	 * @return true, if is marked
	 */
	public final boolean isMarked()
	{
		return this.marked;
	}

	/**
	 * Reset a Ball.
	 */
	@Override
	public final void reset()
	{
		// Returns a pooled ball to idle. Position, colour, sprites and animation are kept. A
		// propTimeLeft of -1 disables the prop countdown in draw.
		prop = PropType.NoProp;
		this.frameTime = 0;
		this.playIndex = 0;
		this.paused = false;
		this.board = null;
		this.playTime = 0;
		penaltyTimer = 0;
		this.removed = false;
		speedLevel = 1;
		this.progress = 0;
		this.propTimeLeft = -1;
		this.marked = false;
	}

	/**
	 * Call aimAt first, since it sets speedVec and posVec; only the current frame sprite follows
	 * the ball.
	 */
	public final void updateMovement(float deltaTime)
	{
		this.posVec.add(this.speedVec.x * deltaTime, this.speedVec.y * deltaTime);
		x = this.posVec.x;
		y = this.posVec.y;
		SpriteUtils.centerSprite(this.segments[playIndex], x, y);
	}

	/**
	 * The current position becomes the previous position read by getPrevX and getPrevY, and
	 * speedVec is scaled by 800 toward the given point.
	 */
	public final void aimAt(float x, float y, int n)
	{
		prevX = this.x;
		prevY = this.y;
		delta.x = x;
		delta.y = y;
		prevPos.x = prevX;
		prevPos.y = prevY;

		// degrees to radians
		float angle = delta.sub(prevPos).angleDeg() * MathUtils.degreesToRadians;
		speedVec.x = MathUtils.cos(angle) * 800;
		speedVec.y = MathUtils.sin(angle) * 800;
		this.posVec.set(prevPos);
	}

	public final void addProgress(int amount)
	{
		this.progress += amount;
	}

	/**
	 * Sets the board.
	 *
	 * @param board
	 *            the new board
	 */
	public final void setBoard(GameBoard board)
	{
		this.board = board;
	}

	/**
	 * Apply a ShotParams to change ball playing speed.
	 *
	 * @param shot
	 *            the new shot params
	 */
	public final void setSpeed(ShotParams shot)
	{
		this.speedLevel = shot.getSpeedLevel();
		this.moveStep = shot.getMoveStep();
	}

	/**
	 * Render a Ball.
	 */
	public final void draw(SpriteBatch batch, float dt)
	{
		switch (prop)
		{
			case HideBall:
			{
				break;
			}
			case UniversalProp:
			{
				animTime += dt;
				animAngle += 4;
				Sprite sp = (Sprite)this.animation.getKeyFrame(animTime, true);
				sp.setRotation(animAngle);
				SpriteUtils.centerSprite(sp, x, y);
				sp.draw(batch);
				break;
			}
			case ArrowBall:
			{
				animTime += dt;
				Sprite sp = (Sprite)this.animation.getKeyFrame(animTime, true);
				sp.setOrigin(23F, 0);
				sp.setPosition(this.x - 23F, this.y);
				sp.setRotation(this.angle);
				sp.draw(batch);
				break;
			}
			case LightBall:
			{
				animTime += dt;
				Sprite sp = (Sprite)this.animation.getKeyFrame(animTime, true);
				SpriteUtils.centerSprite(sp, x, y);
				sp.draw(batch);
				break;
			}
			default:
			{
				// The countdown only runs in this branch, so HideBall, UniversalProp, ArrowBall
				// and LightBall never expire on their own.
				if (propTimeLeft >= 0)
				{
					propTimeLeft -= dt;
					if (propTimeLeft <= 0)
					{
						prop = PropType.NoProp;
					}
				}
				switch (prop)
				{
					case BackProp:
						this.segments[125].draw(batch);
						break;
					case SlowProp:
						this.segments[124].draw(batch);
						break;
					case PauseProp:
						this.segments[122].draw(batch);
						break;
					case ClearAllColorProp:
						this.segments[126].draw(batch);
						break;
					case LightBombProp:
						this.segments[123].draw(batch);
						break;
					case BombProp:
						this.segments[128].draw(batch);
						break;
					case ArrowProp:
						this.segments[120].draw(batch);
						break;
					case AimProp:
						this.segments[121].draw(batch);
						break;
					default:
					{
						// Balls with negative progress are off the board and are not drawn.
						if (this.progress >= 0)
						{
							this.segments[playIndex].draw(batch);
						}
					}
				}
			}
		}
	}

	public final void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	public final void setPoint(float[] value)
	{
		if (!paused)
		{
			setPosition(value);
		}
	}

	/**
	 * Takes at most one step per call and keeps the remainder: with 0.025 s steps, a 0.06 s frame
	 * charges once and carries 0.035 s to the next call. A negative chargeAmount counts playTime
	 * down toward isReady.
	 */
	public final boolean tick(float deltaTime, final int chargeAmount)
	{
		boolean shouldCharge = false;
		penaltyTimer += deltaTime;
		if (this.penaltyTimer >= propStepTime)
		{
			this.penaltyTimer -= propStepTime;
			this.playTime += chargeAmount;
			shouldCharge = true;
		}
		return shouldCharge;
	}

	/**
	 * Overlapping means within 108 units centre to centre, but only when the other ball has positive
	 * progress and this one is on the board.
	 */
	public final boolean overlaps(final Ball other)
	{
		boolean overlapping = false;
		if (other.progress > 0)
		{
			float dx = this.x - other.x;
			float dy = this.y - other.y;

			if (Math.abs(dx * dx + dy * dy) <= (108 * 108) && this.isOnBoard())
			{
				overlapping = true;
			}
		}
		return overlapping;
	}

	/**
	 * An existing prop is replaced only when enforce is true. On success the stage is notified and
	 * timer becomes the countdown; a negative timer never expires, and zero expires on the next
	 * draw.
	 */
	public final boolean applyProp(final PropType prop, boolean enforce, float timer)
	{
		boolean set = false;
		if (enforce || this.prop == PropType.NoProp)
		{
			this.prop = prop;
			this.animTime = 0;
			switch (this.prop)
			{
				case BackProp:
				case SlowProp:
				case PauseProp:
				case ClearAllColorProp:
				case LightBombProp:
				case BombProp:
				case StoneProp:
				case ArrowProp:
				case HideBall:
				case AimProp:
				{
					break;
				}
				case UniversalProp:
				{
					// Loops the single sprite in slot 127 every 0.1 s; draw also adds 4 degrees
					// to its angle on each call.
					this.animation = new Animation(0.1F, this.segments[127]);
					break;
				}
				case ArrowBall:
				{
					this.animation = animations.getAnimation("ArrowAnimation");
					break;
				}
				case LightBall:
				{
					this.animation = animations.getAnimation("LightBallAnimation");
					break;
				}
				default:
					return false;
			}
			Ball.stage.onPropChanged();
			this.propTimeLeft = timer;
			placeProp();
			set = true;
		}
		return set;
	}

	public final Color getTint()
	{
		return (this.colorIndex >= 0 && this.colorIndex < 6) ? colors[this.colorIndex] : colors[0];
	}

	/**
	 * Progress moves by the full step, while playIndex wraps within 0 to 119. For example, index 2
	 * with step -5 drops below zero and resets to 119, not 117.
	 */
	public final void move(final int step_movement)
	{
		this.progress += step_movement;
		if (step_movement < 0)
		{
			this.playIndex += step_movement;
			if (this.playIndex < 0)
			{
				this.playIndex = 119;
			}
		}
		else
		{
			this.playIndex += step_movement;
		}
		this.playIndex %= 120; // circle list.
	}

	/**
	 * vec holds x, y and angle. For colour 6, 90 is subtracted from the angle before it is
	 * applied.
	 */
	public final void setPosition(final float[] vec)
	{
		this.x = vec[0];
		this.y = vec[1];
		this.angle = vec[2];
		SpriteUtils.centerSprite(this.segments[this.playIndex], this.x, this.y);
		if (this.colorIndex == 6)
		{
			this.segments[this.playIndex].setRotation(this.angle - 90F);
		}
		else
		{
			this.segments[this.playIndex].setRotation(this.angle);
		}
		placeProp();
	}

	/**
	 * Advances at most one frame per call and keeps the remainder. Progress rises by one per
	 * frame, and playIndex wraps from 119 to 0.
	 */
	public final boolean tickFrame(float deltaTime)
	{
		boolean frameFinished = false;
		this.frameTime += deltaTime;

		if (this.frameTime >= frameDuration)
		{
			this.playIndex += 1;
			this.progress += 1;
			if (this.playIndex >= 120)
			{
				this.playIndex = 0;
			}
			this.frameTime -= frameDuration;
			frameFinished = true;
		}
		return frameFinished;
	}

	/**
	 * The target must have positive progress. An arrow ball tests a point 10 units from its
	 * centre, offset by angle - 90, within 18 units; any other ball tests its centre within 36
	 * units.
	 */
	public final boolean hits(final Ball ball)
	{
		boolean isTouch = false;
		if (ball.progress > 0)
		{
			if (this.prop == PropType.ArrowBall)
			{
				tipX = this.x + MathUtils.cosDeg(this.angle - 90f) * 10;
				tipY = this.y + MathUtils.sinDeg(this.angle - 90f) * 10;
				float dx = tipX - ball.x;
				float dy = tipY - ball.y;
				if (Math.abs(dx * dx + dy * dy) <= 18 * 18)
				{
					isTouch = true;
				}
			}
			else
			{
				float dx = this.x - ball.x;
				float dy = this.y - ball.y;

				if (Math.abs(dx * dx + dy * dy) <= 36 * 36)
				{
					isTouch = true;
				}
			}
		}
		return isTouch;
	}

	public final float distanceSquared(final Ball other)
	{
		float dx = this.x - other.x;
		float dy = this.y - other.y;
		return dx * dx + dy * dy;
	}

	public final PropType getProp()
	{
		return this.prop;
	}

	/**
	 * Places all 120 rolling frames, not just the current one, with the angle offset by 180, so
	 * any later playIndex is already in position.
	 */
	public final void setRingPosition(final float[] vec)
	{
		this.x = vec[0];
		this.y = vec[1];
		this.angle = vec[2];
		for (int i = 0; i < 120; i++)
		{
			SpriteUtils.centerSprite(this.segments[i], this.x, this.y);
			this.segments[i].setRotation(this.angle + 180);
		}
		placeProp();
	}

	/**
	 * Shares the frameTime accumulator with tickFrame; the period is moveStep, as set by setSpeed
	 * or launch.
	 */
	public final boolean step(float deltaTime)
	{
		boolean ticked = false;
		frameTime += deltaTime;
		if (this.frameTime >= moveStep)
		{
			this.frameTime -= moveStep;
			ticked = true;
		}
		return ticked;
	}

	/**
	 * playIndex is only wrapped into 0 to 119, not derived from the new progress.
	 */
	public final void setProgress(final int progress)
	{
		this.progress = progress;
		this.playIndex %= 120;
	}

	public final Ball clearProgress()
	{
		this.progress = 0;
		return this;
	}

	public final void setX(float x)
	{
		this.x = x;
	}

	public final float distanceSquaredTo(final float[] point)
	{
		float dx = this.x - point[0];
		float dy = this.y - point[1];

		return dx * dx + dy * dy;
	}

	/**
	 * Valid progress is 1 to the maximum, inclusive; zero and negative values count as out of
	 * range.
	 */
	public final boolean isOutOfRange(final int maxProgress)
	{
		return this.progress <= 0 || this.progress > maxProgress;
	}

	/**
	 * Compares path progress against the ball size; with a size of 36, balls 20 apart share a
	 * slot.
	 */
	public final boolean isConnectedTo(final Ball other)
	{
		return Math.abs(this.progress - other.progress) <= Ball.size;
	}

	public final float getPrevX()
	{
		return this.prevX;
	}

	public final void setY(float y)
	{
		this.y = y;
	}

	/**
	 * Allows two units of slack over the ball size; a null neighbour is never near.
	 */
	public final boolean isTouching(final Ball other)
	{
		return other != null && Math.abs(other.progress - this.progress) <= (Ball.size + 2);
	}

	public final float getPrevY()
	{
		return this.prevY;
	}

	public final boolean isNotTouching(Ball other)
	{
		return !this.isTouching(other);
	}

	public final int getProgress()
	{
		return this.progress;
	}

	/**
	 * With a size of 36, progress values of 100 and 50 leave a gap of 14; a negative result means
	 * the balls overlap.
	 */
	public final int gapTo(final Ball other)
	{
		return (int)(this.progress - other.progress - Ball.size);
	}

	public final int getRenderDepth()
	{
		return this.progress * 16;
	}

	public final int getColor()
	{
		return colorIndex;
	}

	public final float getAngle()
	{
		return this.angle;
	}

	public final boolean isOutOfBounds()
	{
		return this.x > this.screenWidth || this.x < 0 || this.y < 0 || this.y > this.screenHeight;
	}

	public final boolean isBomb()
	{
		return this.prop == PropType.BombProp;
	}

	public final boolean isColorBomb()
	{
		return this.prop == PropType.ClearAllColorProp;
	}

	public final boolean isSingleShot()
	{
		return this.prop == PropType.ArrowBall;
	}

	public final boolean isColorShot()
	{
		return this.prop == PropType.LightBall;
	}

	public final boolean isAreaShot()
	{
		return this.prop == PropType.LightBombProp;
	}

	public final boolean isHideBall()
	{
		return this.prop == PropType.HideBall;
	}

	public final boolean isWildcard()
	{
		return this.prop == PropType.UniversalProp;
	}

	public final boolean isStone()
	{
		return this.prop == PropType.StoneProp;
	}

	/**
	 * Penalty thresholds on playTime: 30 and up gives -10, from 15 gives -6, from 5 gives -4, and
	 * anything lower, negatives included, gives -1.
	 */
	public final int getPenalty()
	{
		int penalty = -1;
		if (this.playTime >= 30)
		{
			penalty = -10;
		}
		else if (this.playTime >= 15)
		{
			penalty = -6;
		}
		else if (this.playTime >= 5)
		{
			penalty = -4;
		}
		else if (this.playTime >= 0)
		{
			penalty = -1;
		}

		return penalty;
	}

	public final int getSpeedLevel()
	{
		return this.speedLevel;
	}

	/**
	 * Gets the x.
	 *
	 * @return the x
	 */
	public final float getX()
	{
		return this.x;
	}

	/**
	 * Gets the y.
	 *
	 * @return the y
	 */
	public final float getY()
	{
		return this.y;
	}

	/**
	 * Gets the position x.
	 *
	 * @return the position x
	 */
	public final float getPositionX()
	{
		return this.x;
	}

	/**
	 * Gets the position y.
	 *
	 * @return the position y
	 */
	public final float getPositionY()
	{
		return this.y;
	}

	/**
	 * Prepares the ball for launch.
	 */
	public final void launch()
	{
		// isReady turns true once tick, stepping every 0.025 s, brings playTime from
		// 108 (3 × 36) down to zero or below.
		moveStep = propStepTime;
		speedLevel = -12;
		playTime = 3 * 36;
		penaltyTimer = 0;
	}

	/**
	 * Checks if is ready.
	 *
	 * @return true, if is ready
	 */
	public final boolean isReady()
	{
		return this.playTime <= 0;
	}
}
