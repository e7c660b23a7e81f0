package com.game.puzzle.core.logic.sound;

/**
 * Sound hooks of a running stage: the boards, the balls and the shooter call them, and
 * ButtonSoundListener plays each on one of its sound ids.
 */
public interface GameStage {
    void playInsert();

    void playBack();

    void playSlow();

    void playSpecial();

    void playClear();

    void playChain();

    void playBomb();

    void playColorClear();

    void playShoot();

    void onPropChanged();

    void playStart();

    void playSound14();

    void playSound15();
}
