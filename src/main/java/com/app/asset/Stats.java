package com.app.asset;

/**
 * Holds a texture path together with an origin and a size
 */
public final class Stats 
{
    /**
     * No setter validates its input. Width and height may be set negative, and texturePath stays
     * null until setTexturePath() is called. Every int field starts at 0.
     */
    private String texturePath;
    private int originX;
    private int originY;
    private int width;
    private int height;
    
    public final String getTexturePath() 
    {
        return texturePath;
    }
    
    public final void setOriginX(int originX) 
    {
        this.originX = originX;
    }

    public final void setTexturePath(String texturePath) 
    {
        this.texturePath = texturePath;
    }
    
    public final int getOriginX() 
    {
        return originX;
    }
    
    public final void setOriginY(int originY) 
    {
        this.originY = originY;
    }

    public final int getOriginY() 
    {
        return originY;
    }
    
    public final void setWidth(int width) 
    {
        this.width = width;
    }
    
    public final int getWidth() 
    {
        return width;
    }

    public final void setHeight(int height) 
    {
        this.height = height;
    }
    
    public final int getHeight() 
    {
        return height;
    }
}
