package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;

/**
 * Horizontal pager: after scrolling stops, it moves to a page 800 units wide and reports the page
 * index.
 */
public final class ScrollablePanel extends ScrollPane {
    private ScrollListener scrollListener;
    private boolean wasScrolling = false;
    float lastPosition = 0.0F;
    int pageIndex = 0;
    private com.badlogic.gdx.g.a.b.u content;

    public ScrollablePanel(ScrollListener listener) {
        super(null);
        this.scrollListener = listener;
        this.content = new com.badlogic.gdx.g.a.b.u();
        super.d(this.content);
    }

    // Snaps to a page of 800 units once scrolling has stopped
    @Override
    public final void a(float delta) {
        super.a(delta);
        // Returns until wasScrolling is set and O(), N() and P() are all false, so the snapping
        // below runs once per stop.
        if(!this.wasScrolling || this.O() || this.N() || this.P()) {
            if(this.O() || this.N() || this.P()) {
                this.wasScrolling = true;
            }

            return;
        }

        this.wasScrolling = false;
        this.k();
        float scrollX = this.L();
        float maxX = this.M();
        // Nothing snaps at either end of the scroll range.
        if(!(scrollX >= maxX) && !(scrollX <= 0.0F)) {
            Array children = this.content.x();
            if(children.size > 0) {
                for(int index = children.size - 1; index >= 0; --index) {
                    Actor child = (Actor)children.a(index);
                    if(scrollX < child.i() + child.k() * 0.2) {
                        break;
                    }
                }

                // A move under 10 units keeps the current page. Any larger move changes the page
                // by exactly one, whatever the distance.
                if(Math.abs(scrollX - this.lastPosition) >= 10.0F) {
                    if(scrollX > this.lastPosition) {
                        ++this.pageIndex;
                    } else {
                        --this.pageIndex;
                    }
                }

                this.lastPosition = scrollX;
                // Pages are 800 units apart, so page 2 asks for 1600, passed to D.a with 0 and
                // maxX.
                this.g(com.badlogic.gdx.math.D.a(this.pageIndex * 800, 0.0F, maxX));
                // Read back after the move, so the next comparison starts from where the pane
                // actually is.
                this.lastPosition = this.L();
                if(this.scrollListener != null) {
                    this.scrollListener.onPageChanged(this.pageIndex);
                }

            }
        }
    }

    // Keeps the content table set in the constructor
    @Override
    public final void d(Actor actor) {
    }

    public final void addItem(com.badlogic.gdx.g.a.b.u item) {
        this.content.K();
        // Each item gets the fixed values 100, 160 and 20 before it is added to the content table.
        item.f(100.0F).h(160.0F).g(20.0F);
        this.content.d(item);
    }

    @Override
    public final void b(float delta) {
        super.b(delta);
        if(this.content != null) {
            for(com.badlogic.gdx.g.a.b.e cell : (Iterable<com.badlogic.gdx.g.a.b.e>)this.content.L()) {
                cell.a(delta);
            }

            this.content.d_();
        }

    }
}
