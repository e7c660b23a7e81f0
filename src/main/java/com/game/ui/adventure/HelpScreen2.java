/*
 * Shows the help page loaded from a layout file and calls the navigator's onBack when the layout's
 * "back" item is clicked. The layout is built and its items loaded once, in the constructor; show
 * only gives it input, and render forwards the frame delta.
 */
package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.Screen;
import com.game.puzzle.core.app.main.MainGame;

public final class HelpScreen2 implements ItemCallback, Screen {
	UiScreen layout;
	Navigator navigator;
	
	public HelpScreen2(Navigator navigator, AssetLoader assets) {
		Camera camera = CameraHolder.getInstance().getCamera();
		this.layout = new UiScreen("data/sc/lt/help_screen.lt", camera, assets);
		this.layout.loadItems();
		this.navigator = navigator;
		this.layout.setListener(this);
	}
	
	@Override
	public void show() {
		// The layout gets input and hands item clicks to onItem through setListener.
		Gdx.input.setInputProcessor(layout);
	}

	@Override
	public void render(float delta) {
		layout.render(delta);
	}

	@Override
	public void resize(int width, int height) { }


	@Override
	public void hide() {
	}


	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onItem(MenuItem item) {
	    // Only the item titled "back" acts, and the click sound plays after navigation; any other
	    // title is ignored.
	    if (item.getTitle().equals("back")) {
	    	navigator.onBack();
	    	MainGame.soundManager.playSound(18);
	    }
	}

	@Override
	public void pause() {
	}

}
