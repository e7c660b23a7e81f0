package com.app.asset.managed;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.app.asset.ActorAccessor;
import com.app.asset.Effect;
import com.badlogic.gdx.utils.Array;

/**
 * Singleton holding the loaded effects; registers the effect accessor on creation
 */
public final class GameAssets implements com.badlogic.gdx.utils.Disposable
{
    private static GameAssets instance;
    private Array loadedEffects = new Array();
    
    private TweenManager tweenManager; 
    
    private GameAssets()
    {
        // The accessor registration runs once, because getInstance() builds the instance only
        // once.
        this.tweenManager = new TweenManager();
        Tween.registerAccessor(Effect.class, new ActorAccessor());
    }
    
    public static GameAssets getInstance() 
    {
        if (instance == null)
            instance = new GameAssets();
        return instance;
    }
    
    public void dispose() 
    {
        // Return effects to their pools
        for (int i = 0; i < loadedEffects.size; i++)
        {
            // Every entry must be an Effect, or the cast throws. The list and tweenManager are emptied
            // even when no effect has a pool.
            if (((Effect)loadedEffects.get(i)).pool != null)
            {
                ((Effect)loadedEffects.get(i)).pool.free(loadedEffects.get(i));
                ((Effect)loadedEffects.get(i)).pool.clear();
            }
        }
        loadedEffects.clear();
        tweenManager.killAll();
    }
}
