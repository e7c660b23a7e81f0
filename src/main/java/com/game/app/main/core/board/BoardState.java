/*
 * States a board set moves through; NoteManager times, gates and tests them.
 */
package com.game.app.main.core.board;

public enum BoardState {
    FastState,
    PauseState,
    BackState,
    OverState,
    TimeUpState,
    TitleState,
    InitState,
    NormalState,
    SlowState,
    SuccessState,
    GameOverState,
    GamePassState,
    OtherState
}
