/*
 * Stateless bridge from gameplay sound hooks to the static sound manager that MenuLoadListener
 * sets, so one instance works for any stage. Each hook is a single call with its own id, and no
 * two hooks here share an id.
 */
package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.logic.sound.GameStage;

/**
 * Maps each GameStage sound hook to a fixed sound id on the shared sound manager. Every call needs
 * MainGame.soundManager to be set.
 */
public final class ButtonSoundListener implements GameStage {
    @Override
    public final void playSound14() {
        MainGame.soundManager.playSound(14);
    }

    @Override
    public final void playSpecial() {
        MainGame.soundManager.playSound(7);
    }

    @Override
    public final void playChain() {
        MainGame.soundManager.playSound(3);
    }

    @Override
    public final void playShoot() {
        // The shot sound is the only one here played at a set volume, half of full.
        MainGame.soundManager.playSoundAtVolume(2, 0.5F);
    }

    @Override
    public final void playBomb() {
        MainGame.soundManager.playSound(8);
    }

    @Override
    public final void playSound15() {
        MainGame.soundManager.playSound(15);
    }

    @Override
    public final void playColorClear() {
        MainGame.soundManager.playSound(10);
    }

    @Override
    public final void playSlow() {
        MainGame.soundManager.playSound(6);
    }

    @Override
    public final void playClear() {
        MainGame.soundManager.playSound(1);
    }

    @Override
    public final void playInsert() {
        MainGame.soundManager.playSound(0);
    }

    @Override
    public final void playBack() {
        MainGame.soundManager.playSound(5);
    }

    @Override
    public final void playStart() {
        MainGame.soundManager.playSound(13);
    }

    @Override
    public final void onPropChanged() {
        MainGame.soundManager.playSound(12);
    }
}
