package com.game.ui.adventure;

import com.app.asset.Align;
import com.app.asset.AssetLoader;
import com.app.asset.CameraHolder;
import com.app.asset.ItemListener;
import com.app.asset.MenuItem;
import com.app.asset.NumberLabel;
import com.app.asset.UiScreen;
import com.badlogic.gdx.z;
import com.game.app.main.core.board.BoardAnimator;
import com.game.puzzle.core.app.main.MainGame;
import java.util.ArrayList;

/**
 * Results overlay: group 0 items slide in, and the score is drawn only after the slide-in ends.
 */
public final class OverScreen implements ItemListener, z {
    UiScreen stage;
    /**
     * Chooses where "back" leads: re_challenge when true, otherwise re_menu.
     */
    boolean fromChallenge = false;
    private BoardAnimator navigator;
    private NumberLabel titleLabel;
    /**
     * Gates drawing of titleLabel. a() clears it and OverScreenListener sets it when the intro
     * timeline finishes.
     */
    boolean award = false;

    public OverScreen(BoardAnimator navigator, AssetLoader assets) {
        this.navigator = navigator;
        com.badlogic.gdx.graphics.a_2 camera = CameraHolder.getInstance().getCamera();
        this.stage = new UiScreen("data/sc/lt/over_screen.lt", camera, assets);
        this.stage.loadItems();
        this.stage.setListener(this);
        this.titleLabel = assets.getSpriteFont("Red");
        this.titleLabel.setAlign(Align.V_SHOW);
        this.titleLabel.setPosition(380.0F, 680.0F);
        this.titleLabel.tiltDigits();
    }

    @Override
    public final void a() {
        // Cleared so a repeated show does not draw the old score during the slide-in.
        award = false;
        a.a.d timeline = a.a.d.r();
        timeline.u();
        ArrayList items = (ArrayList) this.stage.findItemsByGroup(0);

        // Slide every item of group 0 in from the right
        for (int index = 0; index < items.size(); ++index) {
            MenuItem item = (MenuItem) items.get(index);
            // The original anchor is read before the shift and used as the tween target, so each
            // item ends where the layout put it.
            float anchorX = item.getAnchorX();
            timeline.a(a.a.i.a(item, 3, 0.8F).a(anchorX, item.getAnchorY()).a(a.a.a.a_2.b));
            // Each item starts 600 units to the right and tweens back over 0.8 s.
            item.setAnchorX(anchorX + 600.0F);
        }

        timeline.v();
        timeline.d(0.1F);
        ((a.a.d) ((a.a.d) timeline.a(8)).a(new OverScreenListener(this))).a(this.stage.getEvents());
    }

    @Override
    public final void a(float delta) {
        this.stage.render(delta);
        this.stage.getBatch().a();
        // The score is drawn between the batch's a() and b() calls, only once award is set.
        if (award) {
            this.titleLabel.draw(this.stage.getBatch());
        }

        this.stage.getBatch().b();
    }

    public final void setScore(int score) {
        this.titleLabel.setCount(score, false);
        // Single-digit scores sit at y 660, and longer ones at 670.
        if (score < 10) {
            this.titleLabel.setPosition(380.0F, 660.0F);
        } else {
            this.titleLabel.setPosition(380.0F, 670.0F);
        }

    }

    @Override
    public final void onItem(MenuItem item) {
        if (item.getTitle().equals("back")) {
            if (this.fromChallenge) {
                this.navigator.switchTo("re_challenge");
            } else {
                this.navigator.switchTo("re_menu");
            }

            MainGame.adventureConfig.play(18);
        } else if (item.getTitle().equals("restart1")) {
            this.navigator.restart();
            MainGame.adventureConfig.play(18);
        } else if (item.getTitle().equals("next1")) {
            // "next1" only plays the sound; it does not navigate.
            MainGame.adventureConfig.play(18);
        }

    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        this.stage.clear();
    }
}
