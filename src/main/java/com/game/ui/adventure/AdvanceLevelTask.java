/*
 * Runs the owning adventure screen's advanceLevel(), reached through the continue listener that
 * queued this task.
 */
package com.game.ui.adventure;

final class AdvanceLevelTask implements Runnable {
    final ContinueClickListener owner;

    AdvanceLevelTask(ContinueClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.advanceLevel();
    }
}
