package com.game.ui.adventure;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;

/**
 * Vertical pager: after scrolling stops, it moves to a page 800 units tall and reports the page
 * index.
 */
public final class ScrollablePanel extends ScrollPane {
    private ScrollListener scrollListener;
    private boolean wasScrolling = false;
    float lastPosition = 0.0F;
    int pageIndex = 0;
    private com.badlogic.gdx.scenes.scene2d.ui.Table content;

    public ScrollablePanel(ScrollListener listener) {
        super(null);
        this.scrollListener = listener;
        this.content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        super.setActor(this.content);
    }

    // Snaps to a page of 800 units once scrolling has stopped
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Returns until wasScrolling is set and isPanning(), isDragging() and isFlinging() are all
        // false, so the snapping below runs once per stop.
        if(!this.wasScrolling || this.isPanning() || this.isDragging() || this.isFlinging()) {
            if(this.isPanning() || this.isDragging() || this.isFlinging()) {
                this.wasScrolling = true;
            }

            return;
        }

        this.wasScrolling = false;
        this.getHeight();
        float scrollY = this.getScrollY();
        float maxY = this.getMaxY();
        // Nothing snaps at either end of the scroll range; the first or last page becomes the
        // current one there.
        if(!(scrollY >= maxY) && !(scrollY <= 0.0F)) {
            Array children = this.content.getChildren();
            if(children.size > 0) {
                for(int index = children.size - 1; index >= 0; --index) {
                    Actor child = (Actor)children.get(index);
                    if(scrollY < child.getY() + child.getHeight() * 0.2) {
                        break;
                    }
                }

                // A move under 10 units keeps the current page. Any larger move changes the page
                // by exactly one, whatever the distance.
                if(Math.abs(scrollY - this.lastPosition) >= 10.0F) {
                    if(scrollY > this.lastPosition) {
                        ++this.pageIndex;
                    } else {
                        --this.pageIndex;
                    }
                }

                this.lastPosition = scrollY;
                // Pages are 800 units apart, so page 2 asks for 1600, clamped between 0 and
                // maxY.
                this.scrollY(com.badlogic.gdx.math.MathUtils.clamp(this.pageIndex * 800, 0.0F, maxY));
                // Read back after the move, so the next comparison starts from where the pane
                // actually is.
                this.lastPosition = this.getScrollY();
                if(this.scrollListener != null) {
                    this.scrollListener.onPageChanged(this.pageIndex);
                }

            }
        } else {
            this.pageIndex = scrollY <= 0.0F ? 0 : this.content.getChildren().size - 1;
            this.lastPosition = scrollY <= 0.0F ? 0.0F : maxY;
            if(this.scrollListener != null) {
                this.scrollListener.onPageChanged(this.pageIndex);
            }
        }
    }

    // Keeps the content table set in the constructor
    @Override
    public final void setActor(Actor actor) {
    }

    public final void addItem(com.badlogic.gdx.scenes.scene2d.ui.Table item) {
        this.content.row();
        // Each item gets the fixed values 100, 160 and 20 before it is added to the content table.
        item.padTop(100.0F).padBottom(160.0F).padLeft(20.0F);
        this.content.add(item);
    }

    @Override
    public final void setWidth(float width) {
        super.setWidth(width);
        if(this.content != null) {
            for(com.badlogic.gdx.scenes.scene2d.ui.Cell cell : this.content.getCells()) {
                cell.width(width);
            }

            this.content.invalidate();
        }

    }
}
