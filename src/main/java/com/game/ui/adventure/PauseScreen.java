package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.game.app.main.core.board.BoardAnimator;
import com.game.puzzle.core.app.main.MainGame;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pause overlay. Group 1 items slide in from the right, and item input returns to the layout when
 * the timeline ends.
 */
public final class PauseScreen implements ItemCallback, com.badlogic.gdx.Screen {
  private BoardAnimator game;
  UiScreen screenLayout;
  private com.badlogic.gdx.graphics.Camera camera;
  /**
   * Copied from GameScreen by bindScreens. It decides where "menu" leads.
   */
  boolean isChallenge = false;
  /**
   * Counts completed slide-ins while MainGame.platformHooks is set. PauseResumeListener wraps it
   * back to 0.
   */
  int slideInCount = 0;

  public PauseScreen(AssetLoader assets) {
    this.camera = CameraHolder.getInstance().getCamera();
    this.screenLayout = new UiScreen("data/sc/lt/pause_screen.lt", this.camera, assets);
    this.screenLayout.loadItems();
    this.screenLayout.setListener(this);
  }

  @Override
  public final void show() {
    ArrayList items = this.screenLayout.findItemsByGroup(1);
    aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
    Iterator iterator = items.iterator();

    while(iterator.hasNext()) {
      MenuItem item = (MenuItem)iterator.next();
      float x = item.getX();
      timeline.push(aurelienribon.tweenengine.Tween.to(item, 3, 0.8F).target(x, item.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
      // Each item starts 600 units right of its layout x, which is the value handed to the
      // timeline.
      item.setX(x + 600.0F);
    }

    timeline.start(this.screenLayout.getTweenManager()).setCallbackTriggers(aurelienribon.tweenengine.TweenCallback.COMPLETE).setCallback(new PauseResumeListener(this));
  }

  @Override
  public final void render(float delta) {
    this.screenLayout.render(delta);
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

  /**
   * Titles must match the item titles in pause_screen.lt.
   */
  @Override
  public final void onItem(MenuItem item) {
    if (item.getTitle().equals("resume")) {
      this.game.resumeGame();
      MainGame.soundManager.playSound(18);
    } else if (item.getTitle().equals("restart")) {
      this.game.restart();
      MainGame.soundManager.playSound(18);
    } else if (item.getTitle().equals("menu")) {
      if (this.isChallenge) {
        this.game.navigate("re_challenge");
      } else {
        this.game.navigate("re_menu");
      }

      MainGame.soundManager.playSound(18);
    }

  }

  /**
   * Must be set before any click, or onItem dereferences null.
   */
  public final void setGame(BoardAnimator game) {
    this.game = game;
  }
}
