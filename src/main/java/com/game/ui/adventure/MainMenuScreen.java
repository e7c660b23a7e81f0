package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.engine.core.AudioController;
import com.app.asset.CameraHolder;
import com.app.asset.EffectFactory;
import com.app.asset.GameData;
import com.app.asset.engine.core.ItemListener;
import com.app.asset.MenuItem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.u;
import com.badlogic.gdx.g.a.c.p;
import com.badlogic.gdx.g.a.j;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.utils.c.b_2;
import com.badlogic.gdx.z;
import com.game.shooter.core.play.stage.StageScreen;
import com.game.puzzle.core.app.main.MainGame;

/**
 * Built once in the constructor; each later show only queues the stage action and syncs the two
 * toggle buttons.
 */
public final class MainMenuScreen implements ItemListener, z {
	public ScreenHost listener;
	j stage;
	private a_2 background;
	g musicButton, soundButton;
	f removeAdsButton;
	float delay = 0.4f;
	int frameCount = 0;
	boolean firstFrame = true;

	public MainMenuScreen(ScreenHost listener, AssetLoader assets, boolean unlocked) {
		this.listener = listener;
		this.stage = new j(new b_2(480, 800));
		this.background = CameraHolder.getInstance().getCamera();
        this.background.a();
		Gdx.input.setInputProcessor(this.stage);
		
		u root = new u();
		root.a(0, 0);
		root.c(480, 800);
		p bgBackground = new p(assets.createSprite("sprite", "Main"));
		root.a(bgBackground);
		  
		removeAdsButton = new f(assets.createSprite("Menu", "noad1"));
		removeAdsButton.d(removeAdsButton.j() / 2, removeAdsButton.k() / 2);
		removeAdsButton.a(410, 620, 60, 166);
		// Hard-codes the halves of the 60 by 166 passed above (60 / 2 = 30, 166 / 2 = 83); keep
		// them in step if that size changes.
		removeAdsButton.d(30, 83);
		removeAdsButton.a(new ShowSoundAction(this));
		removeAdsButton.a(EffectFactory.createBounceAction());
		  
		f adventureButton = new f(assets.createSprite("Menu", "adventure"));
		adventureButton.d(adventureButton.j() / 2, adventureButton.k() / 2);
		adventureButton.a(170, 90, 84, 142);
		// Halves of 84 by 142 (42, 71); keep in step with the size above.
		adventureButton.d(42, 71);
		adventureButton.a(new ShowPanelAction(this));
		  
		f challengeButton = new f(assets.createSprite("Menu", "challenge"));
		challengeButton.d(challengeButton.j() / 2, challengeButton.k() / 2);
		challengeButton.a(89, 79);
		challengeButton.a(new ShowLevelAction(this));
		  
		f moreButton = new f(assets.createSprite("Menu", "more"));
		moreButton.d(moreButton.j() / 2, moreButton.k() / 2);
		moreButton.a(12, 92);
		moreButton.a(new PauseAction(this));

		// The normal state uses "music"; the other two states share "music1".
		musicButton = new g(new p(assets.createSprite("Menu", "music")),
			new p(assets.createSprite("Menu", "music1")),
			new p(assets.createSprite("Menu", "music1")));
		musicButton.a(35, 615);
		musicButton.a(new SoundToggleAction(this));
		  
		soundButton = new g(new p(assets.createSprite("Menu", "sound")),
			new p(assets.createSprite("Menu", "sound1")),
			new p(assets.createSprite("Menu", "sound1")));
		soundButton.a(40, 714);
		// Reuses the adventure button's 42, 71 halves although this button is given no size here.
		soundButton.d(42, 71);
		soundButton.a(new MusicToggleAction(this));
		  
		f helpButton = new f(assets.createSprite("Menu", "help"));
		helpButton.a(50, 512);
		helpButton.d(helpButton.j() / 2, helpButton.k() / 2);
		helpButton.a(new HelpAction(this));
		  
		this.stage.a(root);
		// The remove-ads button joins the stage only when StageScreen.showWarning is set.
		if (StageScreen.showWarning) {
			this.stage.a(removeAdsButton);
		}
		this.stage.a(adventureButton);
		this.stage.a(challengeButton);
		this.stage.a(moreButton);
		this.stage.a(musicButton);
		this.stage.a(soundButton);
		this.stage.a(helpButton);
		if (!unlocked) {
			// Applied whenever unlocked is false, even if the button was never added to the stage.
			removeAdsButton.a(false);
		}
	}

	@Override
	public void a() {
		if (MainGame.currentAudio != null) {
			AudioController audio = MainGame.currentAudio;
		}
		if (firstFrame) {
			firstFrame = false;
		}
		stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(1.0f, 0.3f, null),
				com.badlogic.gdx.g.a.a.a_2.a(new RestoreInputRunnable(this))));
		updateMusicButton();
		updateSoundButton();
	}

	@Override
	public void a(float delta) {
		stage.b();
		stage.a();
	}
	
	@Override
	public void onItemClicked(MenuItem item) {
	}

	@Override
	public void b() {
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
		stage.d();
	}
	
	/**
	 * The flag passed is the inverse of the stored setting: sound off passes true.
	 */
	void updateSoundButton() {
		if (GameData.getInstance().isSoundOn()) {
			soundButton.d(false);
		} else {
			soundButton.d(true);
		}
	}
	
	/**
	 * Same inversion as updateSoundButton, for the music setting.
	 */
	void updateMusicButton() {
		if (GameData.getInstance().isMusicOn()) {
			musicButton.d(false);
		} else {
			musicButton.d(true);
		}
	}

	@Override
	public void c() {
	}

}
