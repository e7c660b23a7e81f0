package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.engine.core.ItemListener;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.z;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Help page built from a layout file; only the item titled "back" reacts.
 */
public final class HelpScreen2 implements ItemListener, z {
	UiScreen stage;
	ScreenHost listener;
	
	public HelpScreen2(ScreenHost listener, AssetLoader assets) {
		a_2 camera = CameraHolder.getInstance().getCamera();
		this.stage = new UiScreen("data/sc/lt/help_screen.lt", camera, assets);
		this.stage.loadItems();
		this.listener = listener;
		this.stage.setListener(this);
	}
	
	@Override
	public void a() {
		// The layout stage gets input and hands item clicks to onItemClicked through setListener.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void a(float delta) {
		stage.render(delta);
	}


	@Override
	public void b() {
	}


	@Override
	public void d() {
	}

	@Override
	public void e() {
	}

	@Override
	public void onItemClicked(MenuItem item) {
	    String name = item.getTitle();
	    // Exact, case-sensitive match; every other item is ignored.
	    if (name.equals("back")) {
	    	listener.goBack();
	    	MainGame.adventureConfig.playSound(18);
	    }
	}

	@Override
	public void c() {
	}

}
