package com.game.ui.adventure;

import com.app.asset.GameData;
import com.game.puzzle.core.app.main.MainGame;

final class SoundToggleAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MainMenuScreen menu;

    SoundToggleAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Stores the negation of musicButton.isChecked() as the music setting, then refreshes that
     * button and plays sound 18.
     */
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        GameData.getInstance().setMusicOn(!this.menu.musicButton.isChecked());
        this.menu.updateMusicButton();
        MainGame.soundManager.playSound(18);
    }
}
