package com.app.asset;

import com.badlogic.gdx.utils.ad;

/**
 * UI component for displaying dynamic numeric values (scores, health, etc) using custom font.
 */
public final class NumberLabel2 extends com.badlogic.gdx.g.a.b_2 {
    /**
     * Draws the digits of the counter text with one image per digit, laid out by align.
     */
    protected com.badlogic.gdx.graphics.g2d.A icon;
    protected com.badlogic.gdx.graphics.g2d.A[] digitRegions;
    private int value;
    private float width;
    private boolean hasChanged;
    protected Alignment align;
    private boolean showIcon;
    protected ScoreCounter counter;
    protected boolean visible;

    public NumberLabel2(final NumberLabel s) {
        this.digitRegions = new com.badlogic.gdx.graphics.g2d.A[10];
        this.value = 0;
        this.width = 0.0f;
        this.hasChanged = false;
        this.align = Alignment.LEFT;
        this.showIcon = false;
        this.counter = new ScoreCounter("");
        this.visible = true;
        int i = 0;
        while (i < 10) {
            // Region 0 later stands in for the width and height of every digit.
            this.digitRegions[i] = new com.badlogic.gdx.graphics.g2d.A(s.getDigit(i));
            this.digitRegions[i].c(-90.0f);
            ++i;
        }
    }

    /** Update the displayed value. */
    public final void setValue(int value, boolean animate) {
        // animate is ignored; the value is shown at once. The counter's visible flag does not
        // affect drawing here.
        this.value = value;
        this.counter.setVisible(false);
        this.counter.setValue(value);
    }

    @Override
    public final void a(final com.badlogic.gdx.graphics.g2d.d batch, final float f) {
        float xOffset = 0.0f;
        float yOffset = 0.0f;
        // LEFT draws the icon at the label origin, with digits 2 units past it. With a 40-tall
        // icon and 30-tall digits, yOffset is (40 - 30) / 2 = 5.
        if (this.align == Alignment.LEFT) {
            float iconX;
            if (this.showIcon) {
                this.icon.b(this.h(), this.i());
                this.icon.a(batch);
                iconX = this.icon.d() + 0.0f + 2.0f;
                yOffset = (this.icon.e() - this.digitRegions[0].e()) / 2.0f;
            } else {
                yOffset = 0.0f;
                iconX = 0.0f;
            }
            if (this.visible) {
                final ad text = this.counter.getText();
                final float charX = iconX + this.h();
                final float charY = this.i() + yOffset;
                final float charWidth = this.digitRegions[0].o();
                for (int k = 0; k < text.length(); ++k) {
                    final int glyphIndex = text.charAt(k);
                    // Only '0' to '9' (codes 48 to 57) are drawn. Prefix letters or a minus sign
                    // are skipped and take no space.
                    if (glyphIndex >= 48 && glyphIndex <= 57) {
                        // In this mode each digit steps down the y axis by its width, so the x
                        // position stays fixed.
                        this.digitRegions[glyphIndex - 48].b(charX, charY - xOffset);
                        this.digitRegions[glyphIndex - 48].a(batch, f);
                        xOffset += charWidth;
                    }
                }
                this.c(xOffset);
            }
        } else if (this.align == Alignment.LEFT_RIGHT) {
            if (this.showIcon) {
                this.icon.b(this.h(), this.i());
                this.icon.a(batch);
                this.icon.d();
            }
            // Right-aligns within width. For example, width 100 and three 20-wide characters start
            // at 40. Non-digit characters count toward the length.
            float numberX = this.width - this.counter.getText().length() * this.digitRegions[0].d();
            float height = 0.0f;
            // The vertical offset uses the icon whenever one is set, even if it is hidden.
            if (this.icon != null) {
                height = (this.icon.e() - this.digitRegions[0].e()) / 2.0f;
            }
            final ad text = this.counter.getText();
            final float charX = numberX + this.h();
            final float charY = height + this.i();
            for (int k = 0; k < text.length(); ++k) {
                final int glyphIndex = text.charAt(k);
                if (glyphIndex >= 48 && glyphIndex <= 57) {
                    final float charWidth = this.digitRegions[glyphIndex - 48].o();
                    this.digitRegions[glyphIndex - 48].b(charX + xOffset, charY);
                    this.digitRegions[glyphIndex - 48].a(batch);
                    xOffset += charWidth;
                }
            }
        } else if (this.align == Alignment.TOP_BOTTOM) {
            // TOP_BOTTOM centres the digits on the label x: three 20-wide digits start at -30. The
            // icon sits below them, with a 2-unit gap when shown.
            if (this.showIcon) {
                final ad text = this.counter.getText();
                final float charX = this.h();
                final float charY = this.i();
                float dCharWidth = 0.0f;
                dCharWidth -= text.length() * this.digitRegions[0].d() / 2.0f;
                for (int k = 0; k < text.length(); ++k) {
                    final int glyphIndex = text.charAt(k);
                    if (glyphIndex >= 48 && glyphIndex <= 57) {
                        final float charWidth = this.digitRegions[glyphIndex - 48].o();
                        this.digitRegions[glyphIndex - 48].b(charX + dCharWidth, charY);
                        this.digitRegions[glyphIndex - 48].a(batch);
                        dCharWidth += charWidth;
                    }
                }
                yOffset = 2.0f;
            }
            // An icon must be set in this mode; it is drawn even when showIcon is false.
            final float dw = this.icon.d();
            this.icon.b(this.h() - dw / 2.0f, this.i() - yOffset - this.icon.e());
            this.icon.a(batch);
        }
    }

    @Override
    public final float j() {
        // The height reported is that of a single digit.
        return this.digitRegions[0].e();
    }


    @Override
    public final float k() {
        return super.k();
    }
}
