package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class PauseResumeListener implements aurelienribon.tweenengine.TweenCallback {
  final PauseScreen owner;

  PauseResumeListener(PauseScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
    com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.screenLayout);
    if (MainGame.platformHooks != null) {
      MainGame.platformHooks.begin();
      // The counter goes 0, 1, 2 and then resets. The reset branch runs on every third slide-in
      // while the platform hooks are set.
      if (this.owner.slideInCount >= 2) {
        this.owner.slideInCount = 0;
      } else {
        this.owner.slideInCount++;
      }
    }

  }
}
