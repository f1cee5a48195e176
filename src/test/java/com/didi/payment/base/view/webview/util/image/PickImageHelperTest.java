/*
 * Drives PickImageHelper with a quality option of "50" and a callback that keeps the JSON answer.
 * It captures the picker intent the helper starts for a result and delivers a result back through
 * the activity's shadow. A picked PNG file is answered with errorCode 104, type jpeg and a
 * non-empty base64 image; a cancelled pick is answered with errorCode 103 and no base64 field.
 */
package com.didi.payment.base.view.webview.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* The document picker's answers: a picked image comes back re-encoded as JPEG; nothing picked is errorCode 103. */
@RunWith(RobolectricTestRunner.class)
public class PickImageHelperTest {

    /**
     * Returns the JSON the helper passed to its callback, or null if the callback never ran.
     */
    private static JSONObject pick(Intent data, int resultCode) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        new PickImageHelper(activity, new JSONObject().put("quality", "50"), args -> {
            answer.set((JSONObject) args[0]);
            return kotlin.Unit.INSTANCE;
        }).execute();
        // execute must have started an activity for result; otherwise this line throws a
        // NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers the result to the activity with the picker's own request code, so the helper
        // recognises it.
        shadowOf(activity).receiveResult(picker, resultCode, data);
        // Read immediately, without waiting, so the answer must be produced during receiveResult.
        return answer.get();
    }

    @Test
    public void aPickedImageIsAnsweredAsJpeg() throws Exception {
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap stored as lossless PNG; the answer's jpeg type shows it was encoded
            // again.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        JSONObject answer = pick(new Intent().setData(Uri.fromFile(png)), Activity.RESULT_OK);

        assertEquals(104, answer.getInt("errorCode"));
        assertEquals("jpeg", answer.getString("type"));
        assertFalse(answer.getString("imageBase64String").isEmpty());
    }

    @Test
    public void aCancelledPickIsError103() throws Exception {
        JSONObject answer = pick(null, Activity.RESULT_CANCELED);

        assertEquals(103, answer.getInt("errorCode"));
        assertTrue(!answer.has("imageBase64String") && !answer.has("fileBase64String"));
    }
}
