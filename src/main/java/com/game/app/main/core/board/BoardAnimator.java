package com.game.app.main.core.board;

/**
 * Hooks a board animation implements for start, pause, navigation, retry and end.
 */
public interface BoardAnimator {
   void onBoardEvent();

   void resumeGame();

   void navigate(String target);

   void restart();

   void nextLevel();
}
