package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.GameData;
import com.app.asset.ItemListener;
import com.app.asset.Lifecycle;
import com.app.asset.MenuItem;
import com.badlogic.gdx.z;
import com.game.shooter.core.play.level.LevelData;
import com.game.app.main.core.board.NoteData;
import com.game.puzzle.core.app.main.MainGame;
import java.util.ArrayList;

/**
 * Map screen with 144 level nodes along a path: 12 chapters, each one large node followed by 11
 * small ones.
 */
public final class AdventureScreen implements ItemListener, z {
    ScreenNavigator navigator;
    private AssetLoader game;
    private NoteData pathLayout;
    SlideInStage stage;
    com.badlogic.gdx.g.a.b.f nowLabel, continueButton;
    com.badlogic.gdx.g.a.b.g background;
    private int currentLevel = 0;
    public static int mapHeight = 1416;
    /**
     * One step per chapter; every node in that chapter sits this far along the path from the
     * previous one. The chapter total is 47+57+53+70+59+65+62+56+55+55+70+80 = 729, times 12 nodes
     * = 8748.
     */
    int[] stepSizes = { 47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 70, 80 };
    /**
     * Holds the nodes in path order, so index n is level n (0..143) and matches
     * pathLayout.getPoints() index n in a().
     */
    ArrayList nodeList = new ArrayList();
    /**
     * One cloud per chapter from 0 to 10; a() compares the index against the chapter just below
     * the current one.
     */
    com.badlogic.gdx.g.a.b.f[] yunActors = new com.badlogic.gdx.g.a.b.f[11];

    public AdventureScreen(ScreenNavigator navigator, AssetLoader game) {
        this.game = game;
        this.navigator = navigator;
        // pathLayout must exist before buildMap runs, because the node loop samples it.
        LevelData levelData = new LevelData("data/sc/lt/map3");
        levelData.setOffsetY(480 + 130);
        this.pathLayout = levelData.createRail(1, -1);
        this.stage = new SlideInStage(480.0F, 800.0F);
        this.buildMap(game);
    }

    private void buildMap(AssetLoader assets) {
        com.badlogic.gdx.g.a.b.u group = new com.badlogic.gdx.g.a.b.u();
        group.a(0.0F, 0.0F, 480.0F, 800.0F);
        group.c(480.0F, 800.0F);
        com.badlogic.gdx.g.a.b.f mapImage = assets.createImage("Adb");
        mapImage.c(480.0F, mapHeight);
        group.b(mapImage);
        // 800 - mapHeight is -616 for a 1416 map.
        mapImage.a(0.0F, 800 - mapHeight);
        this.background = new com.badlogic.gdx.g.a.b.g(new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "back1")), new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "back2")));
        this.background.d(this.background.j() / 2.0F, this.background.k() / 2.0F);
        this.background.a(0.0F, 480 + 140);
        this.background.a(new BackClickListener2(this));
        this.continueButton = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "continue1"));
        this.continueButton.d(this.continueButton.j() / 2.0F, this.continueButton.k() / 2.0F);
        this.continueButton.a(0.0F, 480 - 160);
        this.continueButton.a(new ContinueClickListener(this));
        // The group is added here, before the nodes and overlays are appended to it, so everything
        // later lands in the same group.
        this.stage.a(group);
        this.pathLayout.prepare();
        com.badlogic.gdx.g.a.b.h smallStyle = new com.badlogic.gdx.g.a.b.h();
        smallStyle.a = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "redsmall"));
        smallStyle.b = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "redsmall"));
        smallStyle.d = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "greensmall"));
        com.badlogic.gdx.g.a.b.h largeStyle = new com.badlogic.gdx.g.a.b.h();
        largeStyle.a = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "redlarge"));
        largeStyle.b = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "redlarge"));
        largeStyle.d = new com.badlogic.gdx.g.a.c.p(assets.createSprite("Adventure", "greenlarge"));

        // Distance along the path for the next node
        int nodeIndex = 0;

        for (int chapter = 0; chapter < 12; ++chapter) {
            com.badlogic.gdx.g.a.b.g node = new com.badlogic.gdx.g.a.b.g(largeStyle);
            group.b(node);
            float[] point = this.pathLayout.pointAt(nodeIndex);
            nodeIndex += this.stepSizes[chapter];
            node.a(point[0], point[1]);       // Position on the path
            node.e(point[2]);                 // Rotation along the path
            this.nodeList.add(node);
            if (chapter == 12) {
                break;
            }

            for (int level = 0; level < 11; ++level) {
                // The very last node is drawn large
                if (chapter == 11 && level == 10) {
                    node = new com.badlogic.gdx.g.a.b.g(largeStyle);
                } else {
                    node = new com.badlogic.gdx.g.a.b.g(smallStyle);
                }
                this.nodeList.add(node);
                group.b(node);
                node.e(point[2]);             // Rotation along the path
                point = this.pathLayout.pointAt(nodeIndex);
                nodeIndex += this.stepSizes[chapter];
                node.a(point[0], point[1]);   // Position on the path
            }
        }

        group.b(this.background);
        group.b(this.continueButton);
        this.nowLabel = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "now"));
        group.b(this.nowLabel);
        this.nowLabel.c(46.0F, 30.0F);
        this.nowLabel.d(23.0F, 15.0F);
        this.nowLabel.a(-100.0F, -100.0F);
        com.badlogic.gdx.g.a.b.f yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(265.0F, 404.0F);
        this.yunActors[0] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(286.0F, 213.0F);
        this.yunActors[1] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(146.0F, 291.0F);
        this.yunActors[2] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(88.0F, 103.0F);
        this.yunActors[3] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(208.0F, 68.0F);
        this.yunActors[4] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(88.0F, -130.0F);
        this.yunActors[5] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(208.0F, -146.0F);
        this.yunActors[6] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(60.0F, -380.0F);
        this.yunActors[7] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(175.0F, -390.0F);
        this.yunActors[8] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(260.0F, -550.0F);
        this.yunActors[9] = yunImage;
        group.b(yunImage);
        yunImage = new com.badlogic.gdx.g.a.b.f(assets.createSprite("Adventure", "yun"));
        yunImage.a(45.0F, -570.0F);
        this.yunActors[10] = yunImage;
        group.b(yunImage);

        // Every cloud gets a(false) and the disabled flag here; a() then handles each one by its
        // chapter.
        for (int index = 0; index < this.yunActors.length; ++index) {
            this.yunActors[index].a(false);
            this.yunActors[index].a(com.badlogic.gdx.g.a.l.disabled);
        }

        this.stage.setContent(this.continueButton);
        this.stage.reset();
    }

    @Override
    public final void a() {
        // Input goes to the stage only after this 1.0/0.3 action, through EnableOverlayInputTask.
        this.stage.a(com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(1.0F, 0.3F, null), com.badlogic.gdx.g.a.a.a_2.a(new EnableOverlayInputTask(this))));
        GameData gameData = GameData.getInstance();
        // A non-empty array must have at least 144 entries, because the loop reads indexes 0..143
        // without a length check.
        int[] progress = gameData.getIntArray("adventure");
        this.currentLevel = 0;
        if (progress.length > 0) {
            boolean found = false;

            // The current level is the first one without a result
            for (int index = 0; index < 144; ++index) {
                if (progress[index] <= 0) {
                    found = true;
                    this.currentLevel = index;
                    break;
                }
            }

            // If every level has a result, the marker stops on the last node, 143.
            if (!found) {
                this.currentLevel = 0;
                this.currentLevel = 143;
            }

            if (this.currentLevel < 0 || this.currentLevel >= 144) {
                this.currentLevel = 0;
            }
        }

        // This is one below the chapter of the current level. Level 30 gives 2 - 1 = 1, and levels
        // 0..11 give -1, so no cloud is selected.
        int chapter = this.currentLevel / 12;
        chapter -= 1;
        // From level 72 on, the view scrolls by mapHeight - 800 = 616. The background is moved by
        // the same amount: 620 - 616 = 4.
        if (chapter >= 5) {
            this.stage.setScrollY((float) (mapHeight - 800));
            this.stage.applyScroll();
            this.background.a(0.0F, 480 + 140 - (mapHeight - 800));
        }

        for (int index = 0; index < 11; ++index) {
            // Clouds up to the previous chapter get a delayed action. Cloud 2, for example, waits
            // 1.6 + 2*0.8 = 3.2 s.
            if (chapter >= index && chapter >= 0 && chapter < 11) {
                this.yunActors[index].r().x = 1.0F;
                this.yunActors[index].a(com.badlogic.gdx.g.a.a.a_2.b(0.0F, 1.6F + index * 0.8F, null));
            } else {
                this.yunActors[index].a(true);
            }
        }

        this.nowLabel.b();

        // Every node gets d(false); ShowNodeAction calls d(true) on each node as the marker
        // reaches it.
        for (int index = 0; index < this.nodeList.size(); ++index) {
            ((com.badlogic.gdx.g.a.b.g) this.nodeList.get(index)).d(false);
        }

        com.badlogic.gdx.g.a.a.l sequence = (com.badlogic.gdx.g.a.a.l) com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.l.class);
        ArrayList points = this.pathLayout.getPoints();
        this.nowLabel.a(((float[]) this.pathLayout.getPoints().get(0))[0], ((float[]) this.pathLayout.getPoints().get(0))[1]);
        sequence.a(com.badlogic.gdx.g.a.a.a_2.a(0.9F));

        // Walk the marker along every node up to the current level
        for (int index = 0; index <= this.currentLevel; ++index) {
            com.badlogic.gdx.g.a.b.g node = (com.badlogic.gdx.g.a.b.g) this.nodeList.get(index);
            sequence.a(com.badlogic.gdx.g.a.a.a_2.a(node.h() + 5.0F, node.i() - 4.0F, 0.033333335F));
            sequence.a(com.badlogic.gdx.g.a.a.a_2.a(new ShowNodeAction(this, node, points.get(index))));
        }

        this.nowLabel.a(sequence);
        this.nowLabel.a(com.badlogic.gdx.g.a.a.a_2.a(-1, com.badlogic.gdx.g.a.a.a_2.a(com.badlogic.gdx.g.a.a.a_2.b(1.2F, 1.2F, 1.0F), com.badlogic.gdx.g.a.a.a_2.b(0.8F, 0.8F, 1.0F))));
        if (MainGame.currentAudio != null) {
            Lifecycle current = MainGame.currentAudio;
        }

    }

    @Override
    public final void a(float delta) {
        if (com.badlogic.gdx.h.d.isKeyPressed(131)) {
            this.navigator.back();
        } else {
            this.stage.b();
            this.stage.a();
        }
    }

    @Override
    public final void onItem(MenuItem item) {
        if (item.getTitle().equals("adventure")) {
            // Levels are passed 1-based. This path uses a fixed offset of 5 and does not call
            // LevelData.resetColumns, unlike advanceLevel.
            this.navigator.putValue("adventure_con", this.currentLevel + 1);
            this.navigator.openScreen("adventure", this.currentLevel + 1, this.currentLevel + 1 + 5);
            MainGame.adventureConfig.play(18);
        } else if (item.getTitle().equals("back")) {
            this.navigator.back();
            MainGame.adventureConfig.play(18);
        }

    }

    @Override
    public final void b() {
        this.stage.reset();
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        // After this the screen cannot be shown again, because pathLayout and stage are released.
        this.pathLayout.dispose();
        this.stage.dispose();
    }

    /**
     * Reached through ContinueClickListener after its 0.3 s stage action.
     */
    public final void advanceLevel() {
        this.navigator.putValue("adventure_con", this.currentLevel + 1);
        LevelData.resetColumns();
        // The third argument uses MainGame.challengeOffset here, not the fixed 5 used in onItem.
        this.navigator.openScreen("adventure", this.currentLevel + 1, this.currentLevel + 1 + MainGame.challengeOffset);
        MainGame.adventureConfig.play(18);
    }
}
