package com.game.ui.adventure;

import com.app.asset.Lifecycle;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Called by the slide-in in challenge mode. It re-enables drawing only; input waits for
 * ResultExitListener.
 */
final class ResultNextListener implements a.a.m {
  final ResultScreen owner;

  ResultNextListener(ResultScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void a(int type, a.a.a_2 source) {
    this.owner.inputEnabled = true;
    if (!this.owner.isChallenge && MainGame.currentAudio != null) {
      MainGame.currentAudio.begin();
      Lifecycle current = MainGame.currentAudio;
    }

  }
}
