/*
 * Pass overlay. show disables input, slides group 0 items in from 600 units to the right, fills
 * labels from ScoreTracker and GameData, credits gold and stores a new best score. In challenge
 * mode a paused star timeline awards up to three stars measured against baseScore. render counts
 * the score up once labels are visible and resumes the star timeline when the count is reached.
 * Tween callbacks restore labels and input, and onItem sends button presses to the BoardAnimator.
 * setStageType and setStageNumber must be called before show.
 */
package com.game.ui.adventure;

import com.app.asset.Align;
import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.GameData;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.app.asset.NumberLabel;
import com.app.asset.UiScreen;
import com.game.app.main.core.board.BoardAnimator;
import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.app.score.ScoreTracker;
import java.util.ArrayList;
import java.util.Iterator;

public final class ResultScreen implements ItemCallback, com.badlogic.gdx.Screen {
  private BoardAnimator game;
  /**
   * One-based stage number used as an index into the GameData arrays after subtracting one.
   */
  private int stageNumber;
  private com.badlogic.gdx.graphics.Camera camera;
  UiScreen screenLayout;
  /**
   * GameData key for the best-score array. The value "challenge" also switches on challenge mode.
   */
  private String stageType;
  /**
   * Parallel star timeline. In challenge mode it is started and then paused at once, and render
   * resumes it.
   */
  aurelienribon.tweenengine.Timeline starSequence;
  aurelienribon.tweenengine.Timeline slideInSequence;
  private NumberLabel bestScoreLabel;
  private NumberLabel stageLabel;
  private NumberLabel maxComboLabel;
  private NumberLabel bestComboLabel;
  private NumberLabel bonusLabel;
  private NumberLabel scoreLabel;
  /**
   * Gates drawing of the number labels. show() clears it, and ResultNextListener or
   * ResultFinishListener sets it again.
   */
  boolean labelsVisible = true;
  /**
   * Set through setBaseScore; used only for the challenge star thresholds.
   */
  private float baseScore = 0.0F;
  boolean isChallenge;

  /**
   * Label positions are fixed here, except stageLabel, which show moves.
   */
  public ResultScreen(BoardAnimator game, AssetLoader assets) {
    this.game = game;
    this.camera = CameraHolder.getInstance().getCamera();
    this.screenLayout = new UiScreen("data/sc/lt/pass_screen.lt", this.camera, assets);
    this.screenLayout.loadItems();
    this.screenLayout.setListener(this);
    this.bestScoreLabel = assets.getSpriteFont("Green");
    this.stageLabel = assets.getSpriteFont("Red");
    this.stageLabel.setAlign(Align.V_SHOW);
    // Only a starting point: show() always moves this label, depending on the digit count.
    this.stageLabel.setPosition(380.0F, 715.0F);
    this.stageLabel.tiltDigits();
    this.maxComboLabel = assets.getSpriteFont("Green");
    this.maxComboLabel.setAlign(Align.V_SHOW_LEFT);
    this.maxComboLabel.setPosition(343.0F, 325.0F);
    this.maxComboLabel.tiltDigits();
    this.bestComboLabel = assets.getSpriteFont("Green");
    this.bestComboLabel.setAlign(Align.V_SHOW_LEFT);
    this.bestComboLabel.setPosition(308.0F, 330.0F);
    this.bestComboLabel.tiltDigits();
    this.bonusLabel = assets.getSpriteFont("Green");
    this.bonusLabel.setAlign(Align.V_SHOW_LEFT);
    this.bonusLabel.setPosition(273.0F, 330.0F);
    this.bonusLabel.tiltDigits();
    this.bestScoreLabel.setPosition(241.0F, 395.0F);
    this.bestScoreLabel.setAlign(Align.V_SHOW_LEFT);
    this.bestScoreLabel.tiltDigits();
    this.scoreLabel = assets.getSpriteFont("Cyan");
    this.scoreLabel.setAlign(Align.V_SHOW_LEFT);
    this.scoreLabel.setPosition(208.0F, 385.0F);
    this.scoreLabel.tiltDigits();
  }

  @Override
  public final void show() {
    // Input is off while the items animate. ResultFinishListener or ResultExitListener gives it
    // back to the layout.
    com.badlogic.gdx.Gdx.input.setInputProcessor(null);
    this.isChallenge = this.stageType.equals("challenge");
    // Null only on the first show. Later calls kill the previous timelines and every tween so they
    // cannot keep moving items.
    if (this.starSequence != null) {
      this.starSequence.kill();
      this.slideInSequence.kill();
      this.screenLayout.getTweenManager().killAll();
    }

    this.starSequence = aurelienribon.tweenengine.Timeline.createParallel();
    ArrayList items = this.screenLayout.findItemsByGroup(0);
    this.labelsVisible = false;
    this.slideInSequence = aurelienribon.tweenengine.Timeline.createSequence();
    this.slideInSequence.beginParallel();
    Iterator iterator = items.iterator();

    while(iterator.hasNext()) {
      MenuItem item = (MenuItem)iterator.next();
      // In challenge mode the "top" item gets no tween and is moved off screen further down.
      if (!this.isChallenge || !item.getTitle().equals("top")) {
        float x = item.getX();
        this.slideInSequence.push(aurelienribon.tweenengine.Tween.to(item, 3, 0.8F).target(x, item.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
        // The item starts 600 units right of its layout x, the target the tween slides it back to.
        item.setX(x + 600.0F);
      }
    }

    this.slideInSequence.end();
    // Adds a 0.1 second pause after the slide-in before its completion callback fires.
    this.slideInSequence.pushPause(0.1F);
    int[] bestScores = GameData.getInstance().getIntArray(this.stageType);
    // Clamps the stage to the array length. With 10 entries, stage 12 becomes 10.
    if (this.stageNumber > bestScores.length) {
      this.stageNumber = bestScores.length;
    }

    this.stageLabel.setCount(this.stageNumber, false);
    // Single-digit and multi-digit stage numbers use different y positions.
    if (this.stageNumber < 10) {
      this.stageLabel.setPosition(380.0F, 670.0F);
    } else {
      this.stageLabel.setPosition(380.0F, 678.0F);
    }

    // Stage 1 reads index 0.
    int bestScore = bestScores[this.stageNumber - 1];
    int score = ScoreTracker.getScore();
    // Gold is the score divided by 100 and truncated, plus the level. A score of 2550 at level 3
    // adds 25 + 3 = 28.
    int gold = ScoreTracker.getScore() / 100;
    GameData.getInstance().addGold(gold + ScoreTracker.getLevel());
    this.bestScoreLabel.setCount(bestScore, false);
    this.maxComboLabel.setCount(ScoreTracker.getMaxCombo(), false);
    this.bestComboLabel.setCount(ScoreTracker.getBestCombo(), false);
    this.bonusLabel.setCount(ScoreTracker.getBonus(), false);
    // Set to 0 first, so the second call's count runs from 0. render advances it with applyCount
    // until isCountReached.
    this.scoreLabel.setCount(0, false);
    this.scoreLabel.setCount(ScoreTracker.getScore(), true);
    MenuItem star1 = this.screenLayout.findItem("star1");
    MenuItem star2 = this.screenLayout.findItem("star2");
    MenuItem star3 = this.screenLayout.findItem("star3");
    if (this.isChallenge) {
      this.screenLayout.findItem("top").setX(-1000.0F);
      int[] challengeStars = GameData.getInstance().getIntArray("challengestar");
      // Stars are earned at 100%, 108% and 115% of the stage's base score.
      int threeStarScore = (int)(this.baseScore * 1.15F);
      int twoStarScore = (int)(this.baseScore * 1.08F);
      int oneStarScore = (int)(this.baseScore * 1.0F);
      // With baseScore 1000 the thresholds are 1000, 1080 and 1150. A score of 1100 pushes the
      // star1 and star2 tweens and saves at least 2 stars.
      this.starSequence.pushPause(0.1F);
      if (ScoreTracker.getScore() >= oneStarScore) {
        this.starSequence.push(aurelienribon.tweenengine.Tween.to(star1, 3, 0.6F).target(star1.getAnchorX(), star1.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
        // Each higher tier raises this entry, so it ends at the highest tier reached in this run
        // or saved before.
        challengeStars[this.stageNumber - 1] = Math.max(challengeStars[this.stageNumber - 1], 1);
      }

      if (ScoreTracker.getScore() >= twoStarScore) {
        this.starSequence.push(aurelienribon.tweenengine.Tween.to(star2, 3, 0.8F).target(star2.getAnchorX(), star2.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
        challengeStars[this.stageNumber - 1] = Math.max(challengeStars[this.stageNumber - 1], 2);
      }

      if (ScoreTracker.getScore() >= threeStarScore) {
        this.starSequence.push(aurelienribon.tweenengine.Tween.to(star3, 3, 1.0F).target(star3.getAnchorX(), star3.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
        if (challengeStars.length >= this.stageNumber) {
          challengeStars[this.stageNumber - 1] = 3;
        }
      }

      // Saved on every challenge pass, including runs that reach no star.
      GameData.getInstance().saveIntArray("challengestar");
      this.starSequence.setCallbackTriggers(aurelienribon.tweenengine.TweenCallback.COMPLETE).setCallback(new ResultExitListener(this));
      this.starSequence.start(this.screenLayout.getTweenManager());
      // Paused straight after starting, so the stars wait until render sees the score count-up
      // finish.
      this.starSequence.pause();
      // The stars are parked at y -100, off screen. Only the pushed tweens bring them up to their
      // anchors.
      star1.setY(-100.0F);
      star2.setY(-100.0F);
      star3.setY(-100.0F);
      // ResultNextListener shows the labels when the slide-in ends. Input returns only when the
      // star sequence completes.
      this.slideInSequence.setCallbackTriggers(aurelienribon.tweenengine.TweenCallback.COMPLETE).setCallback(new ResultNextListener(this)).start(this.screenLayout.getTweenManager());
    } else {
      // Outside challenge mode no star tween exists, so all three stars stay off screen.
      star1.setY(-100.0F);
      star2.setY(-100.0F);
      star3.setY(-100.0F);
      this.slideInSequence.setCallbackTriggers(aurelienribon.tweenengine.TweenCallback.COMPLETE).setCallback(new ResultFinishListener(this)).start(this.screenLayout.getTweenManager());
    }

    // The label shows the best score from before this run, because the new score is stored only
    // below.
    this.bestScoreLabel.setCount(bestScore, false);
    // A new best needs a strictly higher score; a tie does not overwrite the stored value.
    if (score > bestScore) {
      GameData.getInstance().setArrayValue(this.stageType, this.stageNumber - 1, score);
      ++this.stageNumber;
    }

  }

  @Override
  public final void render(float delta) {
    // Tweens advance before the items are drawn.
    this.screenLayout.update(delta);
    this.screenLayout.drawItems();
    if (this.labelsVisible) {
      this.bestScoreLabel.draw(this.screenLayout.getBatch());
      this.maxComboLabel.draw(this.screenLayout.getBatch());
      this.bestComboLabel.draw(this.screenLayout.getBatch());
      this.bonusLabel.draw(this.screenLayout.getBatch());
      this.stageLabel.draw(this.screenLayout.getBatch());
      this.scoreLabel.applyCount();
      if (!this.scoreLabel.isCountReached()) {
        // The tick sound plays at half volume on every frame while the count is still running.
        MainGame.soundManager.playSoundAtVolume(21, 0.5F);
      }

      // The star sequence is touched only after the count-up has finished.
      if (this.scoreLabel.isCountReached() && this.starSequence.isPaused()) {
        this.starSequence.resume();
      }
    }

    if (this.labelsVisible) {
      this.scoreLabel.draw(this.screenLayout.getBatch());
    }

    this.screenLayout.endBatch();
  }

  @Override
  public final void pause() {
  }

  @Override
  public final void hide() {
  }

  @Override
  public final void resize(int width, int height) {
  }

  @Override
  public final void resume() {
  }

  @Override
  public final void dispose() {
    this.screenLayout.clear();
  }

  @Override
  public final void onItem(MenuItem item) {
    // Each of the three recognised titles plays sound 18 after its action; any other title does
    // nothing.
    if (item.getTitle().equals("back")) {
      if (this.isChallenge) {
        this.game.navigate("re_challenge");
      } else {
        this.game.navigate("re_menu");
      }

      MainGame.soundManager.playSound(18);
    } else if (item.getTitle().equals("restart1")) {
      this.game.restart();
      MainGame.soundManager.playSound(18);
    } else if (item.getTitle().equals("next1")) {
      this.game.nextLevel();
      MainGame.soundManager.playSound(18);
    }

  }

  /**
   * Expects the one-based stage number; show reads the entry at this number minus one.
   */
  public final void setStageNumber(int stageNumber) {
    this.stageNumber = stageNumber;
  }

  public final void setStageType(String stageType) {
    this.stageType = stageType;
  }

  public final void setBaseScore(int baseScore) {
    this.baseScore = (float)baseScore;
  }
}
