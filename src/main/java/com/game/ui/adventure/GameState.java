package com.game.ui.adventure;

/**
 * Four named phases a game screen can be in.
 */
enum GameState {
	gameover, pause, gaming, pass;
}
