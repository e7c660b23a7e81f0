/*
 * Runs one play session. The constructor builds the camera, six layered sprite batches, the HUD
 * labels and the progress bar. loadStage then creates the stage data, the shooter and one
 * GameBoard per rail entry, each registered with the shared NoteManager. While the state is
 * gaming, each render frame advances the bar, the shooter, the manager and the boards, feeds the
 * summed spawner counts into the bar, and switches to game over or pass once the manager reports
 * that state and every effect is idle. The overlay screens call back through BoardAnimator to
 * resume, restart, move to the next level or navigate away.
 */
package com.game.ui.adventure;

import com.app.asset.Align;
import com.app.asset.AnimationState;
import com.app.asset.AssetLoader;
import com.app.asset.CountdownTimer;
import com.app.asset.MenuItem;
import com.app.asset.NumberLabel;
import com.game.play.ball.Ball;
import com.game.app.main.core.board.BoardAnimator;
import com.game.app.main.core.board.BoardState;
import com.game.app.main.core.board.GameBoard;
import com.game.app.main.core.board.NoteData;
import com.game.app.main.core.board.NoteManager;
import com.game.shooter.core.play.level.LevelData;
import com.game.puzzle.core.logic.sound.GameStage;
import com.game.shooter.core.play.stage.StageScreen;
import com.game.shooter.core.play.frog.BoardView;
import com.game.puzzle.core.app.main.MainGame;
import com.game.app.main.ui.effect.EffectManager;
import com.game.puzzle.core.app.score.ScoreTracker;
import java.util.ArrayList;
import java.util.Iterator;

public final class GameScreen implements BoardAnimator, com.badlogic.gdx.Screen {
   com.badlogic.gdx.graphics.OrthographicCamera camera;
   private Navigator navigator;
   /**
    * One batch per draw layer, indexed 0 to 5. render opens and closes each one in turn, and the
    * shooter receives the whole array.
    */
   private com.badlogic.gdx.graphics.g2d.SpriteBatch[] layerBatches;
   NoteManager noteManager;
   private boolean isChallenge;
   private int startStage;
   private OverScreen overScreen;
   PauseScreen pauseScreen;
   private ResultScreen passScreen;
   /**
    * Shown by targetLabel in challenge mode. setupStageUi replaces the initial 10 with the stage's
    * max shots.
    */
   float targetCount;
   /**
    * Recomputed from zero on every gaming frame as the sum of all board spawner counts, then
    * pushed into the progress bar.
    */
   private int spawnedCount;
   private LevelData stageData;
   private NumberLabel levelLabel;
   private NumberLabel scoreLabel;
   private NumberLabel targetLabel;
   /**
    * Only gaming advances the simulation. The same value also picks which overlay render draws
    * last.
    */
   GameState state;
   private StageScreen stageScreen;
   boolean pressedOnShooter;
   private CountdownTimer progressBar;
   MenuItem pauseButton;
   private com.badlogic.gdx.graphics.g2d.SpriteBatch overlayBatch;
   private AssetLoader uiAssets;
   private String stageTypeName;
   private com.badlogic.gdx.InputMultiplexer inputMultiplexer;
   private AssetLoader assets;
   /**
    * Added to the multiplexer before the stage UI, so it is offered each input event first.
    */
   private final com.badlogic.gdx.InputProcessor touchHandler;
   private int currentStage;
   /**
    * Sum of spawner totals over every board of the current stage. It is zeroed and rebuilt in each
    * loadStage and used as the bar maximum outside challenge mode.
    */
   private int spawnTotal;
   BoardView shooter;
   /**
    * Group of the starting stage. nextLevel compares the next stage's group with it to decide
    * between reloading in place and navigating away.
    */
   private int stageGroup;
   private GameStage gameStage;
   EffectManager hudEffects;

   /**
    * Order matters here: the camera must exist before the batches take its matrix, and the labels
    * and progress bar must exist before loadStage writes the level number and setupStageUi drives
    * the bar.
    */
   public GameScreen(Navigator navigator, AssetLoader uiAssets, AssetLoader assets, int startStage, String stageTypeName) {
      this.layerBatches = new com.badlogic.gdx.graphics.g2d.SpriteBatch[6];
      this.noteManager = new NoteManager();
      this.state = GameState.gaming;
      this.spawnTotal = 0;
      this.stageGroup = 0;
      this.targetCount = 10.0F;
      this.spawnedCount = 0;
      this.pressedOnShooter = false;
      this.touchHandler = new BoardTouchHandler(this);
      this.navigator = navigator;
      this.startStage = startStage;
      this.stageTypeName = stageTypeName;
      this.assets = assets;
      // Refreshes the static screen size so the camera below is built from current values.
      MainGame.updateScreenSize();
      this.camera = new com.badlogic.gdx.graphics.OrthographicCamera((float)MainGame.screenWidth, (float)MainGame.screenHeight);
      // Centres the camera so world (0,0) is the bottom-left corner. For example, a 480 by 800
      // screen puts the camera at 240, 400.
      this.camera.position.set((float)(MainGame.screenWidth / 2), (float)(MainGame.screenHeight / 2), 0.0F);
      this.camera.update();
      this.stageGroup = LevelData.getStage(startStage);

      for(int layer = 0; layer < 6; ++layer) {
         // Each batch holds up to 200 sprites. The projection is taken from the camera here, and
         // render does not reset it for these batches.
         this.layerBatches[layer] = new com.badlogic.gdx.graphics.g2d.SpriteBatch(200);
         this.layerBatches[layer].setProjectionMatrix(this.camera.combined);
      }

      this.inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();
      this.uiAssets = uiAssets;
      this.levelLabel = assets.getSpriteFont("StageScore");
      this.scoreLabel = assets.getSpriteFont("StageScore");
      this.targetLabel = assets.getSpriteFont("StageScore");
      this.levelLabel.tiltDigits();
      this.scoreLabel.tiltDigits();
      this.targetLabel.tiltDigits();
      this.overlayBatch = new com.badlogic.gdx.graphics.g2d.SpriteBatch(100);
      // Only the exact string "challenge" turns on challenge mode. loadStage and restart repeat
      // the same test.
      this.isChallenge = this.stageTypeName.equals("challenge");
      if (this.isChallenge) {
         // Challenge mode gets a timer bar with its own count and colon labels, and a
         // TimeUpHandler listener for when the time runs out.
         NumberLabel colonLabel = assets.getSpriteFont("TimeScore");
         NumberLabel countLabel = assets.getSpriteFont("TimeScore");
         colonLabel.tiltDigits();
         colonLabel.setAlign(Align.V_SHOW);
         colonLabel.setIcon(assets.createSprite("effort", "colon"), Align.V_SHOW);
         countLabel.tiltDigits();
         countLabel.setAlign(Align.V_SHOW);
         this.progressBar = new CountdownTimer(uiAssets.createSprite("stage", "progress1"), uiAssets.createSprite("stage", "progress2"), countLabel, colonLabel);
         this.progressBar.setListener(new TimeUpHandler(this));
      } else {
         this.progressBar = new CountdownTimer(uiAssets.createSprite("stage", "progress1"), uiAssets.createSprite("stage", "progress2"));
      }

      this.progressBar.resetRotation(-90.0F);
      this.progressBar.layout(343.0F, 390.0F, 37.0F, 24.0F, 121.0F, 45.0F);
      this.pauseButton = new MenuItem(uiAssets.createSprite("stage", "pause1"));
      MenuItem pausePressed = new MenuItem(uiAssets.createSprite("stage", "pause1"));
      this.pauseButton.setPressedItem(pausePressed);
      this.pauseButton.setPosition(430.0F, 735.0F);
      pausePressed.setPosition(751.0F, 432.0F);
      // One GameStage is shared by the shooter, every board and the static Ball.stage.
      this.gameStage = new ButtonSoundListener();
      this.hudEffects = new EffectManager(assets);
      this.currentStage = startStage;
      // Must run before stageScreen.getStage() below, because loadStage creates stageScreen.
      this.loadStage(startStage);
      // Ball.stage is static, so every Ball sees the stage of the most recently built GameScreen.
      Ball.stage = this.gameStage;
      this.inputMultiplexer.addProcessor(this.touchHandler);
      this.inputMultiplexer.addProcessor(this.stageScreen.getStage());
      this.scoreLabel.setPosition(455.0F, 180.0F);
      this.scoreLabel.setIcon(uiAssets.createSprite("stage", "score"), Align.V_SHOW);
      this.levelLabel.setPosition(455.0F, 590.0F);
      this.levelLabel.setIcon(uiAssets.createSprite("stage", "lv"), Align.V_SHOW);
      this.targetLabel.setPosition(455.0F, 620.0F);
      this.targetLabel.setIcon(uiAssets.createSprite("stage", "target"), Align.V_SHOW);
   }

   /**
    * Rebuilds one stage from its number: ball colour count, LevelData, shooter, boards, and a new
    * StageScreen that replaces and disposes the old one. Traces: stage 30 gives 6 colours; stage
    * 56 gives 3; stage 70 gives 6, then the cap lowers it to 5; stage 20 with two rails gives 5,
    * then 4.
    */
   private void loadStage(int stage) {
      // The number of ball colours grows with the stage, with a few exceptions.
      if (stage <= 3) {
         Ball.colorCount = 4;
      } else if (stage <= 10) {
         Ball.colorCount = 4;
      } else if (stage <= 24) {
         Ball.colorCount = 5;
      } else {
         Ball.colorCount = 6;
      }

      if (stage == 79 || stage == 56) {
         Ball.colorCount = 3;
      }

      // Stages above 60 never use more than five colours.
      if (stage > 60 && Ball.colorCount > 5) {
         Ball.colorCount = 5;
      }

      this.stageData = new LevelData(stage);
      this.levelLabel.setCount(this.stageData.getLevelNumber(), false);
      this.shooter = this.stageData.createFrog();
      this.shooter.setCamera(this.camera);
      this.shooter.setAssets(this.assets);
      this.shooter.setNoteManager(this.noteManager);
      this.shooter.setGameStage(this.gameStage);
      // Cleared before new boards are added, so no board from the previous stage stays registered.
      this.noteManager.clear();
      ArrayList boardData = this.stageData.loadRails(stage);
      // Stages below 48 with more than one rail lose one colour, but the count is never lowered
      // from 2 or less.
      if (boardData.size() > 1 && stage < 48 && Ball.colorCount > 2) {
         --Ball.colorCount;
      }

      // Null only on the first call, made from the constructor.
      if (this.stageScreen != null) {
         this.stageScreen.dispose();
      }

      this.stageScreen = new StageScreen(this, this.uiAssets, this.stageData.getStagePath());
      // Reset because the loop below adds each board's total onto it.
      this.spawnTotal = 0;
      boolean isChallenge = this.stageTypeName.equals("challenge");
      Iterator entries = boardData.iterator();

      while(entries.hasNext()) {
         NoteData data = (NoteData)entries.next();
         // Each NoteData is told how many boards the stage has before its board is built.
         data.setBoardCount(boardData.size());
         // The point count is divided by 36 and truncated: 100 points give 2.
         GameBoard board = new GameBoard(data, this.shooter, this.gameStage, this.hudEffects, this.noteManager, this.stageData.createEngine(stage, boardData.size(), (int)((float)data.getPointCount() / 36.0F), isChallenge), this.uiAssets.createSprite("stage", "intostar"));
         // Boards report back through this screen's BoardAnimator methods.
         board.setListener(this);
         this.noteManager.addBoard(board);
         this.spawnTotal += board.getSpawner().getTotal();
         this.stageScreen.addTrack(data);
      }

      // The start sound plays, and score and particles are reset, before the shooter initialises and
      // the UI is set up.
      this.gameStage.playStart();
      ScoreTracker.reset();
      com.app.asset.EffectManager.getInstance().reset();
      this.shooter.initialize();
      this.setupStageUi(isChallenge);
   }

   /**
    * Challenge mode starts a 180 countdown and sets the target label to the stage's max shots.
    * Both modes then start the bar animating.
    */
   private void setupStageUi(boolean challenge) {
      if (challenge) {
         this.progressBar.beginCountdown(180);
         this.progressBar.countUp();
         this.targetCount = (float)this.stageData.getMaxShots();
         this.targetLabel.setCount((int)this.targetCount, false);
      } else {
         // Outside challenge mode the bar fills as the spawned count approaches spawnTotal.
         this.progressBar.setMaxTicks(this.spawnTotal);
      }

      this.progressBar.setState(AnimationState.ANIMATION);
   }

   @Override
   public final void show() {
      com.badlogic.gdx.Gdx.input.setInputProcessor(this.inputMultiplexer);
      MainGame.soundManager.playMusic(0);

   }

   @Override
   public final void render(float delta) {
      ArrayList boards = this.noteManager.getBoards();
      if (this.state == GameState.gaming) {
         this.progressBar.update(delta);
         this.shooter.update(delta);
         this.noteManager.update(delta);
         // Zeroed each frame because the loop below rebuilds the sum from the current spawner
         // counts.
         this.spawnedCount = 0;

         for(int index = 0; index < boards.size(); ++index) {
            ((GameBoard)boards.get(index)).update(delta);
            this.spawnedCount += ((GameBoard)boards.get(index)).getSpawner().getCount();
         }

         this.progressBar.setTick(this.spawnedCount);
         com.app.asset.EffectManager.updateAll(delta);
         this.scoreLabel.setValue(ScoreTracker.getScore());
         // Waiting for every effect to go idle lets particles finish before the game-over overlay
         // appears. overScreen must already be bound.
         if (this.noteManager.getState() == BoardState.GameOverState && com.app.asset.EffectManager.allIdle() && this.state != GameState.gameover) {
            this.state = GameState.gameover;
            this.overScreen.setStageNumber(this.currentStage);
            this.overScreen.show();
         }

         if (this.noteManager.getState() == BoardState.GamePassState && com.app.asset.EffectManager.allIdle() && this.state != GameState.pass) {
            this.onStagePassed();
         }
      }

      this.overlayBatch.setProjectionMatrix(this.camera.combined);
      this.stageScreen.render(delta);

      // Two passes over the layers; the stage background is drawn between them.
      int pass;
      int layer;
      // Every layer batch is drawn twice. Each board receives the pass and layer numbers and
      // chooses what to draw in each, with the stage background drawn between pass 1 and pass 2.
      for(pass = 1; pass <= 2; ++pass) {
         for(layer = 0; layer < 6; ++layer) {
            this.layerBatches[layer].begin();

            for(int index = 0; index < boards.size(); ++index) {
               ((GameBoard)boards.get(index)).render(this.layerBatches[layer], pass, layer, delta);
            }

            this.layerBatches[layer].end();
         }

         if (pass == 1) {
            this.stageScreen.renderBackground();
         }
      }

      this.stageScreen.renderForeground();
      // The shooter draws after the boards and the stage foreground, so it appears above them.
      this.shooter.render(this.layerBatches, delta);
      // The HUD uses the stage screen camera, then particles switch back to the game camera.
      this.overlayBatch.setProjectionMatrix(this.stageScreen.getCamera().combined);
      this.overlayBatch.begin();
      this.overlayBatch.enableBlending();
      this.progressBar.draw(this.overlayBatch);
      this.pauseButton.draw(this.overlayBatch);
      if (this.isChallenge) {
         this.targetLabel.draw(this.overlayBatch);
      } else {
         this.levelLabel.draw(this.overlayBatch);
      }

      this.scoreLabel.draw(this.overlayBatch);
      this.overlayBatch.end();
      // Switched back so the particle effects use game-world coordinates.
      this.overlayBatch.setProjectionMatrix(this.camera.combined);
      this.overlayBatch.begin();
      com.app.asset.EffectManager.drawAll(this.overlayBatch);
      this.overlayBatch.end();
      // The overlay for the current state draws last, on top of the board and HUD.
      if (this.state == GameState.pause) {
         this.pauseScreen.render(delta);
      } else if (this.state == GameState.gameover) {
         this.overScreen.render(delta);
      } else if (this.state == GameState.pass) {
         this.passScreen.render(delta);
      }

   }

   /**
    * Must be called before the first frame or pause(). isChallenge is copied so the overlays pick
    * the right menu target.
    */
   public final void bindScreens(OverScreen overScreen, PauseScreen pauseScreen, ResultScreen passScreen) {
      this.overScreen = overScreen;
      this.pauseScreen = pauseScreen;
      this.passScreen = passScreen;
      this.overScreen.fromChallenge = this.isChallenge;
      this.pauseScreen.isChallenge = this.isChallenge;
   }

   @Override
   public final void navigate(String target) {
      // Music is stopped before the navigator switches screens.
      MainGame.soundManager.stopMusic(0);
      this.navigator.navigate(target);
   }

   @Override
   public final void hide() {
   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void pause() {
      // Has an effect only while gaming, so a pause during the game-over or pass overlay leaves
      // that overlay in place.
      if (this.state == GameState.gaming) {
         this.state = GameState.pause;
         this.pauseScreen.show();
      }

   }

   @Override
   public final void resume() {
      MainGame.soundManager.playMusic(0);
   }

   @Override
   public final void dispose() {
      ArrayList boards = this.noteManager.getBoards();
      Iterator iterator = boards.iterator();

      while(iterator.hasNext()) {
         GameBoard board = (GameBoard)iterator.next();
         board.reset();
      }

      for(int layer = 0; layer < this.layerBatches.length; ++layer) {
         this.layerBatches[layer].dispose();
      }

      this.stageScreen.dispose();
      this.overlayBatch.dispose();
      this.overScreen.dispose();
      this.pauseScreen.dispose();
      this.passScreen.dispose();
      this.hudEffects.clearPools();
   }

   @Override
   public final void onGameOver() {
   }

   @Override
   public final void resumeGame() {
      // show() reinstalls the multiplexer, because the pause overlay's callback handed input to
      // its own layout.
      this.state = GameState.gaming;
      this.show();
   }

   @Override
   public final void restart() {
      // Replays the current stage without reloading it: score, board levels, bar, shooter and
      // effects are reset, and the manager is put back into TitleState.
      this.state = GameState.gaming;
      ScoreTracker.reset();
      this.show();

      // The loop body is empty; the update clause calls resetLevel on each board while advancing.
      for(Iterator iterator = this.noteManager.getBoards().iterator(); iterator.hasNext(); ((GameBoard)iterator.next()).resetLevel()) {
      }

      this.setupStageUi(this.stageTypeName.equals("challenge"));
      this.shooter.clear();
      com.app.asset.EffectManager.resetAll();
      this.gameStage.playStart();
      this.shooter.initialize();
      this.noteManager.setState(BoardState.TitleState);
   }

   @Override
   public final void nextLevel() {
      // The stage number wraps after 144, so 144 becomes 1.
      ++this.currentStage;
      if (this.currentStage > 144) {
         this.currentStage = 1;
      }

      if (this.currentStage <= 144) {
         // A stage from another group is handed to the navigator with the stage number and that
         // number plus challengeOffset.
         if (this.stageGroup != LevelData.getStage(this.currentStage)) {
            this.navigator.navigate(this.stageTypeName, this.currentStage, this.currentStage + MainGame.challengeOffset);
         } else if (this.currentStage < this.startStage + MainGame.challengeOffset) {
            Iterator iterator = this.noteManager.getBoards().iterator();

            while(iterator.hasNext()) {
               GameBoard board = (GameBoard)iterator.next();
               board.reset();
            }

            this.shooter.freeBalls();
            // The old stage UI must be removed from the multiplexer before loadStage disposes and
            // replaces stageScreen; the new one is added right after.
            this.inputMultiplexer.removeProcessor(this.stageScreen.getStage());
            this.loadStage(this.currentStage);
            this.inputMultiplexer.addProcessor(this.stageScreen.getStage());
            this.gameStage.playStart();
            this.shooter.initialize();
            this.state = GameState.gaming;
            this.show();
         } else {
            this.navigator.navigate(this.stageTypeName, this.currentStage, this.currentStage + MainGame.challengeOffset);
         }
      }

   }

   /**
    * The stage's max shots become the result screen's base score, which sets the star thresholds
    * in challenge mode.
    */
   public final void onStagePassed() {
      this.state = GameState.pass;
      this.passScreen.setStageNumber(this.currentStage);
      this.passScreen.setBaseScore(this.stageData.getMaxShots());
      this.passScreen.show();
   }
}
