/*
 * Sprite used as a menu entry that can be paired with a second pressed item, with an open flag per
 * item deciding which of the pair shows. close, togglePressed and release flip the open flags
 * across the pair. draw follows the chain from a closed item to its pressed item until it finds an
 * open sprite or an item with a font. Group numbers, an anchor with margins and a rectangle hit
 * test support layout and input. highlight and unhighlight switch the tint to red and back.
 */
package com.app.asset;

/**
 * Represents the menu item
 */
public class MenuItem extends com.badlogic.gdx.graphics.g2d.Sprite
{
	private com.badlogic.gdx.graphics.g2d.BitmapFont font;
	/**
	 * Starts true, so a new item draws its own sprite until it is closed.
	 */
	private boolean open = true;
	private int group = 0;
	private float marginX = 0f;
	private float marginY = 0f;
	private float anchorX = 0f;
	private float anchorY = 0f;
	/**
	 * Partner item whose open flag close, togglePressed and release change alongside this one.
	 */
	public MenuItem pressedItem;
	/**
	 * When set, close reopens the pressed item and release leaves both items unchanged.
	 */
	boolean sticky = false;
	private String title;
	private String source;
	private String assetName;
	private String pressedName;
	/**
	 * Drawn by draw once a font is attached, unless setText replaces it.
	 */
	private String text = "test";
	private boolean fontAttached = false;
	private boolean blending = true;
	boolean highlighted = false;
	com.badlogic.gdx.graphics.Color savedColor;

	public MenuItem()
	{
	}

	public MenuItem(com.badlogic.gdx.graphics.g2d.Sprite sprite)
	{
		super(sprite);
	}

	public final boolean isBlending()
	{
		return blending;
	}

	public final void highlight()
	{
		highlighted = true;
		savedColor = getColor();
		setColor(com.badlogic.gdx.graphics.Color.RED);
	}

	public final void unhighlight()
	{
		highlighted = false;
		setColor(savedColor);
	}

	public final String getSource()
	{
		return source;
	}

	public final String getAssetName() {
		return assetName;
	}

	public final String getPressedName() {
		return pressedName;
	}

	public final boolean isFontAttached()
	{
		return fontAttached;
	}

	public final void setGroup(int value)
	{
		group = value;
	}

	public final void setPressedItem(MenuItem pressedItem)
	{
		this.pressedItem = pressedItem;
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		MenuItem m = this;
		// Each pass handles one item in the chain: an open item draws its sprite, a closed one
		// passes to its pressed item, and a closed one with no pressed item draws nothing. For
		// example, if this item is closed and its pressed item is open with no font, the pressed
		// sprite is drawn.
		while (!m.fontAttached || m.font == null)
		{
			// rendering sprites when no font is specified
			if (m.open) {
				m.drawSprite(batch);
				return;
			}

			if (m.pressedItem == null)
				return;
			if (m.open)
				return;
			m = m.pressedItem;
		}
		// Reached only for an item with a font attached, which draws its text at its own position
		// whether it is open or not.
		m.font.draw(batch, m.text, m.getX(), m.getY());
	}

	public final void setFont(com.badlogic.gdx.graphics.g2d.BitmapFont font)
	{
		this.font = font;
		fontAttached = true;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setText(String text) {
		this.text = text;

	}

	public final void setBlending(boolean blending) {
		this.blending = blending;
	}

	public final boolean isInGroup(int group) {
		return this.group == group;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setSticky(boolean sticky)
	{
		this.sticky = sticky;
	}

	public final void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public final void setPressedName(String pressedName) {
		this.pressedName = pressedName;
	}

	public final void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public final void setMarginX(float marginX) {
		this.marginX = marginX;
	}

	public final boolean hitTest(float worldX, float worldY)
	{
		// The x edges and the top edge are inclusive, but the bottom edge is exclusive. For
		// example, with x 10, y 20, width 30 and height 10, (10, 20) misses but (10, 21) and (40,
		// 30) hit.
		return (worldX >= getX() && (worldY > getY() && worldX <= getX() + getWidth() && worldY <= getY() + getHeight()));
	}

	public final void setMarginY(float marginY) {
		this.marginY = marginY;
	}

	/**
	 * For example, anchorX 100 and marginX 8 give 92; getBottomEdge works the same way on y.
	 */
	public final float getLeftEdge() {
		return anchorX - marginX;
	}

	public final float getAnchorY() {
		return anchorY;
	}

	public final float getAnchorX() {
		return anchorX;
	}

	public final float getBottomEdge() {
		return anchorY - marginY;
	}

	public final int getGroup() {
		return group;
	}

	public final void close() {
		// A sticky item needs a non-null pressed item, which it reopens.
		open = false;
		if (sticky) {
			pressedItem.open = true;
		}
	}

	public final void togglePressed() {
		if (pressedItem == null) {
			return;
		}
		// Leaves one of the pair open: closing this opens the pressed item, opening this closes the
		// pressed item.
		if (open) {
			close();
			// For a sticky item, close has already reopened the pressed item; this line opens it
			// in the non-sticky case too.
			pressedItem.open = true;
		} else {
			open = true;
			// The pressed item's close reopens something only if that item is itself sticky, and
			// then it reopens its own pressed item.
			pressedItem.close();
		}
	}

	public final void release()
	{
		// Sticky items and items without a pressed item stay as they are.
		if (sticky || pressedItem == null)
			return;

		// Puts a pressed pair back so this item shows and its pressed item is closed.
		open = true;
		pressedItem.close();
	}

	public final boolean hasPressedItem()
	{
		return pressedItem != null;
	}

	public final String getTitle() {
		return title;
	}

	// draws this item as a plain sprite
	private void drawSprite(com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		super.draw(batch);
	}
}
