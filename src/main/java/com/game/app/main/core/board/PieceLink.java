package com.game.app.main.core.board;

import com.game.play.ball.Ball;

final class PieceLink {
   final GameBoard board;
   private boolean longJump;
   int combo = 0;
   boolean active = true;
   Ball rear;
   Ball front;

   public PieceLink(GameBoard entry, Ball from, Ball to, int index) {
      this.board = entry;
      this.longJump = false;
      this.rear = from;
      this.front = to;
      this.combo = index;
      // Progress is read once, so both balls must be non-null here. A difference above 54 marks a
      // long jump.
      if (Math.abs(this.rear.getPosition() - this.front.getPosition()) > 54.0F) {
         this.longJump = true;
      }
   }

   public final boolean shouldPull() {
      return this.longJump;
   }
}
