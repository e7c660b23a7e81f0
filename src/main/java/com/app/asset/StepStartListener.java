package com.app.asset;

final class StepStartListener implements aurelienribon.tweenengine.TweenCallback {
    final EffectManager owner;

    StepStartListener(EffectManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onEvent(int event, aurelienribon.tweenengine.BaseTween<?> timeline) {
        // Acts on every event code, unlike StepEndListener, which reacts only to COMPLETE.
        Effect effect = (Effect)((aurelienribon.tweenengine.Timeline)timeline).getUserData();
        effect.onStateChange(true);
        effect.finish(true);
    }
}
