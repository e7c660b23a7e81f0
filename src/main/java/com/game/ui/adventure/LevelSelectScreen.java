/*
 * Mode picker between the story and challenge grids, animated by tweening a UiScreen's items.
 * show() slides group 3 into place and returns input to the UI when done. Picking an item runs
 * launchSelected(), which slides the items away and calls show() on the chosen grid at the end.
 * render() draws the chosen grid beneath the UI.
 */
package com.game.ui.adventure;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Sine;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.game.puzzle.core.app.main.MainGame;

import java.util.ArrayList;

public final class LevelSelectScreen implements ItemCallback, Screen {
    private Navigator navigator;
    UiScreen ui;
    private GridScreen storyGrid;
    private GridScreen challengeGrid;
    /**
     * Null until an item is picked; render() skips drawing it while null.
     */
    GridScreen activeGrid;

    public LevelSelectScreen(Navigator navigator, UiScreen ui, GridScreen storyGrid, GridScreen challengeGrid) {
        this.navigator = navigator;
        this.ui = ui;
        this.storyGrid = storyGrid;
        this.challengeGrid = challengeGrid;
        this.ui.setListener(this);
    }

    // Moves the menu items out and opens the chosen grid when done
    private void launchSelected() {
        // Input stays off while the items animate. LevelSelectFinishListener calls show() on the
        // chosen grid when the timeline completes.
        Gdx.input.setInputProcessor(null);
        // A sequence of two parallel blocks: group 3 items slide to their bottom edge, then group
        // 1 items to their left edge, each over 0.5 s, so the grid opens after 1 s.
        Timeline timeline = Timeline.createSequence();
        ((MenuItem)this.ui.findItemsByGroup(0).get(0)).close();
        timeline.beginParallel();

        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(3)) {
            timeline.push(Tween.to(item, 3, 0.5F).target(item.getX(), item.getBottomEdge()).ease(Linear.INOUT));
            item.setX(item.getAnchorX());
        }

        timeline.end();
        timeline.beginParallel();

        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(1)) {
            timeline.push(Tween.to(item, 3, 0.5F).target(item.getLeftEdge(), item.getY()).ease(Linear.INOUT));
            item.setX(item.getAnchorX());
        }

        timeline.end();
        timeline.start(this.ui.getTweenManager()).setCallback(new LevelSelectFinishListener(this));
    }

    @Override
    public final void show() {
        // Leftover tweens, such as those from a previous launchSelected(), are killed so they
        // can't move items during the new slide.
        this.ui.getTweenManager().killAll();
        Timeline timeline = Timeline.createParallel();

        // Group 1 items go back to their anchor X, undoing the slide to the left edge.
        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(1)) {
            item.setX(item.getAnchorX());
        }

        // Each group 3 item starts at its bottom edge and rises to its anchor Y in 0.3 s.
        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(3)) {
            timeline.push(Tween.to(item, 3, 0.3F).target(item.getX(), item.getAnchorY()).ease(Sine.OUT));
            item.setY(item.getBottomEdge());
        }

        timeline.start(this.ui.getTweenManager()).setCallback(new LevelSelectHideListener(this));
    }

    @Override
    public final void render(float delta) {
        // While Escape is held, onBack() runs every frame and nothing is drawn.
        if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            this.navigator.onBack();
        } else {
            if(this.activeGrid != null) {
                this.activeGrid.render(delta);
            }

            this.ui.render(delta);
        }
    }

    @Override
    public final void resize(int width, int height) { }

    @Override
    public final void onItem(MenuItem item) {
        // Only the "story" and "challenge" titles act; other items are ignored.
        if(item.getTitle().equals("story")) {
            this.activeGrid = this.storyGrid;
            this.launchSelected();
            MainGame.soundManager.playSound(18);
        } else if(item.getTitle().equals("challenge")) {
            this.activeGrid = this.challengeGrid;
            this.launchSelected();
            MainGame.soundManager.playSound(18);
        }

    }

    @Override
    public final void hide() {
        // Group 0 items are parked at their bottom edge.
        for(MenuItem item : (ArrayList<MenuItem>)this.ui.findItemsByGroup(0)) {
            item.setY(item.getBottomEdge());
        }

    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
    }
}
