/*
 * Runs one chain of colored pieces along a track: pooled balls are spawned at the track start,
 * moved by the current board state, hit or joined by player shots, and removed in runs of three or
 * more of one color. `update` is the per-frame entry point. When the state machine is running it
 * ticks the scheduler and tweens, spawns, moves pending pieces, closes linked gaps and then
 * dispatches by state; otherwise it only dispatches by state. The shared `pieces` list is kept in
 * track order, with index 0 at the lowest progress and the last element furthest along. The static
 * per-color pools must be filled by `initPools` before a board is built, because the constructor
 * already obtains pieces from them.
 */
package com.game.app.main.core.board;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.app.asset.SpriteUtils;
import com.game.play.ball.Ball;
import com.game.play.ball.BallPool;
import com.game.play.ball.BallShotHandler;
import com.game.play.ball.BallTweenAccessor;
import com.game.play.ball.PropType;
import com.game.shooter.core.play.happen.HappenHandler;
import com.game.shooter.core.play.happen.HappenScheduler;
import com.game.puzzle.core.logic.panel.PanelListener;
import com.game.puzzle.core.logic.sound.GameStage;
import com.game.shooter.core.play.frog.BoardView;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public final class GameBoard implements HappenHandler {
	/**
	 * Lazily built cache mapping each BoardState ordinal to a case number of the switch in
	 * updateByState; ordinals left unset stay 0 and fall to the default case.
	 */
	private static int[] stateOrdinalMap;
	/**
	 * One pool per color index, looked up by getColor() or nextRandom(); every entry stays null
	 * until initPools runs.
	 */
	private static BallPool[] pools = new BallPool[6];
	private static final Random sharedRandom = new Random();
	private BoardAnimator listener;
	/**
	 * Live pieces in track order: index 0 has the lowest progress and is where new pieces are
	 * added, and the last piece is the one whose progress ends the level when it passes the
	 * track's point count.
	 */
	private LinkedList pieces = new LinkedList();
	/**
	 * Pieces launched after a link closed; update moves them a step at a time until isReady, and
	 * while one of them is the head the normal advance is held back.
	 */
	private LinkedList pendingPieces = new LinkedList();
	/**
	 * PieceLink entries waiting for their front piece to close a gap; entries flagged inactive are
	 * dropped at the end of each running update.
	 */
	private LinkedList links = new LinkedList();
	private Random random = new Random();
	/**
	 * Twelve sprites and their track positions (framePositions) drawn and moved only while the
	 * state is TitleState.
	 */
	private Sprite[] frames = new Sprite[12];
	/**
	 * Reused buffer holding x, y and rotation of the shot's start point for the insert tween.
	 */
	private float[] launchPoint = new float[3];
	/**
	 * Accumulates frame time in advance; a whole step is taken only when it exceeds the track's
	 * required time, and update sets it to -0.2 to hold the chain back briefly.
	 */
	private float moveTimer = 0.0F;
	private float delayTimer = 0.0F;
	private int randomIndex = 0;
	/**
	 * Hundred precomputed colors that nextRandom cycles through, so spawned colors repeat after
	 * 100 draws until initialize refills them.
	 */
	private int[] randomSequence = new int[100];
	private int[] framePositions = new int[12];
	/**
	 * Reused by the crossing test in insertPiece to avoid allocating vectors per check.
	 */
	private Vector2 scratch1 = new Vector2();
	private Vector2 scratch2 = new Vector2();
	private Vector2 scratch3 = new Vector2();
	private Vector2 scratch4 = new Vector2();
	private int spacing = 50;
	private float elapsed = 0.0F;
	private int offset = 0;
	private float pointTimer = 0.0F;
	/**
	 * Number of OverState updates to wait before the chain is pushed off the track; reset and
	 * resetLevel restore it to 60.
	 */
	private int startDelay = 60;
	/**
	 * Progress of the last piece after each running update; during SuccessState it is reused as
	 * the sweep position that scores along the track.
	 */
	private int progress = 0;
	private BoardView view;
	private NoteData track;
	private PanelListener effects;
	private GameStage sound;
	private HappenScheduler ticker;
	private NoteManager stateMachine;
	private Engine spawner;
	private TweenManager tweens;

	/**
	 * initialize runs at the end and obtains pieces from the static pools, so initPools must
	 * already have run or the lookup fails on a null pool.
	 */
	public GameBoard(NoteData track, BoardView view, GameStage sound, PanelListener effects, NoteManager stateMachine,
			Engine spawnerSource, Sprite region) {
		this.view = view;
		this.track = track;
		this.effects = effects;
		this.sound = sound;
		this.ticker = new HappenScheduler();
		this.ticker.setListener(this);
		this.stateMachine = stateMachine;
		this.spawner = new Engine(spawnerSource);

		for (int i = 0; i < 12; i++) {
			// Each frame is a 27 by 27 cell taken side by side from the region, so cell i starts
			// at x = 27 * i.
			this.frames[i] = new Sprite(region, i * 27, 0, 27, 27);
			this.frames[i].setSize(27.0F, 27.0F);
		}

		// the second half reuses the first frames in reverse order
		for (int i = 6; i < 12; i++) {
			this.frames[i] = new Sprite(this.frames[12 - i - 1]);
			this.frames[i].setSize(27.0F, 27.0F);
		}

		this.tweens = new TweenManager();
		// Registration is global to the tween engine; it must happen before insertPiece starts its
		// Ball tween with type 4.
		Tween.registerAccessor(Ball.class, new BallTweenAccessor());
		this.initialize();
	}

	/**
	 * Requires initPools to have filled pools and a color index below the pool count (6).
	 */
	public static Ball obtainPiece(int color) {
		return (Ball) pools[color].obtain();
	}

	/**
	 * Only `index`, `shot`, `targetPosition` and `point` shape the result; it returns the same
	 * shot after placing it in the list and starting its fly-in tween.
	 */
	private Ball insertPiece(int index, Ball shot, int targetPosition, Ball target, boolean before, float[] point) {
		boolean started = false;
		int i = 0;
		Ball previous = null;
		while (i < this.pieces.size()) {
			Ball current = (Ball) this.pieces.get(i);
			if (!started) {
				started = true;
			} else if (current.isNotTouching(previous)) {
				int start = previous.getProgress();
				int end = current.getProgress();
				boolean crossed;
				// The walk only runs for a pair that is not touching, whose track span does not contain the
				// shot's own position. At the first crossing the shot is marked removed and the outer scan stops.
				if (shot.getProgress() < start || shot.getProgress() > end) {
					ArrayList points = this.track.getPoints();
					int size = points.size();
					// walk the track between both pieces and test whether the shot's path crosses it
					while (true) {
						if (!(start < end - Ball.size)) {
							crossed = false;
							break;
						}

						if (start < 0 || start >= size || start + Ball.size >= size) {
							crossed = false;
							break;
						}

						this.scratch1.x = ((float[]) points.get(start))[0];
						this.scratch1.y = ((float[]) points.get(start))[1];
						this.scratch2.x = ((float[]) points.get((int) Ball.size + start))[0];
						this.scratch2.y = ((float[]) points.get((int) Ball.size + start))[1];
						this.scratch3.x = shot.getX();
						this.scratch3.y = shot.getY();
						this.scratch4.x = shot.getPrevX();
						this.scratch4.y = shot.getPrevY();
						Vector2 lineStart = this.scratch1;
						Vector2 lineEnd = this.scratch2;
						Vector2 from = this.scratch3;
						Vector2 to = this.scratch4;
						boolean intersects;
						// A vertical chord is tested by whether the shot's current and previous x
						// lie on different sides of its x, or on it.
						if (lineStart.x == lineEnd.x) {
							intersects = !(from.x > lineStart.x && to.x > lineStart.x
									|| from.x < lineStart.x && to.x < lineStart.x);
						} else if (lineStart.x != lineEnd.x) {
							// Otherwise the sign of y - slope*x + slope*x0 - y0 tells which side
							// of the infinite line through the chord each end of the shot's
							// movement lies on; a negative product means the ends are on opposite
							// sides.
							double slope = (lineStart.y - lineEnd.y) / (lineStart.x - lineEnd.x);
							double fromSide = from.y - from.x * slope + lineStart.x * slope - lineStart.y;
							double toOffset = to.y - to.x * slope;
							double toSide = slope * lineStart.x + toOffset - lineStart.y;
							intersects = fromSide * toSide < 0.0;
						} else {
							intersects = false;
						}

						if (intersects) {
							shot.markRemoved();
							crossed = true;
							break;
						}

						// Steps one piece-length along the track, so the chord always spans points
						// start and start + Ball.size.
						start = (int) (start + Ball.size);
					}
				} else {
					crossed = false;
				}

				if (crossed) {
					shot.markDestroyed();
					break;
				}
			}

			i++;
			previous = current;
		}

		shot.setBoard(this);
		// The angle must be taken before applyTrackPosition moves the shot onto the track, because
		// it uses the shot's in-flight coordinates relative to the insert point.
		double angle = Math.atan2(shot.getY() - point[1], shot.getX() - point[0]);
		// The target progress is nudged by state: 4 back while the chain rewinds, 1 ahead in
		// normal play, unchanged otherwise.
		if (this.stateMachine.getState() == BoardState.BackState) {
			targetPosition -= 4;
		} else if (this.stateMachine.getState() == BoardState.NormalState) {
			targetPosition++;
		}

		shot.setProgress(targetPosition);
		this.pieces.add(index, shot);
		this.view.updateAim();
		// After this call the shot's x, y and angle are its final track position, and these are
		// captured as the tween target below.
		this.applyTrackPosition(shot);
		float x = shot.getX();
		float y = shot.getY();
		float rotation = shot.getAngle();
		shot.pause();
		target.getAngle();
		// Tween type 4 animates x, y and rotation to the track position; BallShotHandler gets this
		// board as user data when it fires.
		Tween.to(shot, 4, 0.16666667F).target(x, y, rotation).ease(Linear.INOUT).setCallback(new BallShotHandler())
				.setUserData(this).start(this.tweens);
		this.sound.playInsert();
		// The shot restarts 36 units from the insert point along the angle toward where it was, so
		// the tween visibly slides it into the chain.
		this.launchPoint[0] = (float) (point[0] + 36.0 * Math.cos(angle));
		this.launchPoint[1] = (float) (Math.sin(angle) * 36.0 + point[1]);
		this.launchPoint[2] = (float) (rotation + 45.0);
		shot.setPosition(this.launchPoint);
		return shot;
	}

	/**
	 * Moves ball by shift, then walks toward the front so that each follower sits exactly
	 * Ball.size after its predecessor. It returns the first follower already at that spacing, or
	 * the first one whose gap is too wide to close. It returns null on a null or absent ball, a
	 * paused piece, or the end of the list.
	 */
	private Ball shiftFollowers(Ball ball, int shift, LinkedList list) {
		Ball result;
		if (ball == null) {
			result = null;
		} else {
			boolean first = true;
			int index = list.indexOf(ball);
			int size = (int) Ball.size;
			if (index >= 0) {
				Ball previous = ball;
				while (index < list.size()) {
					result = (Ball) list.get(index);
					if (result.isPaused()) {
						return null;
					}

					if (first) {
						result.move(shift);
						this.applyTrackPosition(result);
						first = false;
					} else {
						// Gap is measured in track progress; exactly Ball.size means this follower
						// and everything after it are already spaced, so the walk stops.
						int gap = result.getProgress() - previous.getProgress();
						if (gap == size) {
							return result;
						}

						// An overlapping follower is pushed forward by the missing amount, e.g. a
						// gap of Ball.size - 3 moves it 3, and that becomes the shift compared at
						// the next gap.
						if (gap < size) {
							shift = size - gap;
							result.move(shift);
							this.applyTrackPosition(result);
						} else if (gap > size) {
							// A wider gap is pulled back only when the excess is no larger than
							// the last shift; with a last shift of 3, a gap of Ball.size + 5 is
							// left alone and returned.
							if (Math.abs(size - gap) > Math.abs(shift)) {
								return result;
							}

							shift = size - gap;
							result.move(shift);
							this.applyTrackPosition(result);
						} else {
							result = previous;
						}
					}

					index++;
					previous = result;
				}

				return null;
			}

			result = null;
		}

		return result;
	}

	public static void initPools() {
		for (int i = 0; i < pools.length; i++) {
			if (pools[i] != null) {
				pools[i].clear();
			}
			pools[i] = new BallPool(i);
			// Obtaining and freeing 20 balls leaves each pool holding 20 ready instances before
			// play starts.
			for (int j = 0; j < 20; j++) {
				pools[i].free((Ball) pools[i].obtain());
			}
		}
	}

	private void advance(float delta, int step) {
		if (!this.pieces.isEmpty()) {
			this.moveTimer += delta;

			Ball ball = (Ball) this.pieces.get(0);

			// Walks from the head to the last piece of its connected run; the track speed is read
			// at that piece's progress, not the head's.
			int index = this.pieces.indexOf(ball) + 1;
			Ball current = ball;

			for (; index < this.pieces.size(); index++) {
				Ball next = (Ball) this.pieces.get(index);
				if (!next.isConnectedTo(current)) {
					break;
				}
				current = next;
			}

			ShotParams params = this.track.getParams(current.getProgress(), step);
			float requiredTime = params.getTime();
			int speedLevel = params.getSpeedLevel();

			if (this.delayTimer > 0.0F) {
				this.delayTimer -= delta;
				// A leftover delay stretches the step time: with 0.1 s of delayTimer left,
				// requiredTime grows by 0.1 / 0.2 = 0.5.
				requiredTime = requiredTime + this.delayTimer / 0.2F;
			}

			if (this.moveTimer > requiredTime) {
				this.moveTimer -= requiredTime;
				// Only the head is moved directly; shiftFollowers passes the move on through
				// touching pieces.
				this.shiftFollowers(ball, speedLevel, this.pieces);

				Ball last = (Ball) this.pieces.getLast();
				// Progress past the number of track points means the leading piece reached the
				// end; tweens are killed so no insert animation runs after OverState.
				if (last.getProgress() > this.track.getPointCount()) {
					this.stateMachine.changeState(BoardState.OverState);
					this.view.onOver();
					this.tweens.killAll();
				}
			}
		}
	}

	/**
	 * The hit piece itself matches its own color and is collected too if it is on the board.
	 */
	private void gatherSameColor(Ball ball, LinkedList outList) {
		for (int i = 0; i < this.pieces.size(); i++) {
			Ball piece = (Ball) this.pieces.get(i);
			if (piece.getColor() == ball.getColor() && piece.isOnBoard()) {
				outList.add(piece);
			}
		}
	}

	/**
	 * Each piece goes back to the pool of its own color, so the iterator must yield only pooled
	 * Ball instances.
	 */
	public static void freePieces(Iterator it) {
		while (it.hasNext()) {
			Ball piece = (Ball) it.next();
			pools[piece.getColor()].free(piece);
		}
	}

	/**
	 * The order matters: props change state first, the ticker is reset, the pieces leave the
	 * board, then specials are collected and the effects are shown. Only after that are the pieces
	 * pooled and the list emptied. If several props are removed together, the last one's changeState
	 * wins. The parameter shadows the board's own pieces field.
	 */
	private void removePieces(LinkedList pieces, boolean special, int combo) {

		// Prop effects are applied before removal, so showState still gets the piece while it is
		// in the board list.
		for (int i = 0; i < pieces.size(); i++) {
			Ball piece = (Ball) pieces.get(i);
			if (piece.getProp() == PropType.BackProp) {
				this.stateMachine.changeState(BoardState.BackState);
				this.effects.showState(BoardState.BackState, piece);
				this.sound.playBack();
			} else if (piece.getProp() == PropType.PauseProp) {
				this.stateMachine.changeState(BoardState.PauseState);
				this.effects.showState(BoardState.PauseState, piece);
			} else if (piece.getProp() == PropType.SlowProp) {
				this.stateMachine.changeState(BoardState.SlowState);
				this.effects.showState(BoardState.SlowState, piece);
				this.sound.playSlow();
			} else if (piece.getProp() == PropType.ArrowProp) {
				this.view.enableArrow();
			} else if (piece.getProp() == PropType.ClearAllColorProp) {
				this.view.enableClearAll();
			} else if (piece.getProp() == PropType.AimProp) {
				this.view.enableAim();
			} else if (piece.getProp() == PropType.LightBombProp) {
				this.view.enableLightBomb();
			}
		}

		// The scheduler restarts its timing after every removal.
		this.ticker.reset();

		// Removal from the board list by identity; pieces not on the board are ignored by remove.
		for (int i = 0; i < pieces.size(); i++) {
			Ball piece = (Ball) pieces.get(i);
			this.pieces.remove(piece);
		}

		for (int i = 0; i < pieces.size(); i++) {
			Ball piece = (Ball) pieces.get(i);
			if (piece.isBomb()) {
				this.sound.playSpecial();
				this.stateMachine.removeOverlapping(piece);
			}
		}

		// The removal effect is given the list before the pieces are returned to their pools and
		// the list is cleared below.
		if (!pieces.isEmpty()) {
			this.effects.showRemoval(pieces, combo, special, new RemovalCallback(this));
		}

		for (int i = 0; i < pieces.size(); i++) {
			Ball piece = (Ball) pieces.get(i);
			pools[piece.getColor()].free(piece);
		}

		pieces.clear();
	}

	/**
	 * Returns true only on a frame where the head's own step finished; then every piece moves 18
	 * progress and is placed back on the track, so the chain moves as a block regardless of gaps.
	 */
	private boolean stepList(float delta, LinkedList pieces) {
		boolean done = false;

		if (!pieces.isEmpty()) {
			Ball head = (Ball) pieces.get(0);
			ShotParams params = this.track.getParams(0, 4);
			// The head always takes its speed from track params (0, 4); stepList serves both
			// InitState and OverState.
			head.setSpeed(params);

			done = head.step(delta);
			if (done) {
				for (int i = 0; i < pieces.size(); i++) {
					Ball ball = (Ball) pieces.get(i);
					ball.move(18);
					this.applyTrackPosition(ball);
				}
			}
		}

		return done;
	}

	/**
	 * Closes up around piece after it moved by backDistance; the sign of backDistance is ignored
	 * and 0 does nothing. The forward pass stops at a paused piece, at a non-positive gap, or at a
	 * gap at least 8 wider than the last pull. The backward pass moves earlier pieces only while
	 * they overlap.
	 */
	private Ball pullBackPieces(Ball piece, int backDistance, LinkedList pieces) {
		Ball result = null;
		if (piece != null && backDistance != 0) {
			if (backDistance < 0) {
				backDistance *= -1;
			}

			int pieceIndex = pieces.indexOf(piece);
			if (pieceIndex >= 0) {
				int scanIndex = pieceIndex;
				Ball previous = null;
				while (scanIndex < pieces.size()) {
					Ball current = (Ball) pieces.get(scanIndex);
					if (current.isPaused()) {
						break;
					}

					if (previous == null) {
						this.applyTrackPosition(current);
					} else {
						int distance = current.gapTo(previous);
						// The forward pass pulls each follower back by its gap to the one before;
						// it stops when the gap exceeds the previous pull by 8 or more, e.g. a
						// pull of 4 then a gap of 12.
						if (backDistance > 0 && distance - backDistance >= 8 || distance <= 0) {
							break;
						}

						current.move(distance * -1);
						this.applyTrackPosition(current);
						backDistance = distance;
					}

					scanIndex++;
					previous = current;
				}

				Ball next = null;
				while (pieceIndex >= 0) {
					Ball current = (Ball) pieces.get(pieceIndex);
					if (current.isPaused()) {
						return result;
					}

					if (next == null) {
						this.applyTrackPosition(current);
					} else {
						// Going backward, a non-negative gap means the earlier piece does not
						// overlap and nothing before it needs to move.
						int distance = next.gapTo(current);
						if (distance >= 0) {
							return result;
						}

						current.move(distance);
						this.applyTrackPosition(current);
						// The head is returned only when it was itself moved back; update treats
						// that as a reason to delay the chain.
						if (pieceIndex == 0) {
							return current;
						}
					}

					pieceIndex--;
					next = current;
				}

				return result;
			}
		}

		return result;
	}

	private void updateByState(float delta) {
		boolean leave = false;
		// The cache turns the state into a case: for example NormalState maps to 8 and calls
		// advance(delta, 0), SlowState maps to 9 and calls advance(delta, 1), and FastState (1),
		// GamePassState (12), OtherState (13) and unmapped states take the default advance.
		switch (stateSwitchMap()[this.stateMachine.getState().ordinal()]) {
			case 2:
			// PauseState and TimeUpState leave the chain where it is.
			case 5:
				break;
			// BackState drives the chain with the head's speed from params (0, 2) and moves pieces
			// only up to the first paused one.
			case 3: {
				Ball first = (Ball) this.pieces.get(0);
				first.setSpeed(this.track.getParams(0, 2));
				if (first.step(delta)) {
					for (int i = 0; i < this.pieces.size(); i++) {
						Ball next = (Ball) this.pieces.get(i);
						if (next.isPaused()) {
							break;
						}

						next.move(first.getSpeedLevel());
						this.applyTrackPosition(next);
					}
				}
				break;
			}
			case 4:
				this.view.updateAim();
				// The delay counts update calls, not seconds: 60 calls pass before the chain
				// starts leaving.
				if (this.startDelay > 0) {
					--this.startDelay;
					break;
				}
				if (this.stepList(delta, this.pieces)
						&& ((Ball) this.pieces.getFirst()).getProgress() > this.track.getLength()) {
					this.stateMachine.changeState(BoardState.GameOverState);
				}
				break;
			case 6:
				this.elapsed += delta;
				if (this.elapsed >= Ball.propStepTime) {
					this.elapsed -= Ball.propStepTime;
					// The title frames march along the track: with spacing 50 and offset 100,
					// frame i sits at 100 - 50 * i, so frame 0 is at 100 and frame 2 at 0.
					this.offset += this.spacing;

					for (int i = 0; i < 12; i++) {
						float[] point = this.track.getPoint(this.offset - this.spacing * i);
						SpriteUtils.centerSprite(this.frames[i], point[0], point[1]);
						this.framePositions[i] = this.offset - this.spacing * i;
					}

					// The title run ends once the last frame's region is past the track, 200
					// progress beyond its length.
					if (this.offset - 200 > this.track.getLength()) {
						leave = true;
					}
				}

				if (leave) {
					this.stateMachine.changeState(BoardState.InitState);
				}
				break;
			case 7:
				// InitState pushes the initial chain, which starts at negative progress, until the
				// head reaches 0, then normal play begins.
				if (this.stepList(delta, this.pieces) && ((Ball) this.pieces.getFirst()).getProgress() >= 0) {
					this.stateMachine.changeState(BoardState.NormalState);
				}
				break;
			case 8:
				this.advance(delta, 0);
				break;
			case 9:
				this.advance(delta, 1);
				break;
			case 10:
				this.pointTimer += delta;
				if (this.pointTimer > 0.1F) {
					this.pointTimer -= 0.1F;
					// Every 0.1 s the success sweep moves 144 progress further and scores 100 at
					// that track point, until it passes the track length.
					this.progress = (int) (this.progress + 144.0F);
					if (this.progress > this.track.getLength()) {
						this.stateMachine.changeState(BoardState.GamePassState);
						break;
					}

					float[] point = this.track.getPoint(this.progress);
					this.effects.showScore(100, point[0], point[1]);
					this.sound.playClear();
				}
				break;
			case 11:
				this.listener.onGameOver();
				break;
			default:
				this.advance(delta, 0);
				break;
		}

	}

	private void addLink(Ball rear, Ball front, int combo) {
		boolean found = false;

		for (int i = 0; i < this.links.size(); i++) {
			PieceLink link = (PieceLink) this.links.get(i);
			// A link is reused when it shares either end with the new pair; both ends are
			// overwritten and it is reactivated, but its combo is kept.
			if (link.front == front || link.rear == rear) {
				link.front = front;
				link.rear = rear;
				link.active = true;
				found = true;
				break;
			}
		}

		if (!found) {
			this.links.add(new PieceLink(this, rear, front, combo));
		}

	}

	private void applyTrackPosition(Ball ball) {
		// Must follow every change of progress so that the drawn position and the collision checks
		// match the track.
		ball.setPoint(this.track.getPoint(ball.getProgress()));
	}

	private boolean isClearOfGap(int position) {
		boolean clear = true;
		ArrayList gaps = this.track.getGaps();

		for (int i = 0; i < gaps.size(); i++) {
			// Gap ranges are inclusive at both ends, so a position equal to either bound counts as
			// inside.
			if (position >= ((int[]) gaps.get(i))[0] && position <= ((int[]) gaps.get(i))[1]) {
				clear = false;
				break;
			}
		}

		return clear;
	}

	public static void clearPools() {
		for (int i = 0; i < pools.length; i++) {
			pools[i].clear();
		}
	}

	public static void prepare() {
	}

	private int nextRandom() {
		if (this.randomIndex >= this.randomSequence.length) {
			this.randomIndex = 0;
		}

		// Wraps to 0 after the 100th draw, so the sequence is replayed instead of drawing new
		// random numbers.
		return this.randomSequence[this.randomIndex++];
	}

	private void initialize() {
		for (int i = 0; i < this.randomSequence.length; i++) {
			// The colors come from the static Random shared by all boards, and each value is below
			// Ball.colorCount.
			this.randomSequence[i] = sharedRandom.nextInt(Ball.colorCount);
		}

		this.randomIndex = 0;

		for (int i = 0; i < this.spawner.getInitialCount(); i++) {
			Ball ball = (Ball) pools[this.nextRandom()].obtain();
			// Pieces are laid out before the track start: with 10 initial pieces, piece 0 is at
			// -10 * Ball.size and piece 9 at -Ball.size.
			ball.setProgress((int) (i * Ball.size - this.spawner.getInitialCount() * Ball.size));
			this.pieces.add(ball);
			this.applyTrackPosition(ball);
		}

		// The initial pieces count toward the spawn total, so the spawner only adds the remainder.
		this.spawner.setSpawned(this.spawner.getInitialCount());
	}

	private void releasePieces() {
		// Returns every piece to its color pool before the list is emptied.
		freePieces(this.pieces.iterator());
		this.pieces.clear();
	}

	private static int[] stateSwitchMap() {
		int[] map = stateOrdinalMap;
		if (map == null) {
			map = new int[BoardState.values().length];

			try {
				// Each entry is guarded by NoSuchFieldError so that a missing enum constant only
				// leaves its slot at 0 (the default case).
				map[BoardState.BackState.ordinal()] = 3;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.FastState.ordinal()] = 1;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.GameOverState.ordinal()] = 11;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.GamePassState.ordinal()] = 12;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.InitState.ordinal()] = 7;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.NormalState.ordinal()] = 8;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.OtherState.ordinal()] = 13;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.OverState.ordinal()] = 4;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.PauseState.ordinal()] = 2;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.SlowState.ordinal()] = 9;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.SuccessState.ordinal()] = 10;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.TimeUpState.ordinal()] = 5;
			} catch (NoSuchFieldError ignored) {
			}

			try {
				map[BoardState.TitleState.ordinal()] = 6;
			} catch (NoSuchFieldError ignored) {
			}

			stateOrdinalMap = map;
		}

		return map;
	}

	/**
	 * Called once per frame; the order within the running branch matters, because pending pulls
	 * and links can set delayed, which must be known before the chain advances.
	 */
	public final void update(float delta) {
		if (!this.stateMachine.isRunning()) {
			this.updateByState(delta);
		} else {
			this.ticker.update(delta);
			this.tweens.update(delta);
			// Spawning only happens while the state machine allows it; once the spawner is
			// exhausted, an empty board switches to SuccessState.
			if (this.stateMachine.canSpawn()) {
				if (this.spawner.isExhausted()) {
					if (this.pieces.isEmpty()) {
						this.stateMachine.changeState(BoardState.SuccessState);
					}
				} else if (!this.pieces.isEmpty()) {
					Ball first = (Ball) this.pieces.getFirst();
					// With room ahead of the head, a pooled ball is added with whatever progress
					// it already has; if the head is between 0 and Ball.size, the new ball goes
					// exactly one Ball.size behind it; a head at negative progress spawns nothing.
					if (first.getProgress() > Ball.size) {
						this.pieces.addFirst((Ball) pools[nextRandom()].obtain());
						this.applyTrackPosition((Ball) this.pieces.getFirst());
						this.spawner.countSpawn();
					} else if (first.getProgress() >= 0) {
						Ball newBall = (Ball) pools[nextRandom()].obtain();
						newBall.setProgress((int) (first.getProgress() - Ball.size));
						this.pieces.addFirst(newBall);
						this.applyTrackPosition((Ball) this.pieces.getFirst());
						this.spawner.countSpawn();
					}
				} else {
					this.pieces.addFirst((Ball) pools[nextRandom()].obtain());
					this.applyTrackPosition((Ball) this.pieces.getFirst());
					this.spawner.countSpawn();
				}
			}

			boolean delayed = false;
			// If any pending piece is currently the head, the whole chain waits this frame.
			for (int i = 0; i < this.pendingPieces.size(); i++) {
				Ball piece = (Ball) this.pendingPieces.get(i);
				if (this.pieces.size() > 0 && piece.equals(this.pieces.getFirst())) {
					delayed = true;
				}
			}

			for (int i = 0; i < this.pendingPieces.size(); i++) {
				Ball piece = (Ball) this.pendingPieces.get(i);
				int speed = piece.getSpeedLevel();
				// The piece's own speed level is both its tick rate and the distance it moves, and
				// pullBackPieces closes up the pieces around it.
				if (piece.tick(delta, speed)) {
					piece.move(speed);
					Ball behind = this.pullBackPieces(piece, speed, this.pieces);
					if (behind != null && this.pieces.size() > 0 && behind.equals(this.pieces.getFirst())) {
						delayed = true;
					}
				}

				// Only one finished pending piece is removed per frame; the break keeps the loop
				// from skipping an index after the removal, and the 0.2 s delay slows the next
				// advance.
				if (piece.isReady()) {
					this.pendingPieces.remove(piece);
					this.delayTimer = 0.2F;
					break;
				}
			}

			for (int i = 0; i < this.links.size(); i++) {
				PieceLink link = (PieceLink) this.links.get(i);
				// The front piece closes its link gap 12 progress at a time, only on frames where
				// its tick fires.
				if (link.front.tick(delta, -12)) {
					Ball front = link.front;
					int shift;
					int index = this.pieces.indexOf(front);
					if (index < 0) {
						shift = 0;
					} else if (index == 0) {
						front.move(-12);
						shift = -12;
					} else {
						// The move is capped by the distance to the piece before: a gap of 5 moves
						// it back 5, a gap of 12 or more moves it 12, and overlap or contact moves
						// it not at all.
						shift = front.gapTo((Ball) this.pieces.get(index - 1));
						if (shift <= 0) {
							shift = 0;
						} else if (shift >= Math.abs(-12)) {
							front.move(-12);
							shift = -12;
						} else {
							front.move(shift * -1);
						}
					}

					// pullBackPieces ignores the sign, so the positive shift of the partial move
					// and the negative -12 are treated alike.
					this.pullBackPieces(link.front, shift, this.pieces);
					boolean compact;
					// The link is complete when the front is the head or touches the piece before
					// it.
					int linkIndex = link.board.pieces.indexOf(link.front);
					if (linkIndex <= 0) {
						compact = true;
					} else {
						Ball behind = (Ball) link.board.pieces.get(linkIndex - 1);
						compact = behind.isConnectedTo(link.front);
					}

					if (compact) {
						link.active = false;
						Ball rear = link.front;
						// rear ends as the earliest piece of the connected run behind the front;
						// that is the piece a pull can launch.
						for (int j = this.pieces.indexOf(rear) - 1; j >= 0; j--) {
							Ball behind = (Ball) this.pieces.get(j);
							if (!behind.isConnectedTo(rear)) {
								break;
							}

							rear = behind;
						}

						if (this.matchChain(link.front, link.combo, false)) {
							this.sound.playChain();
							// After a match, rear may have been removed with the chain, and then
							// nothing is launched.
							if (this.pieces.indexOf(rear) == -1) {
								rear = null;
							}
						} else {
							this.sound.playInsert();
						}

						if (rear != null && link.shouldPull()) {
							this.pendingPieces.add(rear);
							rear.launch();
						}
					}
				}
			}

			// Inactive links are removed with the iterator after the loop, so the index loop above
			// is not disturbed by removals.
			if (!this.links.isEmpty()) {
				Iterator linkIt = this.links.iterator();

				while (linkIt.hasNext()) {
					PieceLink link = (PieceLink) linkIt.next();
					if (!link.active) {
						linkIt.remove();
					}
				}
			}

			// A negative timer makes advance wait at least 0.2 s of extra time before the next
			// step.
			if (delayed) {
				this.moveTimer = -0.2F;
			}

			if (!this.pieces.isEmpty() && !delayed) {
				this.updateByState(delta);
				// Skipping this while delayed keeps both the chain and progress frozen for the
				// frame.
				this.progress = ((Ball) this.pieces.getLast()).getProgress();
			}

		}
	}

	public final void closeGap(Ball ball) {
		// An absent ball gives index 0, so the head is then treated as the next piece.
		int index = this.pieces.indexOf(ball) + 1;
		if (index >= 0 && index < this.pieces.size()) {
			Ball next = (Ball) this.pieces.get(index);
			float dist = ball.distanceSquared(next);
			if (next.isConnectedTo(ball)) {
				int count = 0;
				// Pushes the next piece forward 2 at a time while its squared distance to ball is
				// below 1296; because of the count check it stops after two pushes.
				while (dist + 0.01001 < 1296.0) {
					next.addProgress(2);
					this.applyTrackPosition(next);
					dist = ball.distanceSquared(next);
					if (!next.isConnectedTo(ball)) {
						break;
					}

					count += 2;
					// Example: two pushes give count 4, so next has moved 4 and then
					// shiftFollowers moves it 4 more and realigns the pieces after it.
					if (count > 2) {
						break;
					}
				}

				if (count != 0) {
					// A zero count means the first push already separated the pieces, so nothing
					// after it is moved.
					this.shiftFollowers(next, count, this.pieces);
				}
			}
		}
	}

	public final void linkNeighbors(Ball incoming, Ball preferred, int seed) {
		// Links made here carry the incoming combo plus one, so each chained match raises the
		// combo.
		int combo = seed + 1;
		Ball previous = null;

		for (int i = 0; i < this.pieces.size(); i++) {
			Ball current = (Ball) this.pieces.get(i);
			if (previous != null) {
				// 两个相距很近且同色，或者其中有一个呃白色
				if (current.isNotTouching(previous)
						&& (current.getColor() == previous.getColor() || current.isWildcard() || previous.isWildcard())) {
					this.addLink(previous, current, combo);
				} else if (current.isMarked() && previous.isMarked()) {
					this.addLink(previous, current, combo);
					current.setMarked(false);
					previous.setMarked(false);
				}
			}

			previous = current;
		}

	}

	public final void setListener(BoardAnimator boardAnimator) {
		this.listener = boardAnimator;
	}

	/**
	 * renderMode 1 draws what is near a track gap and 2 draws what is not; any other value draws
	 * nothing.
	 * Only pieces of the given color are drawn, so the caller makes one call per color. Pieces
	 * past the track length are skipped.
	 */
	public final void render(SpriteBatch spriteBatch, int renderMode, int color, float delta) {
		int index = 0;
		if (this.stateMachine.getState() == BoardState.TitleState) {
			int frameIndex = 0;
			for (; index < this.frames.length; index++) {
				if (renderMode == 1 && this.track.isNearGap(this.framePositions[frameIndex])) {
					this.frames[index].draw(spriteBatch);
				} else if (renderMode == 2 && !this.track.isNearGap(this.framePositions[frameIndex])) {
					this.frames[index].draw(spriteBatch);
				}

				++frameIndex;
			}
			return;
		}

		for (int i = 0; i < this.pieces.size(); i++) {
			Ball current = (Ball) this.pieces.get(i);
			if (!current.isOutOfRange(this.track.getLength()) && current.getColor() == color) {
				if (renderMode == 1 && this.track.isNearGap(current.getProgress())) {
					current.draw(spriteBatch, delta);
				} else if (renderMode == 2 && !this.track.isNearGap(current.getProgress())) {
					current.draw(spriteBatch, delta);
				}
			}
		}
	}

	/**
	 * Collects the unbroken run of touching, on-board, same-colored pieces on both sides of
	 * incoming, which must already be in pieces. Three or more, incoming included, are removed and
	 * true is returned. A wildcard takes on the color of the next piece in the scan.
	 */
	public final boolean matchChain(Ball incoming, int combo, boolean fromShot) { // 消除相邻的同色点
		int backwardColor = -1;
		boolean removed = true;
		LinkedList chain = new LinkedList();
		chain.add(incoming);
		// A wildcard incoming starts with color -1, so the first neighbor it meets decides the
		// color.
		int color = !incoming.isWildcard() ? incoming.getColor() : -1;
		Ball previous = null;

		boolean pastIncoming = false;
		for (int forwardIndex = 0; forwardIndex < this.pieces.size(); forwardIndex++) {
			Ball current = (Ball) this.pieces.get(forwardIndex);
			if (current.equals(incoming)) {
				pastIncoming = true;
			} else if (pastIncoming) {
				// When the piece just passed is a wildcard, the run adopts the current piece's
				// color; e.g. with incoming wildcard W and A, A, B after it, the forward scan
				// collects A, A and stops at B.
				if (previous.isWildcard()) {
					color = current.getColor();
				}

				if (!(current.getColor() == color || current.isWildcard()) || !current.isTouching(previous)
						|| !current.isOnBoard()) {
					break;
				}

				chain.add(current);
			}

			previous = current;
		}

		if (!incoming.isWildcard()) {
			backwardColor = incoming.getColor();
		}

		pastIncoming = false;
		// The backward scan mirrors the forward one from the piece just before incoming toward
		// index 0, with its own color starting from incoming.
		for (int backwardIndex = this.pieces.size() - 1; backwardIndex >= 0; backwardIndex--) {
			Ball current = (Ball) this.pieces.get(backwardIndex);
			if (current == incoming) {
				pastIncoming = true;
			} else if (pastIncoming) {
				if (previous.isWildcard()) {
					backwardColor = current.getColor();
				}

				if (!(current.getColor() == backwardColor || current.isWildcard()) || !current.isTouching(previous)
						|| !current.isOnBoard()) {
					break;
				}

				chain.add(current);
			}

			previous = current;
		}

		// Example: colors A, A, A(incoming), A, B give one forward and two backward matches, a
		// chain of 4, and all four are removed.
		if (chain.size() > 2) {
			this.sound.playClear();
			this.removePieces(chain, false, combo);
		} else {
			this.effects.showMiss(combo);
			// For a shot, a miss also starts a settle tween whose callback is SettleCallback.
			if (fromShot) {
				Tween.mark().delay(0.18F).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new SettleCallback(this)).start(this.tweens);
			}
			removed = false;
		}

		return removed;
	}

	public final int colorAt(int index) {
		// An out-of-range index returns 0, the same value as color 0.
		return index >= 0 && index < this.pieces.size() ? ((Ball) this.pieces.get(index)).getColor() : 0;
	}

	protected final void onFinish() {
		this.view.finish();
	}

	/**
	 * Re-seats ball on the track and, if it touches the piece behind, uses that piece as the
	 * anchor instead.
	 */
	public final void nudgeNext(Ball ball) {
		this.applyTrackPosition(ball);
		int index = this.pieces.indexOf(ball);
		if (index > 0) {
			Ball behind = (Ball) this.pieces.get(index - 1);
			if (ball.isTouching(behind)) {
				--index;
				ball = behind;
			}
		}

		index += 1;
		if (index < this.pieces.size()) {
			int ballPosition = ball.getProgress();
			int desired = (int) Ball.halfSize + ballPosition;
			Ball next = (Ball) this.pieces.get(index);
			if (next.isTouching(ball)) {
				// next is set to anchor + Ball.halfSize, and shiftFollowers then moves it by
				// halfSize again before respacing the pieces after it.
				next.setProgress(desired);
				this.shiftFollowers(next, desired - ballPosition, this.pieces);
			}
		}

	}

	public final void removeOverlapping(Ball ball) {
		// Matches are collected first and removed afterward, so the scan is not disturbed by
		// removals; removed pieces are not returned to a pool here.
		LinkedList<Ball> overlaps = new LinkedList();
		for (int i = 0; i < this.pieces.size(); i++) {
			if (((Ball) this.pieces.get(i)).overlaps(ball)) {
				overlaps.add((Ball) this.pieces.get(i));
			}
		}
		for (int i = 0; i < overlaps.size(); i++) {
			this.pieces.remove(overlaps.get(i));
		}
	}

	public final boolean isPastGoal() {
		// Uses the cached progress of the last piece (or the success sweep value), not the live
		// list.
		return this.progress > this.track.getLength();
	}

	public final boolean containsColor(int targetColor) {
		boolean found = false;

		for (int i = 0; i < this.pieces.size(); i++) {
			Ball ball = (Ball) this.pieces.get(i);
			if (ball.getColor() == targetColor) {
				found = true;
				break;
			}
		}

		return found;
	}

	public final void removeTargeted() {
		LinkedList<Ball> targeted = new LinkedList<Ball>();
		for (int i = 0; i < this.pieces.size(); i++) {
			Ball ball = (Ball) this.pieces.get(i);
			// The view decides which pieces are targeted; all of them are removed as a special
			// removal with combo 0.
			if (this.view.isTargeted(ball)) {
				targeted.add(ball);
			}
		}

		this.removePieces(targeted, true, 0);
	}

	@Override
	public final void slowDown(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.SlowProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	@Override
	public final void pauseGame(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.PauseProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	/**
	 * Returns true when the shot was spent on a hit or was inserted, and false when there is no
	 * shot, nothing was hit, or an area shot or bomb was used.
	 */
	public final boolean tryLaunch() {
		boolean launched = true;
		Ball shot = this.view.getShot();
		if (shot != null) {
			settled:
			{
				if (shot != null) {
					// A single shot removes the first piece it hits; a hit that has a piece on
					// each side marks both, so linkNeighbors later joins them across the hole.
					if (shot.isSingleShot()) {
						LinkedList hit = new LinkedList();
						int size = this.pieces.size();
						int index = 0;
						Ball previous = null;
						while (index < size) {
							Ball current = (Ball) this.pieces.get(index);
							if (shot.hits(current)) {
								if (index + 1 < size && previous != null) {
									previous.setMarked(true);
									index++;
									((Ball) this.pieces.get(index)).setMarked(true);
								}

								hit.add(current);
								this.removePieces(hit, true, 0);
								this.view.nextShot();
								this.sound.playBomb();
								break settled;
							}

							index++;
							previous = current;
						}
						shot = null;
					} else if (!shot.isColorShot() && !shot.isColorBomb()) {
						if (!shot.isAreaShot() && !shot.isBomb()) {
							for (int index = 0; index < this.pieces.size(); index++) {
								Ball current = (Ball) this.pieces.get(index);
								if (shot.hits(current)) {
									// The shot is compared with the track points one Ball.size
									// before and after the hit piece; a side off the track counts
									// as 9999999 away so the other side wins.
									int before = current.getProgress() - (int) Ball.size;
									int after = current.getProgress() + (int) Ball.size;
									float beforeDistance = before >= 0 ? shot.distanceSquaredTo(this.track.getPoint(before))
											: 9999999.0F;
									float afterDistance = after < this.track.getPoints().size()
											? shot.distanceSquaredTo(this.track.getPoint(after))
											: 9999999.0F;
									// A strictly nearer after side inserts behind the hit piece at
									// index + 1, otherwise the shot takes the hit piece's index
									// and progress; a side inside a track gap is refused and the
									// scan moves on to the next hit.
									if (afterDistance < beforeDistance) {
										if (this.isClearOfGap(after)) {
											shot = this.insertPiece(index + 1, shot, after, current, false,
													this.track.getPoint(after));
											break settled;
										}
									} else if (this.isClearOfGap(current.getProgress())) {
										shot = this.insertPiece(index, shot, current.getProgress(), current, true,
												this.track.getPoint(current.getProgress()));
										break settled;
									}
								}
							}
							shot = null;
						} else {
							// Area shots and bombs remove every piece they overlap and always
							// report false.
							LinkedList overlapped = new LinkedList();

							for (int index = 0; index < this.pieces.size(); ++index) {
								Ball current = (Ball) this.pieces.get(index);
								if (shot.overlaps(current)) {
									overlapped.add(current);
								}
							}

							if (!overlapped.isEmpty()) {
								this.sound.playSpecial();
							}

							this.removePieces(overlapped, true, 0);
							shot = null;
						}
					} else {
						// Color shots and color bombs clear every on-board piece of the first hit
						// piece's color; with no hit the shot is kept and false is returned.
						LinkedList sameColor = new LinkedList();
						int index = 0;

						while (true) {
							if (index >= this.pieces.size()) {
								shot = null;
								break;
							}

							Ball current = (Ball) this.pieces.get(index);
							if (shot.hits(current)) {
								this.gatherSameColor(current, sameColor);
								if (!sameColor.isEmpty()) {
									this.sound.playColorClear();
									this.removePieces(sameColor, true, 0);
								}

								this.view.nextShot();
								break;
							}

							++index;
						}
					}
				}
			}

			if (shot != null) {
				return launched;
			}
		}

		return false;
	}

	public final void endTurn() {
		this.view.nextShot();
	}

	@Override
	public final void rewind(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.BackProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	public final void reset() {
		// Pieces go back to their pools, but the board is left empty; resetLevel is the variant
		// that lays out a fresh chain.
		this.releasePieces();
		this.pieces.clear();
		this.pendingPieces.clear();
		this.links.clear();
		this.tweens.killAll();
		this.startDelay = 60;
	}

	@Override
	public final void lightBallShot(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.ClearAllColorProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	public final void restart() {
		// Also resets the track and view, still without laying out new pieces.
		this.reset();
		this.track.reset();
		this.view.restart();
	}

	@Override
	public final void aimShot(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.AimProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	@Override
	public final void arrowShot(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.ArrowProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	public final boolean isLevelCleared() {
		// Cleared means every piece was spawned and none is left on the board.
		return this.spawner.isExhausted() && this.pieces.size() == 0;
	}

	public final int getPieceCount() {
		return this.pieces.size();
	}

	@Override
	public final void lightBombShot(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.LightBombProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	@Override
	public final void universalEffect() {
		this.view.enableUniversal();
	}

	@Override
	public final void bombShot(int duration) {
		int count = this.pieces.size();
		if (count > 0) {
			Ball ball = (Ball) this.pieces.get(this.random.nextInt(count));
			if (ball.applyProp(PropType.BombProp, false, duration)) {
				this.effects.showProp(ball);
			}
		}
	}

	public final boolean isOverLimit() {
		boolean over;
		if (!this.pieces.isEmpty()) {
			// Uses the head, the lowest-progress piece, so it is true only once the whole chain
			// has passed the track length.
			over = ((Ball) this.pieces.getFirst()).getProgress() > this.track.getLength();
		} else {
			over = false;
		}

		return over;
	}

	public final Engine getSpawner() {
		return this.spawner;
	}

	public final void resetLevel() {
		this.releasePieces();
		this.pendingPieces.clear();
		this.links.clear();
		this.tweens.killAll();
		// Zeroing the spawn count before initialize lets it count the new initial pieces again and
		// restart the spawn total.
		this.spawner.setSpawned(0);
		this.initialize();
		this.view.nextShot();
		// The title frames restart from the track start on the next TitleState.
		this.offset = 0;
		this.startDelay = 60;
	}
}
