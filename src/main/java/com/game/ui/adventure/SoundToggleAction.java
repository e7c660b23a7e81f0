package com.game.ui.adventure;

import com.app.asset.GameData;
import com.game.puzzle.core.app.main.MainGame;

final class SoundToggleAction extends com.badlogic.gdx.g.a.c.g {
    final MainMenuScreen menu;

    SoundToggleAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Stores the negation of musicButton.A() as the music setting, then refreshes that button and
     * plays sound 18.
     */
    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        GameData.getInstance().setMusicOn(!this.menu.musicButton.A());
        this.menu.updateMusicButton();
        MainGame.adventureConfig.playSound(18);
    }
}
