/*
 * Turns board events from the panel listener into pooled visual effects and score updates. The
 * constructor builds five pools, pre-fills four of them, and registers each pool with a numbered
 * instance of the shared com.app.asset.EffectManager: the no-argument instance for blasts, 1 for
 * scores, 2 for panels, 4 for ball effects and 5 for bombs. Each show method obtains an object
 * from a pool, configures it and adds it to the matching instance. ScoreTracker holds the score,
 * combo and bonus counters that these methods update.
 */
package com.game.app.main.ui.effect;

import com.app.asset.Align;
import com.app.asset.AssetLoader;
import com.app.asset.CounterPanel;
import com.app.asset.Effect;
import com.app.asset.IntListener;
import com.app.asset.NumberLabel;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.play.ball.Ball;
import com.game.puzzle.core.logic.panel.PanelListener;
import com.game.app.main.core.board.BoardState;
import com.game.puzzle.core.app.score.ScoreTracker;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Sine;

import java.util.LinkedList;
import java.util.Random;

public final class EffectManager implements PanelListener {
	private Pool blastPool, bombPool, comboPool, scorePool, ballPool;
	Random random = new Random();
	AssetLoader assets;

	public EffectManager(AssetLoader assets) {
		com.app.asset.EffectManager.poolSize = 6;
		com.app.asset.EffectManager.resetAll();
		blastPool = new BlastEffectPool(this);
		bombPool = new BombEffectPool(this);
		comboPool = new ComboEffectPool(this);
		scorePool = new ScoreEffectPool(this);
		ballPool = new BallEffectPool(this);
		// Must be set before the pre-fill loops, because every pool's newObject reads
		// manager.assets.
		this.assets = assets;
		// pre-fill the pools so the first effects need no allocation
		Array objects = new Array();
		// Creates and frees 20 blasts, 3 bombs, 5 panels and 5 ball effects; the score pool is not
		// pre-filled, so its labels are built on first demand.
		for (int i = 0; i < 20; i++) {
			objects.add((Effect)blastPool.obtain());
		}
		blastPool.freeAll(objects);
		objects.clear();
		for (int i = 0; i < 3; i++) {
			objects.add((Effect)bombPool.obtain());
		}
		bombPool.freeAll(objects);
		objects.clear();
		
		for (int i = 0; i < 5; i++) {
			objects.add((Effect)comboPool.obtain());
		}
		comboPool.freeAll(objects);
		objects.clear();
		
		for (int i = 0; i < 5; i++) {
			objects.add((Effect)ballPool.obtain());
		}
		ballPool.freeAll(objects);
		objects.clear();
		
		com.app.asset.EffectManager.getInstance().setPool(blastPool);
		com.app.asset.EffectManager.getInstance(5).setPool(bombPool);
		com.app.asset.EffectManager.getInstance(1).setPool(scorePool);
		com.app.asset.EffectManager.getInstance(2).setPool(comboPool);
		com.app.asset.EffectManager.getInstance(4).setPool(ballPool);
	}
	
	/**
	 * Pool.clear drops only free objects; effects already handed out stay alive, and later obtain
	 * calls rebuild through newObject.
	 */
	public void clearPools() {
		blastPool.clear();
		bombPool.clear();
		comboPool.clear();
		scorePool.clear();
		ballPool.clear();
	}
	
	@Override
	public void showMiss(int combo) {
		// A positive combo resets the bonus; zero or negative resets the tracker's combo.
		if (combo > 0) {
			ScoreTracker.resetBonus();
			return;
		}
		ScoreTracker.resetCombo();
	}
	
	@Override
	public void showScore(int value, float screenX, float screenY) {
		// The value argument is ignored: every score event adds a fixed 100, and the label spawns
		// toward screenX + 100 over 1.6.
		int magnitude = 100;
		ScoreTracker.addScore(magnitude);
		NumberLabel label = (NumberLabel)scorePool.obtain();
		label.setPosition(screenX, screenY);
		label.setCount(magnitude, false);
		com.app.asset.EffectManager.getInstance(1).addEffect(label).spawn(label, screenX + magnitude, screenY, 1.6f);
	}

	@Override
	public void showProp(Ball ball) {
		BallEffect effect = (BallEffect)ballPool.obtain();
		effect.setProp(ball);
		com.app.asset.EffectManager.getInstance(4).addEffect(effect);
	}
	
	public void showTimeUpEffect(BoardState state, IntListener trigger) {
		CounterPanel panel = (CounterPanel)comboPool.obtain();
		// Only TimeUpState shows the panel: it starts at 100, 400 with the fail look, moves toward
		// 300, 400 over 2 and carries the trigger.
		if (state == BoardState.TimeUpState) {
			panel.setPosition(100, 400);
			panel.showFail();
			panel.setTrigger(trigger);
			com.app.asset.EffectManager.getInstance(2).addEffect(panel).spawn(panel, 300, 400, 2);
		}
	}
	
	@Override
	public void showState(BoardState state, Ball ball) {
		CounterPanel panel = (CounterPanel)comboPool.obtain();
		// The panel sits 20 units below the ball and moves 100 to the right over 3.5; a state
		// other than Slow, Back or Pause gets no show call.
		panel.setPosition(ball.getPositionX(), ball.getPositionY() - 20);
		panel.setColor(ball.getTint());
		if (state == BoardState.SlowState) {
			panel.showLabel();
		} else if (state == BoardState.BackState) {
			panel.showCheer();
		} else if (state == BoardState.PauseState) {
			panel.showBonus();
		}
		com.app.asset.EffectManager.getInstance(2).addEffect(panel).spawn(panel, ball.getPositionX() + 100, ball.getPositionY(), 3.5f);
	}
	
	@Override
	public void showRemoval(LinkedList pieces, int combo, boolean special, IntListener trigger) {
		// Points come from the group size and combo before recordHit; the tracker's combo grows
		// only when combo is 0 and the removal is not special.
		int points = ScoreTracker.calculateScore(pieces.size(), combo);
		ScoreTracker.recordHit(combo);
		if (combo == 0 && !special) {
			ScoreTracker.incrementCombo();
		}
		// The middle piece anchors the panel: 5 pieces give index 2, and 4 pieces also give index
		// 2, the later of the two middles. An empty list fails here, so pieces must be non-empty.
		Ball ball = (Ball)pieces.get(pieces.size() / 2);
		int comboCount = ScoreTracker.getCombo();
		CounterPanel panel = (CounterPanel)comboPool.obtain();
		panel.reset();
		panel.setPosition(ball.getPositionX(), ball.getPositionY());
		panel.setColor(ball.getTint());
		panel.setCount(points, false);
		panel.setCount(combo);
		panel.setLevel(comboCount);
		boolean isTop = false;
		// Alignment is overwritten on every pass, so the last piece decides it; if any piece was
		// removed, the block after the loop sets V_SHOW anyway.
		for (int i = 0; i < pieces.size(); i++) {
			Ball item = (Ball)pieces.get(i);
			if (item.isRemoved()) {
				isTop = true;
				panel.setAlign(Align.V_SHOW);
			} else {
				panel.setAlign(Align.V_SHOW_LEFT);
			}
			// On the first piece the trigger is still set, so a bomb there and its blast both
			// receive it.
			if (item.isBomb()) {
				Effect bomb = (Effect)bombPool.obtain();
				bomb.setPosition(item.getPositionX(), item.getPositionY());
				bomb.setTrigger(trigger);
				com.app.asset.EffectManager.getInstance(5).addEffect(bomb);
			}
			Effect blast = (Effect)blastPool.obtain();
			blast.setPosition(item.getPositionX(), item.getPositionY());
			blast.setFrame(combo);
			blast.setTrigger(trigger);
			com.app.asset.EffectManager.getInstance().addEffect(blast);
			blast.setColor(item.getTint());
			// only the first effect carries the trigger
			trigger = null;
		}
		if (isTop) {
			ScoreTracker.incrementBonus();
			panel.showTop();
			panel.setAlign(Align.V_SHOW);
		}
		// Timeline: one tween toward 200 units right of the ball over 2.0, then a parallel block
		// of two type-2 tweens to 1.6 and back to 1; the panel is the user data.
		if (panel.hasExtraContent()) {
			Timeline sequence = Timeline.createSequence();
			sequence.push(Tween.to(panel, 1, 2.0f).target(ball.getPositionX() + 200, ball.getPositionY()).ease(Sine.OUT));
			sequence.beginParallel();
			sequence.push(Tween.to(panel, 2, .12f).target(1.6f, 1.6f).ease(Back.OUT));
			sequence.push(Tween.to(panel, 2, .2f).target(1, 1).ease(Sine.OUT));
			sequence.end();
			sequence.setUserData(panel);
			com.app.asset.EffectManager.getInstance(2).addEffect(panel).runSequence(sequence);
		} else {
			// Without extra content the panel just moves 200 units to the right over 2.
			com.app.asset.EffectManager.getInstance(2).addEffect(panel).spawn(panel, ball.getPositionX() + 200, ball.getPositionY(), 2);
		}
	}
}
