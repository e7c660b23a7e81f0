package com.game.ui.adventure;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.app.toolkit.core.asset.ItemListener;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.game.puzzle.core.app.main.MainGame;

import java.util.ArrayList;

/**
 * Menu with "story" and "challenge" items, each of which opens its own GridScreen.
 */
public final class LevelSelectScreen implements ItemListener, Screen {
    private Navigator navigator;
    UiScreen ui;
    private GridScreen storyGrid;
    private GridScreen challengeGrid;
    GridScreen activeGrid;

    // Moves the menu items out and opens the chosen grid when done
    private void launchSelected() {
        // Input stays off while the items animate. LevelSelectFinishListener calls a() on the
        // chosen grid when the timeline completes.
        Gdx.input.setInputProcessor(null);
        Timeline timeline = Timeline.r();
        ((MenuItem)this.ui.findItemsByGroup(0).get(0)).close();
        timeline.u();

        // Group 3 items tween to their bottom edge first, then group 1 items tween to their left
        // edge, in two consecutive blocks.
        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(3)) {
            timeline.a(Tween.a(item, 3, 0.5F).a(item.getX(), item.getBottomEdge()).a(a.a.a.i.a));
            item.setX(item.getAnchorX());
        }

        timeline.v();
        timeline.u();

        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(1)) {
            timeline.a(Tween.a(item, 3, 0.5F).a(item.getLeftEdge(), item.getY()).a(a.a.a.i.a));
            item.setX(item.getAnchorX());
        }

        timeline.v();
        ((Timeline)timeline.a(this.ui.getEvents())).a(new LevelSelectFinishListener(this));
    }

    @Override
    public final void a() {
        this.ui.getEvents().a();
        Timeline timeline = Timeline.s();

        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(1)) {
            item.setX(item.getAnchorX());
        }

        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(3)) {
            // Group 3 items are placed at their bottom edge and tween up to their anchor Y over
            // 0.3 s. LevelSelectHideListener restores input when this finishes.
            timeline.a(Tween.a(item, 3, 0.3F).a(item.getX(), item.getAnchorY()).a(a.a.a.o.b));
            item.setY(item.getBottomEdge());
        }

        ((Timeline)timeline.a(this.ui.getEvents())).a(new LevelSelectHideListener(this));
    }

    @Override
    public final void render(float delta) {
        // While key 131 is held, onBack() runs every frame and nothing is drawn.
        if(Gdx.input.isKeyPressed(131)) {
            this.navigator.onBack();
        } else {
            // The grid is drawn before the UI, so the UI ends up on top.
            if(this.activeGrid != null) {
                this.activeGrid.render(delta);
            }

            this.ui.render(delta);
        }
    }

    @Override
    public final void onItem(MenuItem item) {
        // Titles other than "story" and "challenge" are ignored.
        if(item.getTitle().equals("story")) {
            this.activeGrid = this.storyGrid;
            this.launchSelected();
            MainGame.adventureConfig.playSound(18);
        } else if(item.getTitle().equals("challenge")) {
            this.activeGrid = this.challengeGrid;
            this.launchSelected();
            MainGame.adventureConfig.playSound(18);
        }

    }

    @Override
    public final void b() {
        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(0)) {
            item.setY(item.getBottomEdge());
        }

    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
