/*
 * Shows a grid of widgets as horizontal pages by moving a camera, with page indicators and a
 * button drawn at fixed spots in the view. touchDown records where a touch starts, touchDragged
 * pans the camera with the finger, and touchUp either releases the button or classifies the
 * gesture. A gesture is a swipe that changes the 1-based currentPage, or a tap on an item, and
 * either way it starts a slide. act then eases camera.position.x toward targetX over
 * slideDuration. draw places everything relative to the camera's x, so it must run before touches
 * for buttonBounds to hold the button's latest position.
 */
package com.app.asset;

import java.util.ArrayList;

/**
 * Horizontally paged grid of items with page indicators and a button.
 */
public final class PageScroller implements com.badlogic.gdx.InputProcessor {
	
	/**
	 * Holds Widgets; touchUp reads indices up to currentPage*rows*columns-1, so every page it can
	 * reach must be full.
	 */
	private ArrayList items;

	public com.badlogic.gdx.graphics.Camera camera;
	/**
	 * A scratch vector reused by every hit test.
	 */
	com.badlogic.gdx.math.Vector3 touchPoint;
	private com.badlogic.gdx.graphics.g2d.TextureRegion button;
	private com.badlogic.gdx.graphics.g2d.TextureRegion pressedButton;

	private com.badlogic.gdx.math.Rectangle buttonBounds;
	private boolean buttonPressed;

	private com.badlogic.gdx.graphics.g2d.TextureRegion[] indicators;
	private com.badlogic.gdx.graphics.g2d.TextureRegion selectedIndicator;

	private float dragX;
	private float touchStartX;
	private com.badlogic.gdx.graphics.g2d.Sprite background;

	public int rows;
	public int columns;

	/**
	 * Counts down from slideDuration, and a positive value means a page transition is running.
	 */
	private float slideTimer;
	private float slideDuration;
	private float targetX;
	private int pageCount;
	private int currentPage;

	public boolean active;
	private float pageWidth;

	private NumberLabel itemRenderer;
	private PageListener listener;
	
	/**
	 * Checks whether a screen point, unprojected by the camera, lies inside the bounds.
	 *
	 * @param x the x
	 * @param y the y
	 * @param bounds the bounds
	 * @return true, if is point inside
	 */
	private boolean isPointInside(int x, int y, com.badlogic.gdx.math.Rectangle bounds) {
		// The parameters are overwritten with unprojected world coordinates truncated to int, and
		// the edges count as inside.
		this.touchPoint.x = x;
		this.touchPoint.y = y;
		this.camera.unproject(this.touchPoint);
		
		x = (int) this.touchPoint.x;
		y = (int) this.touchPoint.y;
		
		return (x >= bounds.x && x <= bounds.x + bounds.width)
				&& (y >= bounds.y && y <= bounds.y + bounds.height);
	}
	
	/**
	 * Scale to world.
	 *
	 * @param screenX the screen x
	 * @return the float
	 */
	private float scaleToWorld(float screenX) {
		// Scales screen pixels so that the full screen width maps to pageWidth: width 1080 with
		// pageWidth 480 maps 540 to 240. No camera offset is added, so only differences between
		// these values are meaningful.
		return screenX / (com.badlogic.gdx.Gdx.graphics.getWidth() / pageWidth);
	}

	/**
	 * @return the items
	 */
	public final ArrayList getItems() {
		return items;
	}
	
	/**
	 * Each frame moves the camera by a fraction d of the gap that remains, and d grows from near 0
	 * to 1. With slideDuration 0.5, a frame at 0.1s elapsed closes 20% of the gap. If the timer
	 * overshoots below zero, the camera snaps to targetX exactly.
	 */
	public final void act(float delta) {
		// Tween between pages.
		if (this.slideTimer > 0.F) {
			this.slideTimer -= delta;
			
			if (this.slideTimer < 0.F) {
				this.slideTimer = 0.F;
				this.camera.position.x = this.targetX;
			} else {
				float d = ((this.slideDuration - this.slideTimer) / this.slideDuration);
				float remaining = this.targetX - this.camera.position.x;
				
				this.camera.position.x += (d * remaining);
			}
		}
		
		// Runs on every frame so that camera moves made by touchDragged are applied.
		this.camera.update();
	}
	
	/**
	 * Render the Pagescroller.
	 */
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		this.camera.update();
		
		// Draw background texture.
		if (this.background != null) {
			this.background.setPosition((this.camera.position.x - (this.pageWidth / 2.F)), 0.F);
			this.background.draw(batch);
		}
		
		// Render items.
		for (Widget item : (ArrayList<Widget>) this.items) {
			// Draws labels only for items overlapping the visible page, and only while active.
			if (item.overlaps(this.camera.position.x, this.pageWidth) && this.active) {
				this.itemRenderer.drawCenteredDigits(batch, item.buffer, item.left, item.top - 26.F);
			}
		}		
		
		// Draw button.
		this.buttonBounds.x = this.camera.position.x + (this.pageWidth / 2.F) - this.button.getRegionWidth() - 10.F;
		this.buttonBounds.y = 10.F;
		this.buttonBounds.width = this.button.getRegionWidth();
		this.buttonBounds.height = this.button.getRegionHeight();
		
		if (this.buttonPressed) {
			batch.draw(this.pressedButton, this.buttonBounds.x, this.buttonBounds.y);
		} else {
			batch.draw(this.button, this.buttonBounds.x, this.buttonBounds.y);
		}
		
		// Draw paging indicators.
		float pageIndicatorX = ((this.pageWidth - (this.pageCount * this.indicators[0].getRegionWidth())) / 2.F);
	
		// Draw background indicators.
		for (int i = 0; i < this.pageCount; i++) {
			batch.draw(this.indicators[i],
					(this.camera.position.x - (this.pageWidth / 2.F)) 
					+ pageIndicatorX
					+ (i * this.indicators[0].getRegionWidth()),
					10.F);
		}
			
		// Draw selector indicator.
		batch.draw(this.selectedIndicator,
				(this.camera.position.x - (this.pageWidth / 2.F)) 
					+ pageIndicatorX
					+ ((currentPage - 1) * this.indicators[0].getRegionWidth()),
					10.F);
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}
	
	@Override
	public final boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		// The camera moves opposite to the finger. dragX then moves to the new position so that
		// each event applies only its own delta.
		float x = scaleToWorld(screenX);
		float dX = x - this.dragX;
				
		this.camera.position.x = this.camera.position.x - dX;
		this.dragX = scaleToWorld(screenX);
				
		this.camera.update();
		
		return false;
	}
	
	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float x = scaleToWorld(screenX);
		
		this.dragX = x;
		this.touchStartX = x;
		
		if (this.isPointInside(screenX, screenY, this.buttonBounds)) {
			this.buttonPressed = true;
		}
		
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// A press that is released inside the button only clears the flag; every other release is
		// treated as a swipe or a tap.
		if (this.buttonPressed && this.isPointInside(screenX, screenY, this.buttonBounds)) {
			this.buttonPressed = false;
		} else {
			this.buttonPressed = false;
			
			int x = (int) scaleToWorld(screenX);
			
			// Swipe right
			if (x - this.touchStartX > 30) {
				if (this.currentPage <= 1) {
					this.currentPage = 1;
				} else {
					this.currentPage--;
				}
			} // Swipe left 
			else if (x - this.touchStartX < -30) {
				if (this.currentPage >= this.pageCount) {
					this.currentPage = this.pageCount;
				} else {
					this.currentPage++;
				}
			} // Ok, not a page swipe.. see if we pressed on some content.
			else {
				// Work out what (if any!) item was pressed.
				int itemIndex = -1;
				// Checks only the current page's slice, so rows 3, columns 4 on page 2 covers
				// indices 12 to 23.
				for (int i = (this.currentPage - 1) * this.rows * this.columns;
					 i < (this.currentPage) * this.rows * this.columns; i++) {
					Widget item = (Widget) this.items.get(i);
					
					if ((item.visible) && this.isPointInside(screenX, screenY, item.getBounds())) {
						com.badlogic.gdx.Gdx.app.log("page", "" + item.getLayer());
						itemIndex = item.getLayer();
						break;
					}
				}
			}
			
			// This is set even after a tap, so a partial drag slides back. With pageWidth 480,
			// page 2 targets 880, and any page at or past pageCount targets the last page.
			if (this.currentPage >= this.pageCount) {
				this.targetX = (this.pageCount - 1) * this.pageWidth + 400;
			} else {
				this.targetX = (this.currentPage - 1) * this.pageWidth + 400;
			}
			
			// Trigger the transition
			this.slideTimer = this.slideDuration;	
		}
		
		
		// Always returns true, which marks every touch release as handled.
		return true;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
