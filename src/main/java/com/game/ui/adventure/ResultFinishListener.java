package com.game.ui.adventure;

import com.app.asset.Lifecycle;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Called by the slide-in outside challenge mode. It re-enables label drawing and item input
 * together.
 */
final class ResultFinishListener implements a.a.m {
  final ResultScreen owner;

  ResultFinishListener(ResultScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void a(int type, a.a.a_2 source) {
    this.owner.inputEnabled = true;
    com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.screenLayout);
    if (!this.owner.isChallenge && MainGame.currentAudio != null) {
      MainGame.currentAudio.begin();
      Lifecycle current = MainGame.currentAudio;
    }

  }
}
