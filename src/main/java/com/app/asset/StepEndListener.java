package com.app.asset;

/**
 * Tween callback that finishes the tweened Effect so updateAll removes it.
 */
final class StepEndListener implements a.a.m {
    final EffectManager owner;

    StepEndListener(EffectManager manager) {
        this.owner = manager;
    }

    @Override
    public final void a(int event, a.a.a_2 source) {
        if (event == 8) {
            Effect effect = (Effect)((a.a.i)source).s();
            effect.onStateChange(true);
            effect.finish(true);
        }
    }
}
