package com.game.ui.adventure;

import com.app.asset.ActorTask;

/**
 * Queued once per node by AdventureScreen.show(), so nodes appear as the marker walks the path.
 */
final class ShowNodeAction extends ActorTask {
    final AdventureScreen owner;

    ShowNodeAction(AdventureScreen owner, com.badlogic.gdx.scenes.scene2d.Actor actor, Object point) {
        // The path point is stored in ActorTask; run() uses only the actor.
        super(actor, point);
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) this.getActor()).setChecked(true);
    }
}
