/*
 * Completion callback for the slide-in timeline of the result screen outside challenge mode. It
 * makes the number labels visible, gives input to the result layout and calls begin() on the
 * platform hooks when they are set.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class ResultFinishListener implements aurelienribon.tweenengine.TweenCallback {
  final ResultScreen owner;

  ResultFinishListener(ResultScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
    this.owner.labelsVisible = true;
    com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.screenLayout);
    if (!this.owner.isChallenge && MainGame.platformHooks != null) {
      MainGame.platformHooks.begin();
    }

  }
}
