/*
 * Tween callback that, on COMPLETE, takes the tween's target as an Effect, signals its state
 * change and marks it finished so that EffectManager.updateAll removes it.
 */
package com.app.asset;

final class StepEndListener implements aurelienribon.tweenengine.TweenCallback {
    final EffectManager owner;

    StepEndListener(EffectManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onEvent(int event, aurelienribon.tweenengine.BaseTween<?> source) {
        if (event == aurelienribon.tweenengine.TweenCallback.COMPLETE) {
            Effect effect = (Effect)((aurelienribon.tweenengine.Tween)source).getTarget();
            effect.onStateChange(true);
            effect.finish(true);
        }
    }
}
