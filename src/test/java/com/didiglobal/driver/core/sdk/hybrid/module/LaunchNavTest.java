/*
 * Calls BusinessModule's launchNav and launchNavWithStartOff directly with a destination in JSON
 * and a null callback, then reads the intents started on the activity. The first test runs with
 * the default shadow package manager, where the navigation link is started as is. The second test
 * turns on activity checks and registers only a geo handler, so the fallback map link is what gets
 * started. A FragmentActivity hosts the web view.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's launchNav call starts turn-by-turn navigation to the point it gives (Google Maps'
 * navigation link); on a device without that app, any map app is asked to show the point (geo:
 * link with the place's name). launchNavWithStartOff also marks the page for the start-off check.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchNavTest {

    /**
     * Puts a web view on the activity and returns the module it exports; a failure here means the
     * view holds no such module.
     */
    private static BusinessModule moduleOn(FragmentActivity activity) {
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        BusinessModule module = (BusinessModule) webView.getExportModuleInstance(BusinessModule.class);
        assertNotNull(module);
        return module;
    }

    @Test
    public void theNavigationAppIsAskedForThePoint() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusinessModule module = moduleOn(activity);

        // The coordinates appear in the link exactly as given, 19.4326 and -99.1332, joined by a
        // comma after q=.
        module.launchNav(new JSONObject().put("toName", "Zocalo").put("toLat", 19.4326).put("toLng", -99.1332), null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("google.navigation:q=19.4326,-99.1332", started.getDataString());

        module.launchNavWithStartOff(new JSONObject().put("toName", "Zocalo").put("toLat", 19.4326).put("toLng", -99.1332), null);
        assertEquals("google.navigation:q=19.4326,-99.1332", shadowOf(activity).getNextStartedActivity().getDataString());
        // The start-off variant sets a boolean extra on the hosting activity's own intent, not on
        // the navigation intent.
        assertTrue(activity.getIntent().getBooleanExtra("nav_check_start_off", false));
    }

    @Test
    public void withoutTheNavigationAppAMapAppShowsThePoint() throws Exception {
        // With checkActivities on, starting an intent that no registered activity can handle
        // fails, so the navigation link has no taker here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        // A made-up map app is registered that handles only VIEW on the geo scheme with the
        // default category, which implicit activity starts require.
        ComponentName maps = new ComponentName("org.maps.example", "org.maps.example.MapActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusinessModule module = moduleOn(activity);

        module.launchNav(new JSONObject().put("toName", "Zocalo").put("toLat", 19.4326).put("toLng", -99.1332), null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        Uri shown = started.getData();
        assertEquals("geo", shown.getScheme());
        // The fallback link carries the point twice: once as geo coordinates, and once in q with
        // the name in brackets after it.
        assertEquals("geo:19.4326,-99.1332?q=19.4326,-99.1332(Zocalo)", started.getDataString());
    }
}
