package com.game.app.main.core.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SettleCallback implements TweenCallback {
   final GameBoard owner;

   SettleCallback(GameBoard owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      // Every event, whatever its type or source, relinks with seed 0.
      this.owner.linkNeighbors(null, null, 0);
   }
}
