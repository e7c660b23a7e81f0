package com.game.ui.adventure;

import com.app.asset.GameData;
import com.game.puzzle.core.app.main.MainGame;

final class MusicToggleAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MainMenuScreen menu;

    MusicToggleAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Stores the negation of soundButton.isChecked() as the sound setting, then refreshes that
     * button and plays sound 18.
     */
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        GameData.getInstance().setSoundOn(!this.menu.soundButton.isChecked());
        this.menu.updateSoundButton();
        MainGame.soundManager.playSound(18);
    }
}
