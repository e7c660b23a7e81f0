package com.game.shooter.core.play.frog;

import com.app.asset.AssetLoader;
import com.app.asset.SpriteUtils;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.game.app.main.core.board.GameBoard;
import com.game.app.main.core.board.NoteManager;
import com.game.play.ball.Ball;
import com.game.play.ball.PropType;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.logic.sound.GameStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The player's shooter. It holds the current and the next ball, turns toward the drag point and on
 * release fires the current ball, which is offered to every board each frame until one takes it or
 * it leaves the view. Works in screen coordinates; the spots of addPosition and setTargetX are in
 * design coordinates (480 by 800), like the level file.
 */
public final class BoardView {

	private Camera camera;
	private NoteManager noteManager;
	private GameStage gameStage;
	private Sprite body;
	private Sprite lotus;
	private Sprite dot;
	private boolean lotusEnabled = false;
	private float x = 0, y = 0;
	/**
	 * Facing in degrees, 90 is up the screen. dirX and dirY are its unit vector, set by updateAim.
	 */
	private float angle = 90;
	private float dirX = 0, dirY = 1;
	/**
	 * Screen points the shooter glides to; it moves on to the next one after every shot.
	 */
	private ArrayList spots = new ArrayList();
	private int spotIndex = 0;
	private Ball current, next, shot;
	private float[] heldPoint = new float[3];
	private float[] shotPoint = new float[3];
	private boolean aiming = false;
	private boolean over = false;
	private Random random = new Random();

	public final void enableLotus() {
		this.lotusEnabled = true;
	}

	public final void setPosition(float screenX, float screenY) {
		this.x = screenX;
		this.y = screenY;
	}

	public final void addPosition(float x, float y) {
		this.spots.add(new float[] { x * MainGame.screenWidth / 480f, y * MainGame.screenHeight / 800f });
	}

	/**
	 * A second spot at x, level with the last one.
	 */
	public final void setTargetX(float x) {
		float[] last = (float[]) this.spots.get(this.spots.size() - 1);
		this.spots.add(new float[] { x * MainGame.screenWidth / 480f, last[1] });
	}

	public final void setCamera(Camera camera) {
		this.camera = camera;
	}

	public final void setAssets(AssetLoader assets) {
		this.body = assets.createSprite("Shooter", "shooter");
		this.lotus = assets.createSprite("Shooter", "lotus");
		// the aim guide is a row of small copies of the body
		this.dot = new Sprite(this.body);
		this.dot.setSize(8, 8);
	}

	public final void setNoteManager(NoteManager noteManager) {
		this.noteManager = noteManager;
	}

	public final void setGameStage(GameStage gameStage) {
		this.gameStage = gameStage;
	}

	/**
	 * Loads a fresh current and next ball; the boards must already hold their first pieces.
	 */
	public final void initialize() {
		this.free(this.current);
		this.free(this.next);
		this.current = this.newBall();
		this.next = this.newBall();
		this.updateAim();
	}

	public final void update(float delta) {
		if (!this.spots.isEmpty()) {
			float[] spot = (float[]) this.spots.get(this.spotIndex);
			float dx = spot[0] - this.x;
			float dy = spot[1] - this.y;
			float length = (float) Math.sqrt(dx * dx + dy * dy);
			if (length > 0) {
				float step = Math.min(length, 200 * delta);
				this.x += dx / length * step;
				this.y += dy / length * step;
			}
		}
		this.updateAim();
		if (this.shot == null) {
			return;
		}
		this.shot.updateMovement(delta);
		this.shotPoint[0] = this.shot.getX();
		this.shotPoint[1] = this.shot.getY();
		this.shot.setPoint(this.shotPoint);
		// a board that takes the shot calls nextShot itself, now or when the ball has settled
		ArrayList boards = this.noteManager.getBoards();
		for (int i = 0; i < boards.size(); i++) {
			if (((GameBoard) boards.get(i)).tryLaunch()) {
				this.shot = null;
				return;
			}
		}
		if (!this.inView(this.shot.getX(), this.shot.getY())) {
			this.free(this.shot);
			this.shot = null;
			this.nextShot();
		}
	}

	/**
	 * Draws the lotus, the body, the aim guide and the balls on the first layer.
	 */
	public final void render(SpriteBatch[] layers, float delta) {
		SpriteBatch batch = layers[0];
		batch.begin();
		if (this.lotusEnabled) {
			SpriteUtils.centerSprite(this.lotus, this.x, this.y);
			this.lotus.draw(batch);
		}
		this.body.setRotation(this.angle - 90);
		SpriteUtils.centerSprite(this.body, this.x, this.y);
		this.body.draw(batch);
		if (this.aiming) {
			for (float d = 48; this.inView(this.x + this.dirX * d, this.y + this.dirY * d); d += 24) {
				SpriteUtils.centerSprite(this.dot, this.x + this.dirX * d, this.y + this.dirY * d);
				this.dot.draw(batch);
			}
		}
		if (this.next != null) {
			this.next.draw(batch, delta);
		}
		if (this.current != null) {
			this.current.draw(batch, delta);
		}
		if (this.shot != null) {
			this.shot.draw(batch, delta);
		}
		batch.end();
	}

	/**
	 * Resets the shooter to its first spot, facing up, with no ball.
	 */
	public final void clear() {
		this.freeBalls();
		this.over = false;
		this.aiming = false;
		this.angle = 90;
		this.spotIndex = 0;
		if (!this.spots.isEmpty()) {
			float[] spot = (float[]) this.spots.get(0);
			this.x = spot[0];
			this.y = spot[1];
		}
	}

	/**
	 * Returns the balls the shooter holds, and the one in flight, to their pools.
	 */
	public final void freeBalls() {
		this.free(this.shot);
		this.free(this.current);
		this.free(this.next);
		this.shot = this.current = this.next = null;
	}

	public final void onDrag(Vector3 point) {
		this.angle = MathUtils.atan2(point.y - this.y, point.x - this.x) * MathUtils.radiansToDegrees;
		this.updateAim();
	}

	/**
	 * Fires the current ball toward point; an enabled aim instead removes every ball on the aim
	 * line. Nothing happens while a ball is in flight or after onOver.
	 */
	public final void onRelease(Vector3 point) {
		if (this.over || this.shot != null) {
			return;
		}
		if (this.aiming) {
			this.aiming = false;
			this.gameStage.playShoot();
			ArrayList boards = this.noteManager.getBoards();
			for (int i = 0; i < boards.size(); i++) {
				((GameBoard) boards.get(i)).removeTargeted();
			}
			return;
		}
		if (this.current == null) {
			return;
		}
		this.shot = this.current;
		this.current = null;
		this.shotPoint[2] = this.angle - 90;
		this.shot.launch();
		this.shot.aimAt(point.x, point.y, 0);
		this.gameStage.playShoot();
		if (!this.spots.isEmpty()) {
			this.spotIndex = (this.spotIndex + 1) % this.spots.size();
		}
	}

	public final boolean isInside(float x, float y) {
		float dx = x - this.x;
		float dy = y - this.y;
		return dx * dx + dy * dy <= 48 * 48;
	}

	/**
	 * A tap on the shooter: the current and the next ball change places.
	 */
	public final void swapBalls() {
		if (this.current != null && this.next != null) {
			Ball ball = this.current;
			this.current = this.next;
			this.next = ball;
			this.updateAim();
		}
	}

	public final Ball getShot() {
		return this.shot;
	}

	/**
	 * The next ball comes up and a new one is drawn behind it.
	 */
	public final void nextShot() {
		this.free(this.current);
		this.current = this.next != null ? this.settle(this.next) : this.newBall();
		this.next = this.newBall();
		this.updateAim();
	}

	/**
	 * Turns the aim toward angle and places the held balls: the current one at the mouth, the next
	 * one at the back.
	 */
	public final void updateAim() {
		this.dirX = MathUtils.cosDeg(this.angle);
		this.dirY = MathUtils.sinDeg(this.angle);
		this.place(this.current, 30);
		this.place(this.next, -22);
	}

	/**
	 * A chain reached its end: the shooter stops and the ball in flight is dropped.
	 */
	public final void onOver() {
		this.over = true;
		this.aiming = false;
		this.free(this.shot);
		this.shot = null;
	}

	/**
	 * After removals: a held plain ball whose colour is gone from every board is replaced.
	 */
	public final void finish() {
		this.current = this.settle(this.current);
		this.next = this.settle(this.next);
		this.updateAim();
	}

	public final void restart() {
		this.clear();
		this.initialize();
	}

	/**
	 * True for a ball on the aim line in front of the shooter.
	 */
	public final boolean isTargeted(Ball ball) {
		float dx = ball.getX() - this.x;
		float dy = ball.getY() - this.y;
		return dx * this.dirX + dy * this.dirY > 0 && Math.abs(dx * this.dirY - dy * this.dirX) <= 18;
	}

	public final void enableArrow() {
		this.setProp(PropType.ArrowBall);
	}

	public final void enableClearAll() {
		this.setProp(PropType.LightBall);
	}

	public final void enableAim() {
		this.aiming = true;
	}

	public final void enableLightBomb() {
		this.setProp(PropType.LightBombProp);
	}

	public final void enableUniversal() {
		this.setProp(PropType.UniversalProp);
	}

	/**
	 * The prop goes to the ball that is fired next.
	 */
	private void setProp(PropType prop) {
		Ball ball = this.current != null ? this.current : this.next;
		if (ball != null) {
			ball.applyProp(prop, true, -1);
		}
	}

	private void place(Ball ball, float offset) {
		if (ball != null) {
			this.heldPoint[0] = this.x + this.dirX * offset;
			this.heldPoint[1] = this.y + this.dirY * offset;
			this.heldPoint[2] = this.angle - 90;
			ball.setPoint(this.heldPoint);
		}
	}

	private boolean inView(float x, float y) {
		return Math.abs(x - this.camera.position.x) <= this.camera.viewportWidth / 2
				&& Math.abs(y - this.camera.position.y) <= this.camera.viewportHeight / 2;
	}

	/**
	 * A colour is drawn from the pieces on the boards, so that common colours come more often; with
	 * empty boards any colour in play.
	 */
	private Ball newBall() {
		ArrayList boards = this.noteManager.getBoards();
		int total = 0;
		for (int i = 0; i < boards.size(); i++) {
			total += ((GameBoard) boards.get(i)).getPieceCount();
		}
		int color = this.random.nextInt(Ball.colorCount);
		if (total > 0) {
			int index = this.random.nextInt(total);
			for (int i = 0; i < boards.size(); i++) {
				GameBoard board = (GameBoard) boards.get(i);
				if (index < board.getPieceCount()) {
					color = board.colorAt(index);
					break;
				}
				index -= board.getPieceCount();
			}
		}
		return GameBoard.obtainPiece(color);
	}

	private Ball settle(Ball ball) {
		if (ball == null || ball.getProp() != PropType.NoProp) {
			return ball;
		}
		boolean empty = true;
		ArrayList boards = this.noteManager.getBoards();
		for (int i = 0; i < boards.size(); i++) {
			GameBoard board = (GameBoard) boards.get(i);
			if (board.containsColor(ball.getColor())) {
				return ball;
			}
			empty &= board.getPieceCount() == 0;
		}
		if (empty) {
			return ball;
		}
		this.free(ball);
		return this.newBall();
	}

	private void free(Ball ball) {
		if (ball != null) {
			GameBoard.freePieces(Collections.singletonList(ball).iterator());
		}
	}
}
