/*
 * Runs a real GlobalHybridActivity on a page URL, takes its ImageModule and calls chooseImage
 * directly with a hand-made callback. One test plays the picker's part: it writes a small red JPEG
 * to the cache folder, returns its file URI as the activity result, and checks what the callback
 * got. The other test asks for source 2, denies the permission prompt this raises, and checks that
 * no second prompt follows. The main looper is idled after each step so posted work has run.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A web page's chooseImage call with source 1 (album), with album access already granted: the web
 * page opens the system photo picker, and the picked photo comes back to the page's callback as a
 * Base64 JPEG under "image".
 */
@RunWith(RobolectricTestRunner.class)
public class ImageChooserAlbumTest {

    @Test
    public void thePickedPhotoReachesThePageAsAJpeg() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the older storage permission and the newer media-images one are granted, so access
        // is in place whichever one the emulated API level checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/form");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The module is the instance the web view holds, so its picker start and activity result
        // go through this same page.
        ImageModule module = (ImageModule) page.getWebView().getExportModuleInstance(ImageModule.class);
        assertNotNull(module);

        final List<Object> answers = new ArrayList<>();
        // Callback id 1 is only a label; the override records every argument and does not call the
        // base version, so nothing is sent to JavaScript.
        module.chooseImage(new JSONObject().put("source", 1), new JsCallback(page.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no photo picker opened", picker);

        // 40 by 30 pixels, filled red; the width of 40 is checked again after decoding.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked item is a file URI in the data field, the shape an image picker result takes.
        Intent picked = new Intent().setData(Uri.fromFile(file));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The answer may come after background work, so this loop idles and waits up to 40 times
        // 50 ms (about 2 seconds) and stops as soon as anything has been recorded.
        for (int i = 0; i < 40 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Exactly one argument is expected: a JSONObject whose image field holds Base64 text.
        assertEquals(1, answers.size());
        String image = ((JSONObject) answers.get(0)).getString("image");
        assertTrue(image, image.length() > 0);
        byte[] jpeg = Base64.decode(image, Base64.DEFAULT);
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so the page got JPEG bytes
        // rather than another format.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(decoded);
        // No width or height asked: the photo keeps its own size.
        assertEquals(40, decoded.getWidth());
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/form");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageModule module = (ImageModule) page.getWebView().getExportModuleInstance(ImageModule.class);
        module.chooseImage(new JSONObject().put("source", 2), new JsCallback(page.getWebView(), "1"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Source 2 does not open a picker at once; it asks for permissions first, under request
        // code 120.
        assertEquals(120, asked.requestCode);

        // Every requested permission is answered as denied, in an array of the same length as the
        // request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(120, asked.requestedPermissions, denied);

        // assertSame shows that the denial started no new permission request, because the shadow
        // still reports the first one.
        assertSame(asked, shadowOf(page).getLastRequestedPermission());
    }
}
