/*
 * Calls WebScreenUtil.saveImage with a stub JS callback and checks both what the callback receives
 * and what the content resolver records. A PNG data URL must produce one insert into the external
 * images table, typed image/jpeg and named "screenshot-…". It must also produce JPEG bytes in the
 * stream registered for the new row, and report result 0. Null params must report result 1 with no
 * insert. Page captures callback answers, and pngDataUrl builds the input image in memory.
 */
package com.didi.payment.commonsdk.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.payment.base.web.WebScreenUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A web page's "save image" call, through WebScreenUtil and the service table, lands in the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebImageSaveServiceTest {

    /**
     * Stands in for the page's callback: each call stores only its first argument, which the tests
     * read as a JSONObject carrying "result".
     */
    static class Page extends JsCallback {
        final List<Object> answers = new ArrayList<>();

        Page() {
            super(null, "cb1");
        }

        @Override
        public void onCallBack(Object... args) {
            answers.add(args[0]);
        }
    }

    /**
     * Builds a 4x4 solid red bitmap and encodes it as a PNG data URL. NO_WRAP keeps the base64 on
     * one line, with no line breaks inside the URL.
     */
    private static String pngDataUrl() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void thePageImageIsSavedAsAJpegInTheAlbum() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        JSONObject params = new JSONObject().put("image", pngDataUrl());
        // The album's first entry gets id 1; its picture is caught here, as the media provider's
        // own file stream cannot be closed on this JVM without opening java.io to Robolectric.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The stream is registered before saveImage runs, so the write to the inserted row lands
        // in this buffer.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);

        // The callback is expected to fire before saveImage returns, since the answers are read
        // right after without idling any looper.
        WebScreenUtil.INSTANCE.saveImage(activity, params, page);

        assertEquals(1, page.answers.size());
        assertEquals(0, ((JSONObject) page.answers.get(0)).getInt("result"));
        // Robolectric records every insert made through this resolver, so the count shows exactly
        // one row was created.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("screenshot-"));
        byte[] jpeg = picture.toByteArray();
        // A JPEG stream starts with 0xFF 0xD8, and a PNG starts with 0x89, so this shows the image
        // was re-encoded. Masking with 0xff turns Java's signed bytes into 0–255 before comparing.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }

    @Test
    public void withoutAnImageThePageHearsFailure() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();

        // Null params mean there is no "image" value to save.
        WebScreenUtil.INSTANCE.saveImage(activity, null, page);

        assertEquals(1, ((JSONObject) page.answers.get(0)).getInt("result"));
        // No row is inserted on failure, so the album gets nothing.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
