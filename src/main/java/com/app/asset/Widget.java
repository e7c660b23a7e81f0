/*
 * Abstract base for positioned widgets: a layer fixed at 1, an index and horizontal bounds, with
 * overlaps testing those bounds against a span centred on x.
 */
package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * Base of the positioned UI elements
 */
public abstract class Widget 
{
    private int layer = 1;
    
    protected int index = 0;
    protected float left = 0f, top = 0f, width = 0f, height = 0f;
    
    public boolean visible = false;
    public StringBuilder buffer = new StringBuilder();
    
    public final int getLayer()
    {
        return this.layer;
    }
    
    public final boolean overlaps(float x, float width)
    {
        // A span with x 100 and width 40 covers 80 to 120; shared edges count as overlap.
        float left = x - width / 2f;
        return  this.left >= left && this.left <= left + width || 
                this.left + this.width >= left && this.left <= left + width;
    }
    
    /**
     * @return The bounds of this widget 
     */
    public abstract com.badlogic.gdx.math.Rectangle getBounds();
}
