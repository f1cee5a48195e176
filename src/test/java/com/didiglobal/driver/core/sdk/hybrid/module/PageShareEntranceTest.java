/*
 * Opens the hybrid activity and shares one recording callback between initEntrance and
 * shareSlideUp, so answers holds the replies in call order. initEntrance with three channel models
 * must answer "{}" at once. shareSlideUp then shows an AlertDialog whose list has two rows.
 * Cancelling that dialog must add a second answer whose share_result is 2.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page sets up its share entrance through the app's bridge (initEntrance, with its share
 * channels) and then invokes it: the share menu opens with the page's channels the app knows, and
 * the driver closing it is reported back to the page as a cancelled share.
 */
@RunWith(RobolectricTestRunner.class)
public class PageShareEntranceTest {

    /**
     * Builds one channel model in the shape initEntrance reads from channelModels: a type key plus
     * a data object holding the share title and the shared URL.
     */
    private static JSONObject channel(String type, String title) throws Exception {
        return new JSONObject().put("type", type)
                .put("data", new JSONObject().put("share_title", title).put("share_url", "https://ride.example/invite"));
    }

    @Test
    public void theInvokedEntranceOpensThePagesChannelsAndReportsACancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/invite");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<String> answers = new ArrayList<>();
        JsCallback pageCallback = new JsCallback(page.getWebView(), "3") {
            @Override
            public void onCallBack(Object... args) {
                answers.add(String.valueOf(args[0]));
            }
        };
        // Of the three channels, shareFoo is the type the app is expected not to know. The menu
        // count of 2 below relies on that channel being dropped while the other two stay.
        JSONObject model = new JSONObject().put("channelModels", new JSONArray()
                .put(channel("shareFacebook", "Maneja con nosotros"))
                .put(channel("shareFoo", "?"))
                .put(channel("copyLink", "Maneja con nosotros")));
        bridge.initEntrance(model, pageCallback);
        assertEquals("{}", answers.get(0));

        // The params are empty; the channels the menu shows come from the earlier initEntrance
        // call on the same bridge.
        bridge.shareSlideUp(new JSONObject(), pageCallback);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(menu);
        assertEquals(2, menu.getListView().getAdapter().getCount());

        // Dialog cancellation reaches its listener through a main-thread message, so the looper is
        // idled before the second answer is counted.
        menu.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        // The second answer is parsed as JSON, and share_result 2 is the value this test takes as
        // a cancelled share.
        assertEquals(2, new JSONObject(answers.get(1)).getInt("share_result"));
    }
}
