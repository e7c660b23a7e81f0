/*
 * The digit strip is an empty 200 by 30 texture made once on the GL thread. Each check gets a
 * fresh RecordingBatch, runs one draw call into it and disposes it, so only the recorded corners
 * reach the asserts.
 */
package com.app.asset;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.puzzle.core.app.main.GameHarness;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Digit labels and sprite text drawn on the real backend with a strip of ten 20x30 digits; the
 * batch records the first vertex (bottom-left of an unrotated sprite) of each sprite drawn.
 */
public class NumberLabelTest {
    private static final class RecordingBatch extends SpriteBatch {
        final List<float[]> drawn = new ArrayList<>();

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            // Replaces the real draw so nothing goes to the GPU; vertices[offset] and
            // vertices[offset + 1] are the x and y of the sprite's first corner.
            drawn.add(new float[] { vertices[offset], vertices[offset + 1] });
        }
    }

    private static TextureRegion strip;

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
        strip = GameHarness.onGl(() -> new TextureRegion(new Texture(200, 30, Pixmap.Format.RGBA8888)));
    }

    private static List<float[]> drawn(Consumer<SpriteBatch> draw) throws Exception {
        return GameHarness.onGl(() -> {
            RecordingBatch batch = new RecordingBatch();
            try {
                draw.accept(batch);
            } finally {
                // Disposed in finally so the batch is released even when the draw throws; the
                // recorded list is still returned afterwards.
                batch.dispose();
            }
            return batch.drawn;
        });
    }

    private static NumberLabel label(Align align) {
        // Digit cells 20 wide and 30 high on the strip; the other arguments are passed as they
        // stand, with no icon.
        NumberLabel label = new NumberLabel(strip, 20, 30, 0, null, null);
        label.setAlign(align);
        // Showing 123 gives three digits, so three sprites are drawn.
        label.setCount(123, false);
        label.setPosition(100, 200);
        return label;
    }

    @Test
    public void bitmapTextDrawsEachGlyphOneGlyphWidthRightOfTheLast() throws Exception {
        List<float[]> drawn = drawn(batch -> {
            // Glyphs 16 wide, so "GO!" is drawn at x 50, 66 and 82.
            BitmapText text = new BitmapText(strip, 16, 30, "GO!");
            text.setPosition(50, 60);
            text.draw(batch, 1f);
        });
        assertEquals(3, drawn.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(50f + i * 16, drawn.get(i)[0], 0.01f);
            assertEquals(60f, drawn.get(i)[1], 0.01f);
        }
    }

    @Test
    public void numberLabelWithoutAnIconDrawsItsDigitsInLeftRightAndTopBottom() throws Exception {
        List<float[]> drawn = drawn(batch -> label(Align.LEFT_RIGHT).draw(batch));
        assertEquals(3, drawn.size());
        assertEquals(200f, drawn.get(0)[1], 0.01f);
        // top-bottom centres the three digits on the label x
        drawn = drawn(batch -> label(Align.TOP_BOTTOM).draw(batch));
        assertEquals(3, drawn.size());
        // Three 20-wide digits span 60 and are centred on x 100, so the first digit starts at 70
        // and the last at 110.
        assertEquals(70f, drawn.get(0)[0], 0.01f);
        assertEquals(110f, drawn.get(2)[0], 0.01f);
        assertEquals(200f, drawn.get(0)[1], 0.01f);
    }

    @Test
    public void numberLabel2RightAlignsInItsWidthAndDrawsTopBottomDigitsWithoutAnIcon() throws Exception {
        NumberLabel2 label = new NumberLabel2(new NumberLabel(strip, 20, 30, 0, null, null));
        label.setValue(123, false);
        // Bounds start at x 10 with width 100, so the right-aligned digits start at 10 + 40 = 50,
        // then 70 and 90.
        label.setBounds(10, 50, 100, 30);
        label.align = Alignment.LEFT_RIGHT;
        assertEquals(3, drawn(batch -> label.draw(batch, 1f)).size());
        // width 100 less three 20-wide digits leaves 40 before them
        assertEquals(50f, label.digitRegions[1].getX(), 0.01f);
        assertEquals(90f, label.digitRegions[3].getX(), 0.01f);
        // In TOP_BOTTOM the 60-wide run is centred on x 10, so it spans -20 to 40, with the first
        // digit at -20 and the last at 20.
        label.align = Alignment.TOP_BOTTOM;
        assertEquals(3, drawn(batch -> label.draw(batch, 1f)).size());
        // centred on the label x
        assertEquals(-20f, label.digitRegions[1].getX(), 0.01f);
        assertEquals(20f, label.digitRegions[3].getX(), 0.01f);
    }
}
