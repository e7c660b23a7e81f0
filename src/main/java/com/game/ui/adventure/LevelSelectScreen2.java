package com.game.ui.adventure;

import java.util.ArrayList;

import com.game.puzzle.core.app.main.MainGame;

/**
 * Level select: 12 pages of 12 buttons (levels 1 to 144), a pager, and a page indicator whose
 * selector follows the current page.
 */
public final class LevelSelectScreen2 implements com.badlogic.gdx.z {
	private ScrollablePanel pager;
	com.badlogic.gdx.g.a.b.f selector;
	/**
	 * Height of the indicator track. It is also used to center the track and to place the
	 * selector.
	 */
	int selectorOffset = 335;
	ArrayList levelButtons = new ArrayList();
	ScreenManager game;
	boolean firstLayout = true;
	com.badlogic.gdx.g.a.b.c_2 unlockedStyle;
	com.badlogic.gdx.g.a.b.c_2 lockedStyle;
	com.badlogic.gdx.g.a.j stage;

	public LevelSelectScreen2(ScreenManager game, com.app.asset.AssetLoader assetLoader) {
		this.game = game;
		buildUi(assetLoader);
	}

	private void buildUi(com.app.asset.AssetLoader loader) {
		com.badlogic.gdx.g.a.b.u background = new com.badlogic.gdx.g.a.b.u();
		background.a(0.0F, 0.0F, 480.0F, 800.0F);
		background.a(new com.badlogic.gdx.g.a.c.q(loader.createSprite("sprite",
				"Lb")));
		pager = new ScrollablePanel(new PageCallback(this));
		pager.e(true);
		pager.j(0.06F);
		lockedStyle = new com.badlogic.gdx.g.a.b.c_2();
		lockedStyle.a = new com.badlogic.gdx.g.a.c.q(loader.createSprite("Menu",
				"level_lock"));
		lockedStyle.b = new com.badlogic.gdx.g.a.c.q(loader.createSprite("Menu",
				"level_lock"));
		lockedStyle.d = new com.badlogic.gdx.g.a.c.q(loader.createSprite("Menu",
				"level_lock"));
		unlockedStyle = new com.badlogic.gdx.g.a.b.c_2();
		unlockedStyle.a = new com.badlogic.gdx.g.a.c.q(loader.createSprite("Menu",
				"level"));
		unlockedStyle.b = new com.badlogic.gdx.g.a.c.q(loader.createSprite(
				"Menu", "level"));
		unlockedStyle.d = new com.badlogic.gdx.g.a.c.q(loader.createSprite(
				"Menu", "level"));
		int level;
		// One pass per page. Page i holds levels i*12+1 to i*12+12.
		for (int i = 0; i < 12; i++) {
			com.badlogic.gdx.g.a.b.u pageTable = new com.badlogic.gdx.g.a.b.u();
			int levelSet = 1;
			// Despite its name, page counts the 12 button slots on this page, and every third slot
			// starts a new group of three.
			for (int page = 0, levelInSet = 1; page < 12; page++) {
				if (page == 3 || page == 6 || page == 9) {
					pageTable.K();
					levelSet++;
					levelInSet = 1;
				}
				// Within a group the levels fall by 4. On page 0 the groups are 9, 5, 1, then 10,
				// 6, 2, then 11, 7, 3, then 12, 8, 4.
				int sError = levelInSet;
				if (sError == 2) {
					level = levelSet + 4;
				} else if (sError == 3) {
					level = levelSet;
				} else {
					level = levelSet + 8;
				}
				level += i * 12;
				// create level button
				com.badlogic.gdx.g.a.b.c_2 style = lockedStyle;
				com.badlogic.gdx.g.a.b.a_2 b = new com.badlogic.gdx.g.a.b.a_2(
						style);
				// The level is kept as a decimal string. show and LevelClickListener parse the
				// button's string with Integer.parseInt, so it must stay a plain number.
				b.a(String.valueOf(level));
				b.b(86.0F);
				b.c(92.0F);
				com.app.asset.NumberLabel2 l = new com.app.asset.NumberLabel2(
						loader.getSpriteFont("LevelS"));
				l.setValue(level, false);
				// create 3 stars
				com.badlogic.gdx.g.a.b.u starTable = new com.badlogic.gdx.g.a.b.u();
				// show finds the star table by this name, so renaming it breaks star display.
				starTable.a("stars");
				starTable.K().b().d(3.0F);
				com.badlogic.gdx.g.a.b.f s3 = null;
				com.badlogic.gdx.g.a.b.f s2 = null;
				com.badlogic.gdx.g.a.b.f s = null;
				s = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.q(
						loader.createSprite("Menu", "star")));
				s.a("star1");
				// Star order matters: show lights the first N children for a level with N stars.
				starTable.d(s);
				starTable.K().b().d(4.0F);
				s2 = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.q(
						loader.createSprite("Menu", "star")));
				s2.a("star2");
				starTable.d(s2);
				starTable.K().b().d(1.0F);
				s3 = new com.badlogic.gdx.g.a.b.f(new com.badlogic.gdx.g.a.c.q(
						loader.createSprite("Menu", "star")));
				s3.a("star3");
				starTable.d(s3);

				b.K();
				b.d(starTable);
				com.badlogic.gdx.g.a.b.u labelTable = new com.badlogic.gdx.g.a.b.u();
				// One-digit levels get 38 instead of 18 here, unlike two-digit levels.
				if (level < 10) {
					labelTable.M().c(12.0F).b(38.0F).d(16.0F);
				} else {
					labelTable.M().c(12.0F).b(18.0F).d(16.0F);
				}
				s.a(false);
				s2.a(false);
				s3.a(false);
				labelTable.d(l);
				b.d(labelTable).a(42.0F);
				labelTable.a(false);
				starTable.a(false);
				b.b(new LevelClickListener(this));
				pageTable.d(b).a(25.0F, 5.0F, 25.0F, 5.0F);
				// Buttons are kept in build order, which is not level order.
				levelButtons.add(b);
				levelInSet++;
			}
			pager.addItem(pageTable);
		}
		stage = new com.badlogic.gdx.g.a.j(
				new com.badlogic.gdx.utils.c.b_2(480.0F, 800.0F));
		stage.a(background);
		stage.a(pager);
		com.badlogic.gdx.g.a.b.f backButton = new com.badlogic.gdx.g.a.b.f(
				loader.createSprite("Menu", "back"));
		backButton.a(22.0F, 114.0F);
		backButton.a(new BackClickListener(this));
		stage.a(backButton);
		// page indicator track and its selector
		com.badlogic.gdx.graphics.g2d.A pageRegion = loader.createSprite(
				"Menu", "page");
		// The track is a crop of the page sprite, 23 wide and selectorOffset tall. It is centered
		// vertically: (800 - 335) / 2 = 232 with integer division.
		com.badlogic.gdx.g.a.b.f p = new com.badlogic.gdx.g.a.b.f(
				new com.badlogic.gdx.graphics.g2d.J(pageRegion, 0, 0, 23,
						selectorOffset));
		p.a(56.0F, (800 - selectorOffset) / 2);
		selector = new com.badlogic.gdx.g.a.b.f(loader.createSprite("Menu",
				"select"));
		stage.a(p);
		stage.a(selector);
		// Places the selector at page 0 straight away.
		moveSelector(0);
	}// buildUi
	@Override
	public void a() {
		com.app.asset.Lifecycle audio;
		if (MainGame.currentAudio != null) {
			audio = MainGame.currentAudio;
		}
		stage.a(com.badlogic.gdx.g.a.a.a_2.a(
				com.badlogic.gdx.g.a.a.a_2.b(1.0F, 0.3F, null),
				com.badlogic.gdx.g.a.a.a_2.a(new EmptyRunnable(this))));
		com.badlogic.gdx.h.d.setInputProcessor(stage);
		// Levels count as solved from level 1 up to the first one scoring below 10, and the level
		// after them is unlocked too. For example, {12, 10, 3} unlocks levels 1 to 3, and an empty
		// array unlocks only level 1.
		int highestSolved = 0;
		int[] ca = com.app.asset.GameData.getInstance().getIntArray("challenge");
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] >= 10) {
				highestSolved = i + 1;
			} else
				break;
		}
		highestSolved++;
		int[] cs = com.app.asset.GameData.getInstance().getIntArray("challengestar");
		for (int i = 0; i < levelButtons.size(); i++) {
			int bLevel = Integer
					.parseInt(((com.badlogic.gdx.g.a.b.a_2) levelButtons
							.get(i)).s());
			if (bLevel <= highestSolved
					&& !((com.badlogic.gdx.g.a.b.a_2) levelButtons.get(i))
							.A()) {
				((com.badlogic.gdx.g.a.b.a_2) levelButtons.get(i)).d(true);
				((com.badlogic.gdx.g.a.b.a_2) levelButtons.get(i))
						.a(unlockedStyle);
				for (int j = 0; j < ((com.badlogic.gdx.g.a.b.a_2) levelButtons
						.get(i)).x().b; j++) {
					((com.badlogic.gdx.g.a.b_2) ((com.badlogic.gdx.g.a.b.a_2) levelButtons
							.get(i)).x().a(j)).a(true);
				}
			}
			if (((com.badlogic.gdx.g.a.b.a_2) levelButtons.get(i)).A()) {
				for (int j = 0; j < ((com.badlogic.gdx.g.a.b.a_2) levelButtons
						.get(i)).x().b; j++) {
					com.badlogic.gdx.g.a.b.u table = (com.badlogic.gdx.g.a.b.u) ((com.badlogic.gdx.g.a.b.a_2) levelButtons
							.get(i)).x().a(j);
					if (table.s() != null && table.s().equals("stars")) {
						// challengestar needs an entry for every unlocked level, or this throws
						// ArrayIndexOutOfBoundsException. A count above 3 reaches past the three
						// stars.
						for (int m = 0; m < cs[bLevel - 1]; m++) {
							((com.badlogic.gdx.g.a.b_2) table.x().a(m))
									.a(true);
						}// for stars
						break;
					}
				}
			}
		}// move through levels
	}// show

	@Override
	public void a(float delta) {
		stage.b();
		stage.a();
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
		stage.dispose();
	}

	/**
	 * Selector y is 541 - 28 * page, so page 0 sits at 541 and page 11 at 233.
	 */
	public void moveSelector(int page) {
		float y = (800 - selectorOffset) / 2 - page * 28 + selectorOffset - 26;
		// The first call jumps straight to y. Later calls slide there over 0.2 seconds.
		if (firstLayout) {
			selector.a(52.0F, y);
			firstLayout = false;
		}
		selector.b();
		selector.a(com.badlogic.gdx.g.a.a.a_2.a(52.0F, y, 0.2F));
	}// moveSelector

}
