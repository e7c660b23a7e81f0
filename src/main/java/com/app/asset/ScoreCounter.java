/*
 * Keeps an integer and a reusable text buffer holding the prefix, an optional leading zero and the
 * value, rebuilt whenever the value changes. setValue jumps straight to a number. animateTo,
 * called once per frame, closes an eighth of the remaining gap on each call.
 */
package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * Tracks and displays score values with animated counting.
 */
public final class ScoreCounter {
    private CounterListener listener;
    private int value;
    private int step;
    private StringBuilder text;
    private boolean visible;
    private boolean padded;
    float elapsed;
    private String prefix;

    public ScoreCounter(String prefix) {
        this.value = 0;
        this.step = 1;
        this.text = new StringBuilder();
        this.visible = true;
        this.padded = false;
        this.elapsed = 0.0f;
        this.prefix = prefix;
        this.rebuildText();
    }

    private void rebuildText() {
        this.text.setLength(0);
        this.text.append(this.prefix);
        // With padding on, 7 becomes 07; values of 10 and above are unchanged.
        if (this.padded && this.value < 10) {
            this.text.append("0");
        }
        this.text.append(this.value);
    }

    /**
     * The same buffer is returned each time and rewritten in place, so holders always see the
     * latest text.
     */
    public final StringBuilder getText() {
        return this.text;
    }

    /** Set the displayed value directly. */
    public final void setValue(int value) {
        this.value = value;
        this.rebuildText();
    }

    /** Set the visible flag of the counter. */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Get the current value. */
    public final int getValue() {
        return this.value;
    }

    /** Animate toward a target value with gradual increments. */
    public final void animateTo(int target) {
        this.elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        if (this.value != target) {
            if (this.value < target) {
                // For example, from 0 toward 100 the steps are 12, then 11 (88 / 8). Once the gap
                // is under 8, the step rounds to 0 and is raised to 1.
                this.step = (target - this.value) / 8;
                if (this.step <= 0) {
                    this.step = 1;
                }
                // A step that would reach or pass the target snaps exactly onto it.
                if (this.value + this.step < target) {
                    this.value += this.step;
                    if (this.listener != null && this.elapsed > 0.1f) {
                        this.elapsed = 0.0f;
                    }
                } else {
                    this.value = target;
                }
            } else {
                // Decreases skip the animation and jump straight to the target.
                this.value = target;
            }
            this.rebuildText();
        }
    }

    /** Enable zero-padding for single-digit values. */
    public final void enablePadding() {
        this.padded = true;
    }
}
