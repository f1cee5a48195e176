/*
 * Starts turn-by-turn navigation to a destination in the device's navigation app (Google Maps'
 * navigation intent, or any app that takes a geo: link when that is missing), and logs each
 * request with its scene.
 */
package filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.common.map.model.LatLng;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;

import filter.nav.NavParams;

public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** Navigation for a page's request; the scene says which page asked. */
    public void launchNavigation(Activity activity, NavParams params) {
        if (params == null) {
            return;
        }
        DriverLogger.getInstance().logMessage("launchNavigation scene=" + params.navScene
                + " earlyStart=" + params.earlyStartNav + " to " + params.lat + "," + params.lng);
        navigate(activity, new LatLng(params.lat, params.lng), params.name, params.address);
    }

    /** Navigation to a point; from the application as a new task when no page is given. */
    public void navigate(Activity activity, LatLng destination, String name, String address) {
        if (destination == null) {
            return;
        }
        Context context = activity != null ? activity : DriverApplication.getInstance();
        String point = destination.latitude + "," + destination.longitude;
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + point));
        String label = name == null || name.isEmpty() ? point : name;
        Intent geo = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label) + ")"));
        if (activity == null) {
            navigation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            geo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(navigation);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(geo);
            } catch (ActivityNotFoundException e2) {
                DriverLogger.getInstance().logMessage("navigate: no navigation app for " + point);
            }
        }
    }
}
