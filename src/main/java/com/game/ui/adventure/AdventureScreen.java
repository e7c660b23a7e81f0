/*
 * Builds and runs the adventure map. The constructor loads a path layout, and buildMap places 144
 * level nodes along it, 12 per chapter, along with a back button, a continue button, a position
 * marker and 11 clouds. Each show() reads the saved "adventure" progress to pick the current
 * level, scrolls the view for later chapters and fades the clouds of passed chapters. It then
 * walks the marker node by node up to that level, and ShowNodeAction switches each node it passes
 * to its checked sprite. Input is withheld until the stage has faded in, and both onItem and the
 * continue button pass currentLevel + 1 to the navigator.
 */
package com.game.ui.adventure;

import com.app.asset.AssetLoader;
import com.app.asset.GameData;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.badlogic.gdx.Screen;
import com.game.shooter.core.play.level.LevelData;
import com.game.app.main.core.board.NoteData;
import com.game.puzzle.core.app.main.MainGame;
import java.util.ArrayList;

/**
 * Also serves as the ItemCallback for menu items; the listener and task classes in this package
 * read its package-private fields directly.
 */
public final class AdventureScreen implements ItemCallback, Screen {
    Navigator navigator;
    private AssetLoader assets;
    private NoteData pathLayout;
    SlideInStage stage;
    com.badlogic.gdx.scenes.scene2d.ui.Image nowMarker, continueButton;
    com.badlogic.gdx.scenes.scene2d.ui.ImageButton backButton;
    /**
     * Zero-based index of the level where the marker stops; show() sets it, and onItem() and
     * advanceLevel() read it.
     */
    private int currentLevel = 0;
    /**
     * Height of the map image in stage units. The image top sits at y 800, so 1416 - 800 = 616
     * units of map lie below the 800-unit viewport.
     */
    public static int mapHeight = 1416;
    /**
     * Path distance between consecutive nodes, one entry per chapter: all nodes of chapter c are
     * spaced by stepSizes[c], so chapter 0 nodes sit at path indices 0, 47, 94 … 517 and chapter 1
     * starts at 564.
     */
    int[] stepSizes = { 47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 70, 80 };
    /**
     * Holds the nodes in path order, so index n is level n (0..143) and matches
     * pathLayout.getPoints() index n in show().
     */
    ArrayList nodeList = new ArrayList();
    /**
     * One cloud per chapter from 0 to 10; show() compares the index against the chapter just
     * below the current one.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Image[] clouds = new com.badlogic.gdx.scenes.scene2d.ui.Image[11];

    /**
     * buildMap reads both the rail and the stage, so it must run after both are created.
     */
    public AdventureScreen(Navigator navigator, AssetLoader assets) {
        this.assets = assets;
        this.navigator = navigator;
        LevelData levelData = new LevelData("data/sc/lt/map3");
        levelData.setOffsetY(480 + 130);
        this.pathLayout = levelData.createRail(1, -1);
        this.stage = new SlideInStage(480.0F, 800.0F);
        this.buildMap(assets);
    }

    /**
     * Creates every actor once; show() only resets their state and animations. All actors share
     * one 480×800 table and are added in draw order, so nodes lie above the map, and the buttons,
     * marker and clouds lie above the nodes.
     */
    private void buildMap(AssetLoader assets) {
        com.badlogic.gdx.scenes.scene2d.ui.Table group = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        group.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
        group.setSize(480.0F, 800.0F);
        com.badlogic.gdx.scenes.scene2d.ui.Image mapImage = assets.createImage("Adb");
        mapImage.setSize(480.0F, mapHeight);
        group.addActor(mapImage);
        // Puts the map top at y 800; with mapHeight 1416, its bottom is at y -616.
        mapImage.setPosition(0.0F, 800 - mapHeight);
        this.backButton = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "back1")), new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "back2")));
        this.backButton.setOrigin(this.backButton.getWidth() / 2.0F, this.backButton.getHeight() / 2.0F);
        this.backButton.setPosition(0.0F, 480 + 140);
        this.backButton.addListener(new BackClickListener2(this));
        this.continueButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "continue1"));
        this.continueButton.setOrigin(this.continueButton.getWidth() / 2.0F, this.continueButton.getHeight() / 2.0F);
        this.continueButton.setPosition(0.0F, 480 - 160);
        this.continueButton.addListener(new ContinueClickListener(this));
        this.stage.addActor(group);
        // prepare() has to run before the first getPoint call in the node loop below.
        this.pathLayout.prepare();
        // Nodes start on their red up sprite and show the green checked sprite once ShowNodeAction
        // checks them; up and down share one sprite.
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle smallStyle = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
        smallStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "redsmall"));
        smallStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "redsmall"));
        smallStyle.checked = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "greensmall"));
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle largeStyle = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
        largeStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "redlarge"));
        largeStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "redlarge"));
        largeStyle.checked = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(assets.createSprite("Adventure", "greenlarge"));

        // Distance along the path for the next node
        int pathIndex = 0;

        // Each chapter adds one large node and then 11 more, 12 in all, so nodeList ends with 144
        // entries in path order. In chapter 1 the large node sits at path index 564, and the nodes
        // after it sit at 621, 678 and so on.
        for (int chapter = 0; chapter < 12; ++chapter) {
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton node = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(largeStyle);
            group.addActor(node);
            float[] point = this.pathLayout.getPoint(pathIndex);
            pathIndex += this.stepSizes[chapter];
            node.setPosition(point[0], point[1]);       // Position on the path
            node.setRotation(point[2]);                 // Rotation along the path
            this.nodeList.add(node);
            if (chapter == 12) {
                break;
            }

            for (int level = 0; level < 11; ++level) {
                // The very last node is drawn large
                if (chapter == 11 && level == 10) {
                    node = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(largeStyle);
                } else {
                    node = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(smallStyle);
                }
                this.nodeList.add(node);
                group.addActor(node);
                point = this.pathLayout.getPoint(pathIndex);
                // The current chapter's step also separates its last node from the next chapter's
                // large node, so chapter 0's last node is at 517 and the next node is at 564.
                pathIndex += this.stepSizes[chapter];
                node.setPosition(point[0], point[1]);   // Position on the path
                node.setRotation(point[2]);             // Rotation along the path
            }
        }

        group.addActor(this.backButton);
        group.addActor(this.continueButton);
        this.nowMarker = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "now"));
        group.addActor(this.nowMarker);
        this.nowMarker.setSize(46.0F, 30.0F);
        // The origin is the centre of the 46×30 image, so the pulse in show() scales the marker
        // about its middle.
        this.nowMarker.setOrigin(23.0F, 15.0F);
        // Parked off-screen until show() moves it to the first path point.
        this.nowMarker.setPosition(-100.0F, -100.0F);
        // The clouds use fixed table coordinates; negative y values lie in the part of the map
        // below the unscrolled view.
        com.badlogic.gdx.scenes.scene2d.ui.Image cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(265.0F, 404.0F);
        this.clouds[0] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(286.0F, 213.0F);
        this.clouds[1] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(146.0F, 291.0F);
        this.clouds[2] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(88.0F, 103.0F);
        this.clouds[3] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(208.0F, 68.0F);
        this.clouds[4] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(88.0F, -130.0F);
        this.clouds[5] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(208.0F, -146.0F);
        this.clouds[6] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(60.0F, -380.0F);
        this.clouds[7] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(175.0F, -390.0F);
        this.clouds[8] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(260.0F, -550.0F);
        this.clouds[9] = cloud;
        group.addActor(cloud);
        cloud = new com.badlogic.gdx.scenes.scene2d.ui.Image(assets.createSprite("Adventure", "yun"));
        cloud.setPosition(45.0F, -570.0F);
        this.clouds[10] = cloud;
        group.addActor(cloud);

        // Every cloud gets setVisible(false) and the disabled flag here; show() then handles each
        // one by its chapter.
        for (int index = 0; index < this.clouds.length; ++index) {
            this.clouds[index].setVisible(false);
            this.clouds[index].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        }

        this.stage.setContent(this.continueButton);
        this.stage.reset();
    }

    @Override
    public final void show() {
        // Touches are blocked while the stage fades in; EnableOverlayInputTask makes the stage the
        // input processor again once the 0.3 s fade ends.
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
        this.stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.3F, null), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new EnableOverlayInputTask(this))));
        GameData gameData = GameData.getInstance();
        // One entry per level, and a value above 0 counts as a result; an empty array leaves
        // currentLevel at 0.
        int[] progress = gameData.getIntArray("adventure");
        this.currentLevel = 0;
        if (progress.length > 0) {
            boolean found = false;

            // The current level is the first one without a result
            for (int index = 0; index < 144; ++index) {
                // A non-empty progress array needs at least 144 entries, since index runs up to
                // 143 unless an earlier entry ends the loop.
                if (progress[index] <= 0) {
                    found = true;
                    this.currentLevel = index;
                    break;
                }
            }

            // When every level has a result, the marker stops on the last level, 143.
            if (!found) {
                this.currentLevel = 0;
                this.currentLevel = 143;
            }

            // Keeps currentLevel within 0..143 for the nodeList lookups below.
            if (this.currentLevel < 0 || this.currentLevel >= 144) {
                this.currentLevel = 0;
            }
        }

        // chapter ends up as the index of the chapter before the one holding currentLevel: level
        // 30 gives 30 / 12 = 2, so chapter 1, and levels 0..11 give -1.
        int chapter = this.currentLevel / 12;
        chapter -= 1;
        // From level 72 on, the view scrolls by mapHeight - 800 = 616. The back button is moved by
        // the same amount: 620 - 616 = 4.
        if (chapter >= 5) {
            this.stage.setScrollY((float) (mapHeight - 800));
            this.stage.applyScroll();
            this.backButton.setPosition(0.0F, 480 + 140 - (mapHeight - 800));
        }

        // Clouds 0 to chapter fade, and the rest are set visible: with chapter 1, clouds 0 and 1
        // fade and clouds 2..10 are shown, and with chapter -1 every cloud is shown.
        for (int index = 0; index < 11; ++index) {
            if (chapter >= index && chapter >= 0 && chapter < 11) {
                this.clouds[index].getColor().a = 1.0F;
                // Alpha is first reset to 1, and each later cloud fades more slowly: cloud 0 takes
                // 1.6 s, cloud 1 takes 2.4 s and cloud 10 takes 9.6 s.
                this.clouds[index].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 1.6F + index * 0.8F, null));
            } else {
                this.clouds[index].setVisible(true);
            }
        }

        // Drops the walk and pulse from an earlier show() so the new ones do not stack on top of
        // them.
        this.nowMarker.clearActions();

        // Every node gets setChecked(false); ShowNodeAction calls setChecked(true) on each node as
        // the marker reaches it.
        for (int index = 0; index < this.nodeList.size(); ++index) {
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) this.nodeList.get(index)).setChecked(false);
        }

        com.badlogic.gdx.scenes.scene2d.actions.SequenceAction sequence = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.SequenceAction.class);
        ArrayList points = this.pathLayout.getPoints();
        this.nowMarker.setPosition(((float[]) this.pathLayout.getPoints().get(0))[0], ((float[]) this.pathLayout.getPoints().get(0))[1]);
        // The marker waits 0.9 s, which covers the 0.3 s stage fade-in, before it starts moving.
        sequence.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.9F));

        // Walk the marker along every node up to the current level
        for (int index = 0; index <= this.currentLevel; ++index) {
            com.badlogic.gdx.scenes.scene2d.ui.ImageButton node = (com.badlogic.gdx.scenes.scene2d.ui.ImageButton) this.nodeList.get(index);
            // Each hop takes 1/30 s and lands 5 right of and 4 below the node's position;
            // currentLevel 30 gives 31 hops, about 1.03 s after the delay.
            sequence.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(node.getX() + 5.0F, node.getY() - 4.0F, 0.033333335F));
            sequence.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ShowNodeAction(this, node, points.get(index))));
        }

        this.nowMarker.addAction(sequence);
        // Added beside the walk, so the marker pulses between scale 1.2 and 0.8, 2 s per cycle,
        // while it walks and after it stops.
        this.nowMarker.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER, com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.2F, 1.2F, 1.0F), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.8F, 0.8F, 1.0F))));

    }

    @Override
    public final void render(float delta) {
        // Escape leaves the screen right away, and the stage neither acts nor draws in that frame.
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.ESCAPE)) {
            this.navigator.onBack();
        } else {
            this.stage.act();
            this.stage.draw();
        }
    }

    @Override
    public final void resize(int width, int height) { }

    @Override
    public final void onItem(MenuItem item) {
        // Both navigations use the 1-based level number: with currentLevel 0, "adventure_con" gets
        // 1 and "adventure" gets 1 and 6.
        if (item.getTitle().equals("adventure")) {
            this.navigator.navigate("adventure_con", this.currentLevel + 1);
            this.navigator.navigate("adventure", this.currentLevel + 1, this.currentLevel + 1 + 5);
            MainGame.soundManager.playSound(18);
        } else if (item.getTitle().equals("back")) {
            this.navigator.onBack();
            MainGame.soundManager.playSound(18);
        }

    }

    @Override
    public final void hide() {
        // Resets the stage when the screen is left, the same way buildMap does after building it.
        this.stage.reset();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        // Releases the rail and stage this screen created; the AssetLoader passed to the
        // constructor is not disposed here.
        this.pathLayout.dispose();
        this.stage.dispose();
    }

    /**
     * Run by AdvanceLevelTask after the continue button's fade-out. It sends the 1-based level,
     * calls LevelData.resetColumns() between the two navigations, and passes currentLevel + 1 +
     * MainGame.challengeOffset as the last value, so currentLevel 30 gives 31 and 31 +
     * challengeOffset.
     */
    public final void advanceLevel() {
        this.navigator.navigate("adventure_con", this.currentLevel + 1);
        LevelData.resetColumns();
        this.navigator.navigate("adventure", this.currentLevel + 1, this.currentLevel + 1 + MainGame.challengeOffset);
        MainGame.soundManager.playSound(18);
    }
}
