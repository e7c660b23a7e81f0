package com.game.app.main.core.board;

import com.game.play.ball.Ball;

final class PieceLink {
   final GameBoard entry;
   private boolean longJump;
   int index = 0;
   boolean active = true;
   Ball from;
   Ball to;

   public PieceLink(GameBoard entry, Ball from, Ball to, int index) {
      this.entry = entry;
      this.longJump = false;
      this.from = from;
      this.to = to;
      this.index = index;
      // Progress is read once, so both balls must be non-null here. A difference above 54 marks a
      // long jump.
      if (Math.abs(this.from.getProgress() - this.to.getProgress()) > 54.0F) {
         this.longJump = true;
      }
   }

   public final boolean isLongJump() {
      return this.longJump;
   }
}
