package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

/**
 * Called by the star sequence. It returns item input to the result layout and calls begin() on
 * MainGame.platformHooks when it is set.
 */
final class ResultExitListener implements aurelienribon.tweenengine.TweenCallback {
  final ResultScreen owner;

  ResultExitListener(ResultScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
    com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.screenLayout);
    if (MainGame.platformHooks != null) {
      MainGame.platformHooks.begin();
    }

  }
}
