package com.game.app.main.core.board;

/**
 * Hooks a board animation implements for start, pause, message, retry and end.
 */
public interface BoardAnimator {
   void onBoardEvent();

   void resumeGame();

   void navigate(String message);

   void restart();

   void nextLevel();
}
