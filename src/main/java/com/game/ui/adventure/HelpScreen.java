/*
 * Help screen built from a layout file whose items slide in and out with tweens. show moves every
 * item to its bottom edge and tweens it up to its anchor, and input reaches the layout only once
 * HelpEventListener sees the timeline complete. onItem dispatches on item titles: "back" blocks
 * input, slides the items back down and lets OverMenuListener navigate away, while "button1" plays
 * a sound and rewrites a label.
 */
package com.game.ui.adventure;

import java.util.Iterator;

import com.game.puzzle.core.app.main.MainGame;

public final class HelpScreen implements com.app.asset.ItemCallback, com.badlogic.gdx.Screen {
	private com.badlogic.gdx.scenes.scene2d.Stage stage;
	com.app.asset.UiScreen layout;

	public HelpScreen(Navigator navigator, com.app.asset.AssetLoader assets) {
		this.navigator = navigator;
		this.stage = new com.badlogic.gdx.scenes.scene2d.Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(480, 800));
		this.layout = new com.app.asset.UiScreen("data/sc/lt/help_screen.lt", com.app.asset.CameraHolder.getInstance().getCamera(), assets);
		this.layout.loadItems();
		this.layout.setListener(this);
	}

	@Override
	public void show() {
		aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
		for (Iterator it = layout.getItems().iterator(); it.hasNext();) {
			com.app.asset.MenuItem item = (com.app.asset.MenuItem) it.next();
			item.getAnchorY();
			// Tween start values are read when the timeline starts, after this loop, so setting Y
			// below still makes each item rise from its bottom edge.
			timeline.push(aurelienribon.tweenengine.Tween.to(item, 3, 0.5F).target(item.getX(), item.getAnchorY())
					.ease(aurelienribon.tweenengine.equations.Linear.INOUT));
			item.setY(item.getBottomEdge());
		}
		timeline.start(layout.getTweenManager()).setCallback(new HelpEventListener(this));
	}

	@Override
	public void render(float delta) {
		layout.render(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void onItem(com.app.asset.MenuItem item) {
		if (item.getTitle().equals("back")) {
			// Input is cleared so no further clicks arrive while the items slide out; nothing here
			// restores it.
			com.badlogic.gdx.Gdx.input.setInputProcessor(null);
			aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
			for (Iterator it = layout.getItems().iterator(); it.hasNext();) {
				com.app.asset.MenuItem layoutItem = (com.app.asset.MenuItem) it.next();
				layoutItem.getAnchorY();
				timeline.push(aurelienribon.tweenengine.Tween.to(layoutItem, 3, 0.5F).target(layoutItem.getX(), layoutItem.getBottomEdge())
						.ease(aurelienribon.tweenengine.equations.Linear.INOUT));
			}
			timeline.start(layout.getTweenManager()).setCallback(new OverMenuListener(this));
			MainGame.soundManager.playSound(18);
		} else if (item.getTitle().equals("button1")) {
			MainGame.soundManager.playSound(18);
			com.app.asset.MenuItem label = layout.findItem("lablel");
			// The item is looked up by its layout name as spelled; if it is missing the text
			// change is skipped.
			if (label != null)
				label.setText("Slow down Marble 25%");
		}
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		stage.dispose();
	}

	Navigator navigator;
}
