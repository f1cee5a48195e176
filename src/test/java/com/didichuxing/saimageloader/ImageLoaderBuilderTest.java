/*
 * Exercises the chained with, setSource and into call on the Robolectric application. A real PNG
 * written to the cache directory must end up in the view as a BitmapDrawable of the same width. A
 * file URI that does not exist must leave the placeholder drawable in place. Both tests read the
 * view right after into returns, so the drawable has to be set within that call.
 */
package com.didichuxing.saimageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image-loader facade of the face and OCR screens: one builder call loads an image into a view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderBuilderTest {

    @Test
    public void loadsAFileUriIntoTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in the application's cache directory and is rewritten on every run.
        File file = new File(app.getCacheDir(), "guide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 30 by 20 bitmap saved as PNG; its width of 30 is what the assertion reads back
            // from the loaded drawable.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);

        // The source is passed as a Uri here and as a String in the other test, so both setSource
        // forms are covered.
        ImageLoaderBuilder.with(app).setSource(Uri.fromFile(file)).into(view);

        // No wait or looper idle comes before this read, so loading must finish inside into.
        Drawable shown = view.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(30, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void aMissingImageLeavesThePlaceholder() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        // assertSame below requires this exact instance to stay on the view, not a copy of it.
        ColorDrawable placeholder = new ColorDrawable(0xff00ff00);

        // The URI points at a path that does not exist, so loading fails.
        ImageLoaderBuilder.with(app).setSource("file:///no/such/guide.png").setPlaceholder(placeholder).into(view);

        assertSame(placeholder, view.getDrawable());
    }
}
