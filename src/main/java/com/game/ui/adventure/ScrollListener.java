/*
 * Receives the page index that ScrollablePanel reports after each snap.
 */
package com.game.ui.adventure;

public interface ScrollListener {
    void onPageChanged(int page);
}
