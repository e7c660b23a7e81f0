package com.game.app.main.core.board;

import anim.event.EventCallback;
import anim.event.EventSource;

final class SettleCallback implements EventCallback {
   final GameBoard owner;

   SettleCallback(GameBoard owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int type, EventSource source) {
      // Every event, whatever its type or source, relinks with index 0.
      this.owner.linkNeighbors(null, null, 0);
   }
}
