package com.game.app.main.core.board;

import com.app.asset.IntListener;

final class RemovalCallback implements IntListener {
   final GameBoard owner;

   RemovalCallback(GameBoard owner) {
      this.owner = owner;
   }

   @Override
   public final void onEffectFinished(int frame) {
      // This passes null neighbours with the reported frame, then finishes the owner.
      this.owner.linkNeighbors(null, null, frame);
      this.owner.onFinish();
   }
}
