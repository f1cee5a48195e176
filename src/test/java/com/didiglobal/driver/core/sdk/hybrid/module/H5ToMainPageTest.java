package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;
import com.didiglobal.fleet.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.startup.FusionInit;

/**
 * An H5 page's toMainPage call on the "DidiBridgeAdapter" bridge: the page module asks the
 * navigator service (AppNavigator, whose intent comes from the fleet login router) for the home
 * page, opens it and closes the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ToMainPageTest {

    @Test
    public void toMainPageOpensTheFleetHomeAndClosesThePage() {
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "toMainPage", "[{}]", "cb-home");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
