package com.game.ui.adventure;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class LevelSelectFinishListener implements TweenCallback {
    final LevelSelectScreen screen;

    LevelSelectFinishListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween source) {
        // Only on COMPLETE, so the grid's show() runs only after the whole timeline
        // has finished.
        if(type == TweenCallback.COMPLETE) {
            this.screen.activeGrid.show();
        }

    }
}
