/*
 * Level-select screen with 144 level buttons on 12 swipeable pages and a vertical page indicator.
 * buildUi creates every button locked, with its stars and label hidden, and PageCallback moves the
 * indicator's selector whenever the pager changes page. show unlocks buttons up to one past the
 * last consecutively solved challenge and reveals each unlocked level's stars from saved game
 * data. A button's checked flag marks it as unlocked, and its name carries its level number for
 * show and LevelClickListener.
 */
package com.game.ui.adventure;

import java.util.ArrayList;


public final class LevelSelectScreen2 implements com.badlogic.gdx.Screen {
	private ScrollablePanel pager;
	com.badlogic.gdx.scenes.scene2d.ui.Image selector;
	/**
	 * Height of the page indicator track; it sets both the track crop and the selector's position
	 * math in moveSelector.
	 */
	int trackHeight = 335;
	/**
	 * Every level button in creation order, which is not level order; show reads each level back
	 * from the button's name.
	 */
	ArrayList levelButtons = new ArrayList();
	Navigator navigator;
	/**
	 * True until the first moveSelector call, which places the selector directly instead of only
	 * animating it.
	 */
	boolean firstLayout = true;
	com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle unlockedStyle;
	/**
	 * Shared by every locked button; LevelClickListener compares a button's style with this object
	 * to refuse clicks.
	 */
	com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle lockedStyle;
	com.badlogic.gdx.scenes.scene2d.Stage stage;

	public LevelSelectScreen2(Navigator navigator, com.app.asset.AssetLoader assetLoader) {
		this.navigator = navigator;
		buildUi(assetLoader);
	}

	private void buildUi(com.app.asset.AssetLoader loader) {
		com.badlogic.gdx.scenes.scene2d.ui.Table background = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		background.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
		background.setBackground(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite("sprite",
				"Lb")));
		pager = new ScrollablePanel(new PageCallback(this));
		pager.setFillParent(true);
		pager.setFlingTime(0.06F);
		lockedStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		lockedStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite("Menu",
				"level_lock"));
		lockedStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite("Menu",
				"level_lock"));
		lockedStyle.checked = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite("Menu",
				"level_lock"));
		unlockedStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		unlockedStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite("Menu",
				"level"));
		unlockedStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite(
				"Menu", "level"));
		unlockedStyle.checked = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(loader.createSprite(
				"Menu", "level"));
		int level;
		// One pass per page. Each page holds levels page*12+1 to page*12+12.
		for (int page = 0; page < 12; page++) {
			com.badlogic.gdx.scenes.scene2d.ui.Table pageTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
			int levelSet = 1;
			// slot counts the 12 button slots on this page, and every third slot starts a new group
			// of three.
			for (int slot = 0, levelInSet = 1; slot < 12; slot++) {
				// Rows break after every third slot, giving four rows of three; levelSet is the
				// row number from 1 and levelInSet the column from 1.
				if (slot == 3 || slot == 6 || slot == 9) {
					pageTable.row();
					levelSet++;
					levelInSet = 1;
				}
				// Levels run down the columns from right to left: the third column holds 1 to 4,
				// the second 5 to 8, the first 9 to 12. For example slot 4 is row 2, column 2, so
				// level = 2 + 4 = 6 on page 0 and 18 on page 1.
				if (levelInSet == 2) {
					level = levelSet + 4;
				} else if (levelInSet == 3) {
					level = levelSet;
				} else {
					level = levelSet + 8;
				}
				level += page * 12;
				// create level button
				com.badlogic.gdx.scenes.scene2d.ui.Button button = new com.badlogic.gdx.scenes.scene2d.ui.Button(
						lockedStyle);
				// The level is kept as a decimal string. show parses the button's string with
				// Integer.parseInt and LevelClickListener with Integer.valueOf, so it must stay a plain number.
				button.setName(String.valueOf(level));
				button.setWidth(86.0F);
				button.setHeight(92.0F);
				com.app.asset.NumberLabel2 levelLabel = new com.app.asset.NumberLabel2(
						loader.getSpriteFont("LevelS"));
				levelLabel.setValue(level, false);
				// create 3 stars
				com.badlogic.gdx.scenes.scene2d.ui.Table starTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
				starTable.setName("stars");
				starTable.row().right().padRight(3.0F);
				com.badlogic.gdx.scenes.scene2d.ui.Image star3 = null;
				com.badlogic.gdx.scenes.scene2d.ui.Image star2 = null;
				com.badlogic.gdx.scenes.scene2d.ui.Image star1 = null;
				star1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
						loader.createSprite("Menu", "star")));
				star1.setName("star1");
				starTable.add(star1);
				starTable.row().right().padRight(4.0F);
				star2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
						loader.createSprite("Menu", "star")));
				star2.setName("star2");
				starTable.add(star2);
				starTable.row().right().padRight(1.0F);
				star3 = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
						loader.createSprite("Menu", "star")));
				star3.setName("star3");
				starTable.add(star3);

				// The button gets two children, the star table first and the label table second;
				// show casts both to Table when it scans for the one named "stars".
				button.row();
				button.add(starTable);
				com.badlogic.gdx.scenes.scene2d.ui.Table labelTable = new com.badlogic.gdx.scenes.scene2d.ui.Table();
				// One-digit numbers get 38 instead of 18 of left padding, moving the narrower
				// label further right in the 42-wide cell.
				if (level < 10) {
					labelTable.defaults().padBottom(12.0F).padLeft(38.0F).padRight(16.0F);
				} else {
					labelTable.defaults().padBottom(12.0F).padLeft(18.0F).padRight(16.0F);
				}
				// Locked buttons show neither stars nor number; show makes the tables visible on
				// unlock.
				star1.setVisible(false);
				star2.setVisible(false);
				star3.setVisible(false);
				labelTable.add(levelLabel);
				button.add(labelTable).width(42.0F);
				labelTable.setVisible(false);
				starTable.setVisible(false);
				button.addCaptureListener(new LevelClickListener(this));
				pageTable.add(button).pad(25.0F, 5.0F, 25.0F, 5.0F);
				levelButtons.add(button);
				levelInSet++;
			}
			pager.addItem(pageTable);
		}
		// Actors are drawn in the order added, so the back button, track and selector appear over
		// the pager.
		stage = new com.badlogic.gdx.scenes.scene2d.Stage(
				new com.badlogic.gdx.utils.viewport.StretchViewport(480.0F, 800.0F));
		stage.addActor(background);
		stage.addActor(pager);
		com.badlogic.gdx.scenes.scene2d.ui.Image backButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(
				loader.createSprite("Menu", "back"));
		backButton.setPosition(22.0F, 114.0F);
		backButton.addListener(new BackClickListener(this));
		stage.addActor(backButton);
		// page indicator track and its selector
		com.badlogic.gdx.graphics.g2d.Sprite pageRegion = loader.createSprite(
				"Menu", "page");
		// The track is a crop of the page sprite, 23 wide and trackHeight tall. It is centered
		// vertically: (800 - 335) / 2 = 232 with integer division.
		com.badlogic.gdx.scenes.scene2d.ui.Image track = new com.badlogic.gdx.scenes.scene2d.ui.Image(
				new com.badlogic.gdx.graphics.g2d.TextureRegion(pageRegion, 0, 0, 23,
						trackHeight));
		track.setPosition(56.0F, (800 - trackHeight) / 2);
		selector = new com.badlogic.gdx.scenes.scene2d.ui.Image(loader.createSprite("Menu",
				"select"));
		stage.addActor(track);
		stage.addActor(selector);
		// Must follow the selector's creation, since moveSelector uses it; this first call snaps
		// the selector to page 0.
		moveSelector(0);
	}// buildUi
	@Override
	public void show() {
		// Restores full alpha after the fade-out that BackClickListener leaves on the stage.
		stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.3F, null),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new EmptyRunnable(this))));
		com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
		// Counts leading challenge scores of at least 10 and stops at the first lower one. For
		// example scores 12, 10, 3, 15 give 2, and after the increment levels 1 to 3 are open; an
		// empty array opens only level 1.
		int highestSolved = 0;
		int[] challengeScores = com.app.asset.GameData.getInstance().getIntArray("challenge");
		for (int i = 0; i < challengeScores.length; i++) {
			if (challengeScores[i] >= 10) {
				highestSolved = i + 1;
			} else
				break;
		}
		highestSolved++;
		int[] challengeStars = com.app.asset.GameData.getInstance().getIntArray("challengestar");
		for (int i = 0; i < levelButtons.size(); i++) {
			int level = Integer
					.parseInt(((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons
							.get(i)).getName());
			// Unlocking happens once per button: the checked flag marks it, the style switches to
			// unlockedStyle and both child tables become visible. Nothing re-locks a button on
			// later calls.
			if (level <= highestSolved
					&& !((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons.get(i))
							.isChecked()) {
				((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons.get(i)).setChecked(true);
				((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons.get(i))
						.setStyle(unlockedStyle);
				for (int j = 0; j < ((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons
						.get(i)).getChildren().size; j++) {
					((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons
							.get(i)).getChildren().get(j).setVisible(true);
				}
			}
			if (((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons.get(i)).isChecked()) {
				for (int j = 0; j < ((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons
						.get(i)).getChildren().size; j++) {
					com.badlogic.gdx.scenes.scene2d.ui.Table table = (com.badlogic.gdx.scenes.scene2d.ui.Table) ((com.badlogic.gdx.scenes.scene2d.ui.Button) levelButtons
							.get(i)).getChildren().get(j);
					if (table.getName() != null && table.getName().equals("stars")) {
						// Shows the first challengeStars[level - 1] stars; the count indexes the
						// three star images, so it must lie between 0 and 3, and the array must
						// cover the level. Stars already shown are not hidden again.
						for (int m = 0; m < challengeStars[level - 1]; m++) {
							table.getChildren().get(m)
									.setVisible(true);
						}// for stars
						break;
					}
				}
			}
		}// move through levels
	}// show

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	public void moveSelector(int page) {
		// y = 232 - 28 * page + 335 - 26, so page 0 puts the selector at 541 near the top of the
		// track and page 11 at 233 near its bottom.
		float y = (800 - trackHeight) / 2 - page * 28 + trackHeight - 26;
		if (firstLayout) {
			selector.setPosition(52.0F, y);
			firstLayout = false;
		}
		// Clearing pending moves lets a quick page change retarget the selector instead of
		// stacking moves.
		selector.clearActions();
		selector.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(52.0F, y, 0.2F));
	}// moveSelector

}
