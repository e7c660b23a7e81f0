package com.app.asset;

final class StepStartListener implements a.a.m {
    final EffectManager owner;

    StepStartListener(EffectManager manager) {
        this.owner = manager;
    }

    @Override
    public final void a(int n, a.a.a_2 timeline) {
        // Acts on every event code, unlike StepEndListener, which reacts only to 8.
        Effect effect = (Effect)((a.a.d)timeline).j();
        effect.onStateChange(true);
        effect.finish(true);
    }
}
