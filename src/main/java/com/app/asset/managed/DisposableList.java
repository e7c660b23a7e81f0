package com.app.asset.managed;

import com.badlogic.gdx.utils.a_2;

/**
 * Helper that disposes of a collection of items
 */
public final class DisposableList
{
    private a_2 items;
    
    public final void disposeAll() 
    {
        // Runs only once: items becomes null, so calling again throws.
        for (int i = 0; i < items.b; i++)
            ((ManagedAsset) items.a(i)).dispose();
        items.d();
        items = null;
    }
}
