package com.game.ui.adventure;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

final class LevelSelectHideListener implements TweenCallback {
    final LevelSelectScreen screen;

    LevelSelectHideListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween source) {
        // Only on COMPLETE, so input returns to the UI only after the timeline has
        // finished.
        if(type == TweenCallback.COMPLETE) {
            Gdx.input.setInputProcessor(this.screen.ui);
        }

    }
}
