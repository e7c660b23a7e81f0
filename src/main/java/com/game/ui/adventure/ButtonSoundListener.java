package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;
import com.game.puzzle.core.logic.sound.GameStage;

/**
 * Maps each GameStage sound hook to a fixed sound id on the shared sound manager. Every call needs
 * MainGame.adventureConfig to be set.
 */
public final class ButtonSoundListener implements GameStage {
    @Override
    public final void playSound14() {
        MainGame.adventureConfig.playSound(14);
    }

    @Override
    public final void playSpecial() {
        MainGame.adventureConfig.playSound(7);
    }

    @Override
    public final void playChain() {
        MainGame.adventureConfig.playSound(3);
    }

    @Override
    public final void playShoot() {
        // Sound 2 is the only one played at a set volume, 0.5.
        MainGame.adventureConfig.playSoundAtVolume(2, 0.5F);
    }

    @Override
    public final void playBomb() {
        MainGame.adventureConfig.playSound(8);
    }

    @Override
    public final void playSound15() {
        MainGame.adventureConfig.playSound(15);
    }

    @Override
    public final void playColorClear() {
        MainGame.adventureConfig.playSound(10);
    }

    @Override
    public final void playSlow() {
        MainGame.adventureConfig.playSound(6);
    }

    @Override
    public final void playClear() {
        MainGame.adventureConfig.playSound(1);
    }

    @Override
    public final void playInsert() {
        MainGame.adventureConfig.playSound(0);
    }

    @Override
    public final void playBack() {
        MainGame.adventureConfig.playSound(5);
    }

    @Override
    public final void reset() {
        MainGame.adventureConfig.playSound(13);
    }

    @Override
    public final void onPropChanged() {
        MainGame.adventureConfig.playSound(12);
    }
}
