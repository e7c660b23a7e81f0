/*
 * Requests that screens send to MainGame to change or load screens.
 */
package com.game.ui.adventure;

public interface Navigator {
    void navigate(String action, int value);

    void navigate(String stageType, int index, int priority);

    void navigate(String action);

    void onBack();
}
