/*
 * Robolectric test, in native graphics mode so text is really rasterized, of
 * MapRenderAssetLoader.onLoadWord, which takes a label and a size and returns an Object array. The
 * test reads slot 0 as the Bitmap and slots 2 and 3 as the label's width and height. It compares a
 * short and a long label and counts inked pixels to show that text was drawn.
 */
package com.didi.globe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Street-name glyphs the map renderer asks for while drawing labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapRenderAssetLoaderTest {

    /**
     * Counts pixels with non-zero alpha in the top-left width-by-height area. The >>> 24 shift
     * leaves only the alpha byte of the ARGB int, which is all an ALPHA_8 bitmap carries.
     */
    private static int inkedPixels(Bitmap bitmap, int width, int height) {
        int inked = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                    inked++;
                }
            }
        }
        return inked;
    }

    @Test
    public void aLabelIsDrawnIntoAnAlphaBitmapWithItsSize() {
        MapRenderAssetLoader loader = new MapRenderAssetLoader();
        Object[] shortLabel = loader.onLoadWord("Rua A", 24);
        assertEquals(4, shortLabel.length);
        int shortWidth = (Integer) shortLabel[2];
        int height = (Integer) shortLabel[3];
        assertTrue(shortWidth > 0 && height > 0);

        Object[] label = loader.onLoadWord("Avenida Paulista", 24);
        Bitmap bitmap = (Bitmap) label[0];
        int width = (Integer) label[2];
        assertTrue(width > shortWidth);
        assertEquals(Bitmap.Config.ALPHA_8, bitmap.getConfig());
        // The bitmap may be larger than the label, so only the reported width and height are
        // scanned for ink.
        assertTrue(bitmap.getWidth() >= width && bitmap.getHeight() >= (Integer) label[3]);
        assertTrue(inkedPixels(bitmap, width, (Integer) label[3]) > 0);

        // Nothing to draw gives the renderer an empty answer.
        assertArrayEquals(new Object[1], loader.onLoadWord("", 24));
    }
}
