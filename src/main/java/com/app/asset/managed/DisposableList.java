package com.app.asset.managed;

import com.badlogic.gdx.utils.Array;

/**
 * Helper that disposes of a collection of items
 */
public final class DisposableList
{
    private Array items = new Array();
    
    public final void disposeAll() 
    {
        // Runs only once: items becomes null, so calling again throws.
        for (int i = 0; i < items.size; i++)
            ((ManagedAsset) items.get(i)).dispose();
        items.clear();
        items = null;
    }
}
