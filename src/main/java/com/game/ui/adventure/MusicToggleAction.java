package com.game.ui.adventure;

import com.app.asset.GameData;
import com.game.puzzle.core.app.main.MainGame;

final class MusicToggleAction extends com.badlogic.gdx.g.a.c.g {
    final MainMenuScreen menu;

    MusicToggleAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Stores the negation of soundButton.A() as the sound setting, then refreshes that button and
     * plays sound 18.
     */
    @Override
    public final void a(com.badlogic.gdx.g.a.f event) {
        GameData.getInstance().setSoundOn(!this.menu.soundButton.A());
        this.menu.updateSoundButton();
        MainGame.adventureConfig.playSound(18);
    }
}
