package com.game.app.main.core.board;

/**
 * Hooks the game screen implements: a board reports game over, and the pause, over and result
 * overlays resume, navigate, restart or go to the next level.
 */
public interface BoardAnimator {
   void onGameOver();

   void resumeGame();

   void navigate(String target);

   void restart();

   void nextLevel();
}
