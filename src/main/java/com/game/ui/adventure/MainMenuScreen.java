/*
 * Builds the main menu as a scene2d stage: a background table plus image buttons, whose clicks go
 * to separate listener classes that each receive this screen. The music and sound buttons are
 * checked while their setting is off, and show re-syncs both from GameData each time it runs. show
 * also returns input to the stage and queues an alpha fade followed by a RestoreInputRunnable.
 */
package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.EffectFactory;
import com.app.asset.GameData;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Screen;
import com.game.shooter.core.play.stage.StageScreen;

public final class MainMenuScreen implements ItemCallback, Screen {
	public Navigator navigator;
	Stage stage;
	private Camera camera;
	ImageButton musicButton, soundButton;
	Image removeAdsButton;
	float delay = 0.4f;
	int targetScreen = 0;
	boolean firstShow = true;

	public MainMenuScreen(Navigator navigator, AssetLoader assets, boolean unlocked) {
		this.navigator = navigator;
		// The stage works in a 480 by 800 design space stretched to the window, so every bound and
		// position below is in those units.
		this.stage = new Stage(new StretchViewport(480, 800));
		this.camera = CameraHolder.getInstance().getCamera();
        this.camera.update();
		Gdx.input.setInputProcessor(this.stage);
		
		Table root = new Table();
		root.setPosition(0, 0);
		root.setSize(480, 800);
		root.setBackground(new SpriteDrawable(assets.createSprite("sprite", "Main")));
		  
		removeAdsButton = new Image(assets.createSprite("Menu", "noad1"));
		removeAdsButton.setOrigin(removeAdsButton.getWidth() / 2, removeAdsButton.getHeight() / 2);
		// setBounds resizes the image to 60 by 166, so the origin from the sprite's own size is
		// replaced by 30, 83, the centre of the new bounds.
		removeAdsButton.setBounds(410, 620, 60, 166);
		removeAdsButton.setOrigin(30, 83);
		removeAdsButton.addListener(new ShowSoundAction(this));
		removeAdsButton.addAction(EffectFactory.createBounceAction());
		  
		Image adventureButton = new Image(assets.createSprite("Menu", "adventure"));
		adventureButton.setOrigin(adventureButton.getWidth() / 2, adventureButton.getHeight() / 2);
		adventureButton.setBounds(170, 90, 84, 142);
		// 42, 71 is the centre of the 84 by 142 bounds just set.
		adventureButton.setOrigin(42, 71);
		adventureButton.addListener(new ShowPanelAction(this));
		  
		Image challengeButton = new Image(assets.createSprite("Menu", "challenge"));
		challengeButton.setOrigin(challengeButton.getWidth() / 2, challengeButton.getHeight() / 2);
		challengeButton.setPosition(89, 79);
		challengeButton.addListener(new ShowLevelAction(this));
		  
		Image moreButton = new Image(assets.createSprite("Menu", "more"));
		moreButton.setOrigin(moreButton.getWidth() / 2, moreButton.getHeight() / 2);
		moreButton.setPosition(12, 92);
		moreButton.addListener(new PauseAction(this));

		// The down and checked states share "music1", so a pressed button and a muted one look the
		// same.
		musicButton = new ImageButton(new SpriteDrawable(assets.createSprite("Menu", "music")),
			new SpriteDrawable(assets.createSprite("Menu", "music1")),
			new SpriteDrawable(assets.createSprite("Menu", "music1")));
		musicButton.setPosition(35, 615);
		musicButton.addListener(new SoundToggleAction(this));
		  
		soundButton = new ImageButton(new SpriteDrawable(assets.createSprite("Menu", "sound")),
			new SpriteDrawable(assets.createSprite("Menu", "sound1")),
			new SpriteDrawable(assets.createSprite("Menu", "sound1")));
		soundButton.setPosition(40, 714);
		soundButton.setOrigin(42, 71);
		soundButton.addListener(new MusicToggleAction(this));
		  
		Image helpButton = new Image(assets.createSprite("Menu", "help"));
		helpButton.setPosition(50, 512);
		helpButton.setOrigin(helpButton.getWidth() / 2, helpButton.getHeight() / 2);
		helpButton.addListener(new HelpAction(this));
		  
		this.stage.addActor(root);
		if (StageScreen.showWarning) {
			this.stage.addActor(removeAdsButton);
		}
		this.stage.addActor(adventureButton);
		this.stage.addActor(challengeButton);
		this.stage.addActor(moreButton);
		this.stage.addActor(musicButton);
		this.stage.addActor(soundButton);
		this.stage.addActor(helpButton);
		// Hiding matters only when showWarning added the button to the stage above.
		if (!unlocked) {
			removeAdsButton.setVisible(false);
		}
	}

	@Override
	public void show() {
		if (firstShow) {
			firstShow = false;
		}
		Gdx.input.setInputProcessor(stage);
		// Fades the stage alpha to 1 over 0.3 and only then runs RestoreInputRunnable with this
		// screen.
		stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0f, 0.3f, null),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RestoreInputRunnable(this))));
		updateMusicButton();
		updateSoundButton();
	}

	@Override
	public void render(float delta) {
		// act() without an argument reads the frame time itself, capped at 1/30, so the delta
		// parameter goes unused.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) { }
	
	@Override
	public void onItem(MenuItem item) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
	
	/**
	 * Checked means off: sound on leaves the button unchecked, showing "sound", while sound off
	 * shows the checked "sound1".
	 */
	void updateSoundButton() {
		if (GameData.getInstance().isSoundOn()) {
			soundButton.setChecked(false);
		} else {
			soundButton.setChecked(true);
		}
	}
	
	void updateMusicButton() {
		if (GameData.getInstance().isMusicOn()) {
			musicButton.setChecked(false);
		} else {
			musicButton.setChecked(true);
		}
	}

	@Override
	public void pause() {
	}

}
