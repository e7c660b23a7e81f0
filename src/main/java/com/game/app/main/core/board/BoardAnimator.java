package com.game.app.main.core.board;

/**
 * Hooks a board animation implements for start, pause, message, retry and end.
 */
public interface BoardAnimator {
   void onStart();

   void onPause();

   void onMessage(String message);

   void onRetry();

   void onEnd();
}
