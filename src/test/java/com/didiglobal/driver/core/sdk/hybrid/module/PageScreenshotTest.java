/*
 * Opens the hybrid activity in native graphics mode, so views are really drawn. The test pins the
 * decor view to a 360 by 640 layout and calls screenshot with save 0 through the bridge module.
 * One answer must arrive synchronously, with errno 0. Its Base64 result is decoded, checked for
 * the JPEG start marker and decoded again into a bitmap of the pinned size.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's screenshot call to the app's bridge answers errno 0 with a JPEG picture of the
 * page's whole window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageScreenshotTest {

    @Test
    public void thePageGetsAPictureOfItsWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/receipt");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = page.getWindow().getDecorView();
        // EXACTLY specs followed by a layout at 0,0,360,640 pin the window to a known size.
        // Without them the picture's dimensions would follow the environment's defaults, and the
        // size assertions at the end could not be fixed numbers.
        window.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 360, 640);
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<JSONObject> answers = new ArrayList<>();
        bridge.screenshot(new JSONObject().put("save", 0), new JsCallback(page.getWebView(), "13") {
            @Override
            public void onCallBack(Object... args) {
                answers.add((JSONObject) args[0]);
            }
        });

        // No looper idling happens before this check, so screenshot has to call back before it
        // returns.
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getInt("errno"));
        byte[] jpeg = Base64.decode(answers.get(0).getString("result"), Base64.DEFAULT);
        assertTrue(jpeg.length > 2);
        // JPEG data starts with the start-of-image marker 0xFF 0xD8. Checking these two bytes
        // proves the format is JPEG, not merely some picture that BitmapFactory can decode.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(picture);
        assertEquals(360, picture.getWidth());
        assertEquals(640, picture.getHeight());
    }
}
