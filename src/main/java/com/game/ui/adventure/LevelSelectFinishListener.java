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
        // Type 8 is TweenCallback.COMPLETE, so the grid's a() runs only after the whole timeline
        // has finished.
        if(type == 8) {
            this.screen.activeGrid.show();
        }

    }
}
