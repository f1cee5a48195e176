/*
 * Checks GlobalWebImageView.setBitmapImageUrl. A file URL to a PNG written in the cache directory
 * yields a bitmap to the callback and a drawable on the view. A blank URL clears the current image
 * and never calls the callback. The callback is a Kotlin function, so each lambda returns
 * Unit.INSTANCE.
 */
package com.didiglobal.ui.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalWebImageViewTest {
    @Test
    public void loadsABitmapFromAFileUrlAndReportsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "web_image.png");
        // An 8 by 6 red bitmap saved as PNG at quality 100 gives the view a real file to decode.
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GlobalWebImageView view = new GlobalWebImageView(context);
        AtomicReference<Bitmap> loaded = new AtomicReference<>();

        view.setBitmapImageUrl("file://" + file.getAbsolutePath(), null, 0, bitmap -> {
            loaded.set(bitmap);
            return kotlin.Unit.INSTANCE;
        });

        // Read straight after the call with no looper step, so here the load and the callback must
        // have finished before setBitmapImageUrl returned.
        assertNotNull(loaded.get());
        assertNotNull(view.getDrawable());
    }

    @Test
    public void blankUrlClearsTheImageWithoutLoading() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalWebImageView view = new GlobalWebImageView(context);
        view.setImageBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        AtomicReference<Bitmap> loaded = new AtomicReference<>();

        // A single space counts as blank: the 2 by 2 bitmap set above is removed and the callback
        // is not called.
        view.setBitmapImageUrl(" ", null, 0, bitmap -> {
            loaded.set(bitmap);
            return kotlin.Unit.INSTANCE;
        });

        // The view keeps a BitmapDrawable whose bitmap is null rather than having no drawable, so
        // the cast holds.
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
        assertSame(null, loaded.get());
    }
}
