/*
 * Drives the resizeImage bridge call end to end under Robolectric. The test opens the hybrid
 * activity, takes the bridge module from its web view and calls resizeImage with a 100 by 75
 * target and a callback that records answers. It then picks chooser item 1 and hands a 400 by 300
 * JPEG back as the picker's result. It polls until the callback fires, then checks for one answer
 * whose Base64 "image" decodes to a 100 by 75 bitmap.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page's resizeImage call to the app's bridge lets the driver choose where the picture comes
 * from; a photo picked from the album comes back to the page as a JPEG scaled down towards the
 * page's size.
 */
@RunWith(RobolectricTestRunner.class)
public class PageResizeImageTest {

    @Test
    public void theAlbumPhotoComesBackScaledDown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the older storage permission and the media-images permission are granted, so
        // whichever one the album path checks is already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/vehicle");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        // Runs the work that setup posted to the main thread before the bridge module is looked up
        // on the web view.
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<JSONObject> answers = new ArrayList<>();
        // The 100 by 75 target keeps the 4:3 shape of the 400 by 300 source, so scaling down by a
        // factor of 4 gives exactly the size asserted at the end.
        bridge.resizeImage(new JSONObject().put("width", 100).put("height", 75).put("quality", 80),
                new JsCallback(page.getWebView(), "12") {
                    @Override
                    public void onCallBack(Object... args) {
                        answers.add((JSONObject) args[0]);
                    }
                });
        // The chooser is expected to be showing as soon as resizeImage returns. Index 1 is the
        // entry this test relies on to open the album picker.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(chooser);
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no photo picker opened", picker);
        // A solid blue 400 by 300 photo is written as a JPEG into the cache directory, so the
        // picker result can point at it by a file URI.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "car.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The answer may come from work off the main thread, so this waits up to 40 rounds of 50
        // ms (about 2 seconds), idling the looper each round and stopping once an answer lands.
        for (int i = 0; i < 40 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, answers.size());
        byte[] jpeg = Base64.decode(answers.get(0).getString("image"), Base64.DEFAULT);
        Bitmap scaled = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(scaled);
        assertEquals(100, scaled.getWidth());
        assertEquals(75, scaled.getHeight());
    }
}
