package com.game.ui.adventure;

import com.game.puzzle.core.app.main.MainGame;

final class ShowSoundAction extends ScaleButtonListener {
    final MainMenuScreen menu;

    ShowSoundAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Plays sound 18, which needs soundManager to have been set by a menu load.
     */
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        MainGame.soundManager.playSound(18);
    }
}
