/*
 * Calls chooseFile on the page's JavaScriptBridgeModule twice with one recording callback: the
 * first picker returns a file URI and the second is canceled. Results are fed back through the
 * page's shadow without idling the looper, so the module must answer within the result call
 * itself. Answers build up in one list, so the second check reads index 1.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's chooseFile call to the app's bridge opens the system file picker for the page's
 * file type; the file the driver picks comes back to the page, and a closed picker is answered as
 * a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class PageChooseFileTest {

    @Test
    public void thePickedFileReachesThePageAndAClosedPickerIsACancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/docs");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<JSONObject> answers = new ArrayList<>();
        JsCallback callback = new JsCallback(page.getWebView(), "5") {
            @Override
            public void onCallBack(Object... args) {
                // Only the first argument is kept, cast to JSONObject; an answer of any other type
                // fails the test here.
                answers.add((JSONObject) args[0]);
            }
        };
        // The type field becomes the picker intent's MIME type, checked below along with
        // GET_CONTENT as the action.
        bridge.chooseFile(new JSONObject().put("type", "application/pdf"), callback);

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        Uri picked = Uri.parse("file:///sdcard/Download/licencia.pdf");
        // The result's data URI must reach the page unchanged as uri, with errno 0.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getInt("errno"));
        assertEquals(picked.toString(), answers.get(0).getString("uri"));

        bridge.chooseFile(new JSONObject().put("type", "application/pdf"), callback);
        picker = shadowOf(page).getNextStartedActivityForResult();
        // A canceled result with no data intent must still answer the page, with errno -1, instead
        // of leaving the callback unanswered.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertEquals(-1, answers.get(1).getInt("errno"));
    }
}
