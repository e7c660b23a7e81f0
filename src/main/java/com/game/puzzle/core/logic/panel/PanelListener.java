package com.game.puzzle.core.logic.panel;

import com.app.asset.IntListener;
import com.game.play.ball.Ball;
import com.game.app.main.core.board.BoardState;

import java.util.LinkedList;

/**
 * Callbacks from the puzzle panel for touches, combos, and balls changing, being removed or
 * moving.
 */
public interface PanelListener {
    void onTouch(int gridRow, float screenX, float screenY);
    void onCombo(int modifierCount);
    void onBallsChanged(LinkedList targetArray, int direction, boolean showEffect, IntListener effectCallback);
    void onBallRemoved(Ball target);
    void onBallMoved(BoardState fromType, Ball target);
}
