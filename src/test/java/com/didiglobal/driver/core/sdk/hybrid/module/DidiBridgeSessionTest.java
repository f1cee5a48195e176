/*
 * Stores a logged-in session in ConfigManager and runs FusionInit to set up the web container. It
 * then calls bridge methods by name on a FusionWebView, as page script would. Answers are read as
 * the last script the web view evaluated. Login state is read back from ConfigManager after each
 * call, once the main looper has been idled so that work posted there has run.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;
import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.startup.FusionInit;

/**
 * The H5 bridge "DidiBridgeAdapter" as a web page calls it: zc_getUserInfo answers the page's
 * callback with the session's phone and driver id, and exitLogin (handed on to the login
 * module) ends the session, as zc_goToLogin does (a logout for the web's kick-off, through the
 * login lifecycle).
 */
@RunWith(RobolectricTestRunner.class)
public class DidiBridgeSessionTest {

    @Test
    public void aPageReadsTheSessionAndLogsOut() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-7");
        config.setUid("7007");
        config.setPhone("5215550007");
        config.setLoggedIn(true);
        config.save();

        // Run with a null host; the job prepares the web container that the bridge calls below
        // use.
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        // The arguments are a JSON array text and the last value is the callback id. The reply
        // wraps that id in a Fusion.callback script, with the user info as JSON carrying the
        // stored phone and the uid as did.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_getUserInfo", "[{}]", "cb-user");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer.startsWith("Fusion.callback(\"cb-user\""));
        assertTrue(answer.contains("\"phone\":\"5215550007\""));
        assertTrue(answer.contains("\"did\":\"7007\""));

        // exitLogin clears the logged-in flag that setLoggedIn set above.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "exitLogin", "[{}]", "cb-exit");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigManager.getInstance().isLoggedIn());
    }

    @Test
    public void aPageSendsTheDriverBackToLogin() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-8");
        config.setUid("8008");
        config.setLoggedIn(true);
        config.save();

        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // zc_goToLogin ends the session the same way; no phone is stored in this test.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_goToLogin", "[{}]", "cb-login");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigManager.getInstance().isLoggedIn());
    }
}
