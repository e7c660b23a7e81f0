package com.app.asset;

import java.util.Iterator;
import java.util.LinkedList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

/**
 * Keeps lists of active effects in a fixed set of instances, each with its own tween manager.
 */
public final class EffectManager {
    /**
     * Must not exceed the 21 entries in instances; every static loop indexes instances up to
     * poolSize and would throw ArrayIndexOutOfBoundsException.
     */
    public static int poolSize = 21;
    /**
     * All 21 managers are built when the class loads, so the static loops never meet an empty
     * slot.
     */
    private static EffectManager[] instances = {
            new EffectManager(), new EffectManager(), new EffectManager(), new EffectManager(),
            new EffectManager(), new EffectManager(), new EffectManager(), new EffectManager(),
            new EffectManager(), new EffectManager(), new EffectManager(), new EffectManager(),
            new EffectManager(), new EffectManager(), new EffectManager(), new EffectManager(),
            new EffectManager(), new EffectManager(), new EffectManager(), new EffectManager(),
            new EffectManager()
        };
    private com.badlogic.gdx.utils.Pool pool;
    private LinkedList activeEffects;
    private TweenManager tweenManager;

    private EffectManager() {
        this.activeEffects = new LinkedList();
        this.tweenManager = new TweenManager();
        // This runs once per construction, so 21 times when the class loads.
        Tween.registerAccessor(Effect.class, new ActorAccessor());
    }

    /** Get the first instance in the pool. */
    public static EffectManager getInstance(){
        return getInstance(0);
    }

    /** Get an instance from a specific pool index. */
    public static EffectManager getInstance(int index) {
        // The index must be between 0 and 20; anything else throws ArrayIndexOutOfBoundsException.
        if (instances[index] != null) {
            return instances[index];
        }
        instances[index] = new EffectManager();
        return instances[index];
    }

    /** Update all effect managers by the given delta time. */
    public static void updateAll(float delta) {
        for (int poolIndex = 0; poolIndex < poolSize; ++poolIndex) {
            EffectManager manager = instances[poolIndex];
            // The tween manager advances even for managers with no active effects.
            manager.tweenManager.update(delta);
            if (manager.activeEffects.isEmpty()) continue;
            Iterator iterator = manager.activeEffects.iterator();
            while (iterator.hasNext()) {
                Effect effect = (Effect)iterator.next();
                if (effect.isDone(delta)) {
                    // Removing through the iterator keeps the scan valid while the list shrinks.
                    iterator.remove();
                    // The trigger gets the frame before the effect returns to the pool.
                    // Effect.reset() sets trigger to null and frame to 0, so calling it after a reset
                    // would lose both.
                    if (effect.trigger != null) {
                        effect.trigger.onEffectFinished(effect.frame);
                    }
                    // Without a pool, finished effects are only dropped from the list.
                    if(manager.pool != null){
                    	manager.pool.free(effect);
                    }
                }
            }
        }
    }

    /** Draw all effect managers to the given batch. */
    public static void drawAll(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        int poolIndex = 0;
        while (poolIndex < poolSize) {
            EffectManager manager = instances[poolIndex];
            int i = 0;
            // Drawing follows list order, and managers go by index. Effects added later, and
            // managers with higher indices, draw over earlier ones.
            while (i < manager.activeEffects.size()) {
                ((Effect)manager.activeEffects.get(i)).draw(batch);
                ++i;
            }
            ++poolIndex;
        }
    }

    /** Reset state for all effect managers. */
    public static void resetAll() {
        // Cleared effects are neither triggered nor returned to a pool.
        for (int poolIndex = 0; poolIndex < poolSize; ++poolIndex) {
            instances[poolIndex].reset();
        }
    }

    /** Check if all managers have no active effects. */
    public static boolean allIdle() {
        // Only the effect lists are checked; running tweens do not count as activity.
        for (int poolIndex = 0; poolIndex < poolSize; ++poolIndex) {
            if (!instances[poolIndex].activeEffects.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Add an effect to the active queue. */
    public final EffectManager addEffect(Effect effect) {
        // Duplicates are not filtered, so the same effect added twice draws twice. Returns this
        // for chaining.
        this.activeEffects.add(effect);
        return this;
    }

    /** Run a sequence of timeline actions. */
    public final void runSequence(Timeline sequence) {
        sequence.start(this.tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new StepStartListener(this));
    }

    /** Activate an effect and tween it with the given values over the given duration. */
    public final void spawn(final Effect effect, float x, float y, float duration) {
        // This does not add the effect to activeEffects; callers must also call addEffect for it
        // to draw and be removed. StepEndListener marks it finished on COMPLETE.
        effect.setActive(true);
        Tween.to(effect, 1, duration).target(x, y).ease(Linear.INOUT).start(this.tweenManager).setCallback(new StepEndListener(this));
    }

    /** Set the object pool for effect recycling. */
    public final void setPool(final com.badlogic.gdx.utils.Pool pool) {
        // Passing null turns recycling off for later removals.
        this.pool = pool;
    }

    /** Reset the tween manager and clear active effects. */
    public final void reset() {
        // Effects are discarded without running their triggers or being freed to the pool.
        this.activeEffects.clear();
        this.tweenManager.killAll();
    }

}
