package com.app.asset;

// Tag interface
public interface Marker 
{
}
