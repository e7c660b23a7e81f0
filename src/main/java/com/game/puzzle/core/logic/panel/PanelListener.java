package com.game.puzzle.core.logic.panel;

import com.app.asset.IntListener;
import com.game.play.ball.Ball;
import com.game.app.main.core.board.BoardState;

import java.util.LinkedList;

/**
 * Effect hooks the board calls: a state prop taking hold, a removal, a score marker, a miss and
 * a prop appearing on a ball.
 */
public interface PanelListener {
    void showScore(int value, float screenX, float screenY);
    void showMiss(int combo);
    void showRemoval(LinkedList pieces, int combo, boolean special, IntListener effectCallback);
    void showProp(Ball target);
    void showState(BoardState state, Ball target);
}
