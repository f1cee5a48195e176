/*
 * Each test first saves a PiiSuffixModel. askFromThePage then runs the Fusion init job, puts a
 * FusionWebView on the activity and calls DomainModule.getPiiInfo through its JavaScript bridge,
 * the way page script would. The answer is read back from the last JavaScript the shadow WebView
 * evaluated, so the tests see only what the module sends to the page.
 */
package com.didiglobal.domainprocessor.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;
import com.didiglobal.domainservice.DomainServiceManager;
import com.didiglobal.domainservice.model.PiiSuffixModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.startup.FusionInit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DomainModuleTest {

    /**
     * The Fusion init job registers the bridge modules; the page calls DomainModule.getPiiInfo with
     * callback id cb1; answers the object handed back.
     */
    private static JSONObject askFromThePage(Activity activity) throws Exception {
        // The init job must run before the bridge call, since it is what registers the modules.
        new FusionInit().execute(null);
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // Passes a single empty object as the arguments and cb1 as the callback id.
        webView.getJavascriptBridge().invokeNativeMethod("DomainModule", "getPiiInfo", "[{}]", "cb1");
        // Runs the queued main-looper work so the answer script is evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Takes the text between the first '(' and the last ')'. For a script of the form
        // name("cb1",[{...}]) this gives "cb1",[{...}]. Wrapping that in brackets makes it a JSON
        // array whose element 0 is the callback id and whose element 1 is the result array.
        String args = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        JSONArray call = new JSONArray("[" + args + "]");
        assertEquals("cb1", call.getString(0));
        return call.getJSONArray(1).getJSONObject(0);
    }

    @Test
    public void aPageGetsTheStoredPersonalDataDomain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PiiSuffixModel model = new Gson().fromJson("{\"type\":\"pii\",\"suffix\":\"pii.example\","
                + "\"fullSuffix\":\"api.pii.example\",\"uris\":[\"/driver/profile\"],\"timeout\":5}",
                PiiSuffixModel.class);
        DomainServiceManager.getInstance().saveDomainModel(activity, model);

        JSONObject info = askFromThePage(activity);

        // idc_suffix carries the model's fullSuffix, not its suffix.
        assertEquals("api.pii.example", info.getString("idc_suffix"));
        // The timeout reaches the page as stored, 5, without conversion.
        assertEquals(5, info.getInt("timeout"));
        // Only containment is checked, so any serialised form of the uri list that includes the
        // path passes.
        assertTrue(info.get("uri").toString().contains("/driver/profile"));
    }

    @Test
    public void withoutAUsableModelThePageGetsAnEmptyAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The model has no fullSuffix, uris or timeout, and the page's answer is an object with no
        // keys.
        DomainServiceManager.getInstance().saveDomainModel(activity,
                new Gson().fromJson("{\"type\":\"pii\",\"suffix\":\"pii.example\"}", PiiSuffixModel.class));
        assertEquals(0, askFromThePage(activity).length());
    }
}
