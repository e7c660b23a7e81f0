package com.app.asset.managed;

import a.a.i;
import a.a.o;

import com.app.asset.ActorAccessor;
import com.app.asset.Effect;
import com.badlogic.gdx.utils.a_2;

/**
 * Singleton holding the loaded effects; registers the effect accessor on creation
 */
public final class GameAssets implements com.badlogic.gdx.a.a.a_2
{
    private static GameAssets instance;
    private a_2 loadedAssets = new a_2();
    
    private o registry; 
    
    private GameAssets()
    {
        // The accessor registration runs once, because getInstance() builds the instance only
        // once.
        this.registry = new o();
        i.a(Effect.class, new ActorAccessor());
    }
    
    public static GameAssets getInstance() 
    {
        if (instance == null)
            instance = new GameAssets();
        return instance;
    }
    
    public void b() 
    {
        // Return effects to their pools
        for (int i = 0; i < loadedAssets.b; i++)
        {
            // Every entry must be an Effect, or the cast throws. The list and registry are emptied
            // even when no effect has a pool.
            if (((Effect)loadedAssets.a(i)).pool != null)
            {
                ((Effect)loadedAssets.a(i)).pool.free(loadedAssets.a(i));
                ((Effect)loadedAssets.a(i)).pool.clear();
            }
        }
        loadedAssets.d();
        registry.a();
    }
}
