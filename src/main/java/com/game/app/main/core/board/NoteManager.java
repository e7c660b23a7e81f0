/*
 * Holds the shared state of a set of game boards and a countdown that returns timed states to
 * NormalState. changeState starts the countdown for the four timed states. For SuccessState,
 * GameOverState and GamePassState it changes the state only when every board passes the matching
 * test. update ticks the countdown each frame, canSpawn and isRunning read the state as gates, and
 * clear restarts and drops every board.
 */
package com.game.app.main.core.board;

import com.game.play.ball.Ball;

import java.util.ArrayList;

public final class NoteManager {
   private BoardState state = BoardState.TitleState;
   /**
    * Positive while a countdown runs; 0 and -1 both mean none.
    */
   private float timer = -1.0F;
   private ArrayList boards = new ArrayList();

   public final void clear() {
      for (GameBoard board : (ArrayList<GameBoard>)this.boards) {
         board.restart();
      }

      this.boards.clear();
      this.state = BoardState.TitleState;
   }

   public final void update(float delta) {
      // Only the four timed states fall back to NormalState when the countdown ends: after
      // changeState(FastState), five seconds of deltas bring NormalState.
      if (this.timer > 0.0F) {
         this.timer -= delta;
         if (this.timer <= 0.0F
            && (
               this.state == BoardState.BackState
                  || this.state == BoardState.FastState
                  || this.state == BoardState.SlowState
                  || this.state == BoardState.PauseState
            )) {
            this.state = BoardState.NormalState;
         }
      }
   }

   public final void removeOverlapping(Ball ball) {
      for (int i = 0; i < this.boards.size(); i++) {
         ((GameBoard)this.boards.get(i)).removeOverlapping(ball);
      }
   }

   public final void addBoard(GameBoard board) {
      this.boards.add(board);
   }

   public final void setState(BoardState newState) {
      this.state = newState;
   }

   public final ArrayList getBoards() {
      return this.boards;
   }

   public final void changeState(BoardState newState) {
      // Kept so a refused SuccessState can restore the running countdown.
      float timeLeft = this.timer;
      this.timer = 0.0F;
      if (newState == BoardState.SlowState) {
         this.timer = 6.0F;
      } else if (newState == BoardState.FastState) {
         this.timer = 5.0F;
      } else if (newState == BoardState.PauseState) {
         this.timer = 6.0F;
      } else if (newState == BoardState.BackState) {
         this.timer = 6.0F;
      } else if (newState == BoardState.SuccessState) {
         // 0 minus 1 leaves -1, so update() stops counting down; a refusal below restores it.
         this.timer--;

         // The state only changes once every board agrees
         for (GameBoard board : (ArrayList<GameBoard>)this.boards) {
            if (!board.isLevelCleared()) {
               this.timer = timeLeft;
               return;
            }
         }

         this.state = newState;
      } else if (newState == BoardState.GameOverState) {
         // Unlike SuccessState, a refusal here leaves the countdown at -1.
         this.timer--;

         for (GameBoard board : (ArrayList<GameBoard>)this.boards) {
            if (!(board.isLevelCleared() || board.isOverLimit())) {
               return;
            }
         }

         this.state = newState;
      } else if (newState == BoardState.GamePassState) {
         this.timer--;

         for (GameBoard board : (ArrayList<GameBoard>)this.boards) {
            if (!board.isPastGoal()) {
               return;
            }
         }

         this.state = newState;
      } else if (newState == BoardState.OverState) {
         // Calls the static GameBoard.prepare once per board; the countdown stays at 0.
         for (Object board : this.boards) {
            GameBoard.prepare();
         }
      } else {
         this.timer = -1.0F;
      }

      this.state = newState;
   }

   public final boolean canSpawn() {
      return this.state != BoardState.TitleState && this.state != BoardState.OverState && this.state != BoardState.InitState;
   }

   public final BoardState getState() {
      return this.state;
   }

   /**
    * True for NormalState and the four timed states that update can return to it.
    */
   public final boolean isRunning() {
      return this.state == BoardState.NormalState
         || this.state == BoardState.BackState
         || this.state == BoardState.SlowState
         || this.state == BoardState.FastState
         || this.state == BoardState.PauseState;
   }
}
