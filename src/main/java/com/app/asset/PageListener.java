package com.app.asset;

/**
 * Listener for the PageScroller.
 */
public interface PageListener {
}
