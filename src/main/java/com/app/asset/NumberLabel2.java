/*
 * Draws an integer as digit sprites instead of font text. setValue hands the number to a
 * ScoreCounter, and draw reads that counter's text buffer every frame. Each character from '0' to
 * '9' picks the sprite at index charCode - 48, and any other character is skipped. The Alignment
 * field chooses the layout: LEFT stacks the rotated digits downward beside an optional icon,
 * LEFT_RIGHT lays them out left to right, and TOP_BOTTOM centres them with the icon below.
 */
package com.app.asset;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * UI component for displaying dynamic numeric values (scores, health, etc) using custom font.
 */
public final class NumberLabel2 extends com.badlogic.gdx.scenes.scene2d.Actor {
    protected com.badlogic.gdx.graphics.g2d.Sprite icon;
    protected com.badlogic.gdx.graphics.g2d.Sprite[] digitRegions;
    private int value;
    private float width;
    private boolean hasChanged;
    protected Alignment align;
    private boolean showIcon;
    protected ScoreCounter counter;
    protected boolean visible;

    /**
     * Each of the ten digits gets its own Sprite built from label.getDigit(i) and turned -90
     * degrees, so the index into digitRegions is the digit itself.
     */
    public NumberLabel2(final NumberLabel label) {
        this.digitRegions = new com.badlogic.gdx.graphics.g2d.Sprite[10];
        this.value = 0;
        this.width = 0.0f;
        this.hasChanged = false;
        this.align = Alignment.LEFT;
        this.showIcon = false;
        this.counter = new ScoreCounter("");
        this.visible = true;
        int i = 0;
        while (i < 10) {
            this.digitRegions[i] = new com.badlogic.gdx.graphics.g2d.Sprite(label.getDigit(i));
            this.digitRegions[i].setRotation(-90.0f);
            ++i;
        }
    }

    /** Update the displayed value. */
    public final void setValue(int value, boolean animate) {
        this.value = value;
        // This sets the counter's visible flag to false, but draw checks this actor's own visible
        // field, not the counter's.
        this.counter.setVisible(false);
        this.counter.setValue(value);
    }

    @Override
    public final void draw(final com.badlogic.gdx.graphics.g2d.Batch batch, final float parentAlpha) {
        float xOffset = 0.0f;
        float yOffset = 0.0f;
        // In LEFT mode with an icon, the digits start 2 units to the right of it and are centred
        // on its height. For example, an icon 30 high and digits 20 high give yOffset 5.
        if (this.align == Alignment.LEFT) {
            float iconX;
            if (this.showIcon) {
                this.icon.setPosition(this.getX(), this.getY());
                this.icon.draw(batch);
                iconX = this.icon.getWidth() + 0.0f + 2.0f;
                yOffset = (this.icon.getHeight() - this.digitRegions[0].getHeight()) / 2.0f;
            } else {
                yOffset = 0.0f;
                iconX = 0.0f;
            }
            if (this.visible) {
                final StringBuilder text = this.counter.getText();
                final float charX = iconX + this.getX();
                final float charY = this.getY() + yOffset;
                final float charWidth = this.digitRegions[0].getRegionWidth();
                for (int k = 0; k < text.length(); ++k) {
                    final int charCode = text.charAt(k);
                    if (charCode >= 48 && charCode <= 57) {
                        // Here xOffset moves each digit down, not right. With charWidth 20, three
                        // digits sit at charY, charY - 20 and charY - 40, so they read top to
                        // bottom once rotated.
                        this.digitRegions[charCode - 48].setPosition(charX, charY - xOffset);
                        this.digitRegions[charCode - 48].draw(batch, parentAlpha);
                        xOffset += charWidth;
                    }
                }
                // Height becomes the stacked length, 60 in that example, and non-digits add
                // nothing to it.
                this.setHeight(xOffset);
            }
        } else if (this.align == Alignment.LEFT_RIGHT) {
            // Unlike LEFT, the icon here does not shift the digits.
            if (this.showIcon) {
                this.icon.setPosition(this.getX(), this.getY());
                this.icon.draw(batch);
                this.icon.getWidth();
            }
            // Right-aligns within the actor's width. For example, width 100 and three 20-wide
            // characters start at 40. Non-digit characters count toward the length.
            float numberX = super.getWidth() - this.counter.getText().length() * this.digitRegions[0].getWidth();
            float centerOffsetY = 0.0f;
            // The vertical centring uses the icon whenever one is set, even when showIcon is
            // false.
            if (this.icon != null) {
                centerOffsetY = (this.icon.getHeight() - this.digitRegions[0].getHeight()) / 2.0f;
            }
            final StringBuilder text = this.counter.getText();
            // numberX above reads the stored actor width through super, not the digit height that
            // this class's getWidth returns.
            final float charX = numberX + this.getX();
            final float charY = centerOffsetY + this.getY();
            for (int k = 0; k < text.length(); ++k) {
                final int charCode = text.charAt(k);
                if (charCode >= 48 && charCode <= 57) {
                    // Each digit advances by its own region width, so digits of unequal width
                    // still sit edge to edge.
                    final float charWidth = this.digitRegions[charCode - 48].getRegionWidth();
                    this.digitRegions[charCode - 48].setPosition(charX + xOffset, charY);
                    this.digitRegions[charCode - 48].draw(batch);
                    xOffset += charWidth;
                }
            }
        } else if (this.align == Alignment.TOP_BOTTOM) {
            // TOP_BOTTOM centres the digits on the label x: three 20-wide digits start at -30. The
            // icon, when shown, sits 2 units below them.
            if (this.visible) {
                final StringBuilder text = this.counter.getText();
                final float charX = this.getX();
                final float charY = this.getY();
                float digitOffset = 0.0f;
                digitOffset -= text.length() * this.digitRegions[0].getWidth() / 2.0f;
                for (int k = 0; k < text.length(); ++k) {
                    final int charCode = text.charAt(k);
                    if (charCode >= 48 && charCode <= 57) {
                        final float charWidth = this.digitRegions[charCode - 48].getRegionWidth();
                        this.digitRegions[charCode - 48].setPosition(charX + digitOffset, charY);
                        this.digitRegions[charCode - 48].draw(batch);
                        digitOffset += charWidth;
                    }
                }
                // yOffset is set only when the digits are drawn; when they are hidden, the icon's
                // top sits on the label y.
                yOffset = 2.0f;
            }
            if (this.showIcon) {
                final float iconWidth = this.icon.getWidth();
                this.icon.setPosition(this.getX() - iconWidth / 2.0f, this.getY() - yOffset - this.icon.getHeight());
                this.icon.draw(batch);
            }
        }
    }

    @Override
    public final float getWidth() {
        // The width reported is a digit's height, since the digits are turned -90 degrees.
        return this.digitRegions[0].getHeight();
    }


    @Override
    public final float getHeight() {
        // Returns the height that draw last set in LEFT mode, or whatever height the actor held
        // before.
        return super.getHeight();
    }
}
