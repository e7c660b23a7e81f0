package com.game.ui.adventure;

import com.app.asset.Align;
import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.ItemCallback;
import com.app.asset.MenuItem;
import com.app.asset.NumberLabel;
import com.app.asset.UiScreen;
import com.badlogic.gdx.Screen;
import com.game.app.main.core.board.BoardAnimator;
import com.game.puzzle.core.app.main.MainGame;
import java.util.ArrayList;

/**
 * Results overlay: group 0 items slide in, and the stage number is drawn only after they end.
 */
public final class OverScreen implements ItemCallback, Screen {
    UiScreen layout;
    /**
     * Chooses where "back" leads: re_challenge when true, otherwise re_menu.
     */
    boolean fromChallenge = false;
    private BoardAnimator game;
    private NumberLabel stageLabel;
    /**
     * Gates drawing of stageLabel. show() clears it and OverScreenListener sets it when the intro
     * timeline finishes.
     */
    boolean labelVisible = false;

    public OverScreen(BoardAnimator game, AssetLoader assets) {
        this.game = game;
        com.badlogic.gdx.graphics.Camera camera = CameraHolder.getInstance().getCamera();
        this.layout = new UiScreen("data/sc/lt/over_screen.lt", camera, assets);
        this.layout.loadItems();
        this.layout.setListener(this);
        this.stageLabel = assets.getSpriteFont("Red");
        this.stageLabel.setAlign(Align.V_SHOW);
        this.stageLabel.setPosition(380.0F, 680.0F);
        this.stageLabel.tiltDigits();
    }

    @Override
    public final void show() {
        // Cleared so a repeated show does not draw the old stage number during the slide-in.
        labelVisible = false;
        aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createSequence();
        timeline.beginParallel();
        ArrayList items = this.layout.findItemsByGroup(0);

        // Slide every item of group 0 in from the right
        for (int index = 0; index < items.size(); ++index) {
            MenuItem item = (MenuItem) items.get(index);
            // The original anchor is read before the shift and used as the tween target, so each
            // item ends where the layout put it.
            float anchorX = item.getAnchorX();
            timeline.push(aurelienribon.tweenengine.Tween.to(item, 3, 0.8F).target(anchorX, item.getAnchorY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
            // Each item starts 600 units to the right and tweens back over 0.8 s.
            item.setX(anchorX + 600.0F);
        }

        timeline.end();
        timeline.pushPause(0.1F);
        timeline.setCallbackTriggers(aurelienribon.tweenengine.TweenCallback.COMPLETE).setCallback(new OverScreenListener(this)).start(this.layout.getTweenManager());
    }

    @Override
    public final void render(float delta) {
        this.layout.render(delta);
        this.layout.getBatch().begin();
        // The stage number is drawn between the batch's begin() and end(), only once labelVisible
        // is set.
        if (labelVisible) {
            this.stageLabel.draw(this.layout.getBatch());
        }

        this.layout.getBatch().end();
    }

    public final void setStageNumber(int stageNumber) {
        this.stageLabel.setCount(stageNumber, false);
        // Single-digit stage numbers sit at y 660, and longer ones at 670.
        if (stageNumber < 10) {
            this.stageLabel.setPosition(380.0F, 660.0F);
        } else {
            this.stageLabel.setPosition(380.0F, 670.0F);
        }

    }

    @Override
    public final void onItem(MenuItem item) {
        if (item.getTitle().equals("back")) {
            if (this.fromChallenge) {
                this.game.navigate("re_challenge");
            } else {
                this.game.navigate("re_menu");
            }

            MainGame.soundManager.playSound(18);
        } else if (item.getTitle().equals("restart1")) {
            this.game.restart();
            MainGame.soundManager.playSound(18);
        } else if (item.getTitle().equals("next1")) {
            // "next1" only plays the sound; it does not navigate.
            MainGame.soundManager.playSound(18);
        }

    }

    @Override
    public final void hide() {
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        this.layout.clear();
    }
}
