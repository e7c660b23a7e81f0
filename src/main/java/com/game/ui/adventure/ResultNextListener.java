/*
 * Completion callback for the challenge slide-in. It makes the labels visible so render can run
 * the score count-up and then resume the paused star sequence; input stays off until the star
 * sequence finishes.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class ResultNextListener implements aurelienribon.tweenengine.TweenCallback {
  final ResultScreen owner;

  ResultNextListener(ResultScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
    this.owner.labelsVisible = true;
    if (!this.owner.isChallenge && MainGame.platformHooks != null) {
      MainGame.platformHooks.begin();
    }

  }
}
