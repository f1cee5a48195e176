/*
 * Runs the Fusion init job and checks that three bridge module names map to their classes. It then
 * calls openLocalNavigation through a real FusionWebView's JavaScript bridge and reads the Intent
 * the application was asked to start. Idling the main looper after the call runs any work the call
 * posted, so the Intent is there when it is read. The second test checks that whole-number
 * coordinates still reach the navigation URI, written as doubles.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;
import com.didiglobal.driver.core.sdk.hybrid.module.NewPageModule;
import com.didiglobal.driver.core.support.webview.module.RussiaMapNavigationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Fusion init job registers the driver core's named bridge modules; a page then reaches them
 * by name through its web view's bridge: openLocalNavigation hands the destination to the device's
 * navigation app.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionInitBridgeTest {

    @Test
    public void aPageOpensNavigationThroughTheRegisteredModule() {
        // Pages an earlier test left open would be the "current" page the module starts from.
        BaseRawActivity.activityStack.clear();
        // execute(null) registers the modules, and each test runs it so that it starts with the
        // registrations in place.
        new FusionInit().execute(null);
        assertEquals(NewPageModule.class, FusionEngine.getModuleClass("newPageModule"));
        assertEquals(RussiaMapNavigationModule.class, FusionEngine.getModuleClass("RussiaMapNavigationModule"));
        // The bridge name and the class name differ here: DidiBridgeAdapter resolves to
        // JavaScriptBridgeModule.
        assertEquals(JavaScriptBridgeModule.class, FusionEngine.getModuleClass("DidiBridgeAdapter"));

        // setup() takes the activity through create, start and resume, so the web view is attached
        // to a live page.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // The arguments are a JSON array holding one destination object, followed by an empty
        // string.
        webView.getJavascriptBridge().invokeNativeMethod("RussiaMapNavigationModule", "openLocalNavigation",
                "[{\"latitude\":55.75,\"longitude\":37.62,\"destName\":\"Depot\"}]", "");
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes and returns the oldest started Intent not yet read, or
        // null if none was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The URI carries only latitude and longitude; the destination name is not part of it.
        assertEquals("google.navigation:q=55.75,37.62", started.getDataString());
    }

    @Test
    public void wholeNumberCoordinatesStillOpenNavigation() {
        BaseRawActivity.activityStack.clear();
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        webView.getJavascriptBridge().invokeNativeMethod("RussiaMapNavigationModule", "openLocalNavigation",
                "[{\"latitude\":55,\"longitude\":37,\"destName\":\"Depot\"}]", "");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // The integers 55 and 37 in the JSON come out as 55.0 and 37.0, so the coordinates are
        // read as doubles.
        assertEquals("google.navigation:q=55.0,37.0", started.getDataString());
    }
}
