/*
 * Links a rear and a front ball of a board with a combo count. shouldPull reports whether their
 * progress values were more than 54 apart when the link was made, a result fixed at construction.
 */
package com.game.app.main.core.board;

import com.game.play.ball.Ball;

final class PieceLink {
   final GameBoard board;
   private boolean longJump;
   int combo = 0;
   boolean active = true;
   Ball rear;
   Ball front;

   public PieceLink(GameBoard board, Ball rear, Ball front, int combo) {
      this.board = board;
      this.longJump = false;
      this.rear = rear;
      this.front = front;
      this.combo = combo;
      if (Math.abs(this.rear.getProgress() - this.front.getProgress()) > 54.0F) {
         this.longJump = true;
      }
   }

   public final boolean shouldPull() {
      return this.longJump;
   }
}
