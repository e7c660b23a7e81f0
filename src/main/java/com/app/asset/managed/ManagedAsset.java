/*
 * Abstract Disposable base adding a public position and active flag; subclasses supply dispose.
 */
package com.app.asset.managed;

import com.badlogic.gdx.utils.Disposable;

/**
 * Disposable base for managed assets
 */
public abstract class ManagedAsset implements Disposable
{
    public float posX, posY;
    public boolean active;
    
    @Override
    public abstract void dispose();
}
