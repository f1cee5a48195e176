/*
 * Runs a DiDiLocationRunner on top of the app's LocationServiceProxy with a stub navigation
 * context and a handler that records each fix as latitude, GPS source, speed and bearing. The
 * proxy is started before the runner and stopped last, and Robolectric's shadow LocationManager
 * supplies two fixes. The test checks what the handler got, the proxy's latitude, the runner's
 * recent-location history and its last known location. It then checks that a stopped runner passes
 * nothing on.
 */
package com.fenrano.navigation.location.diloc;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import app.facade.LocationServiceProxy;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.ctx.INaviOption;
import com.fenrano.navigation.base.ctx.IUserInfo;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.location.ILocationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The navigation's location feed under the app: a device fix that the app's location service gets
 * reaches the session's handler as a navigation fix, is kept once in the fix history, and is the
 * runner's last known location.
 */
@RunWith(RobolectricTestRunner.class)
public class DiDiLocationRunnerTest {

    /**
     * Uses the same fix shape as the other location tests, plus speed 8 and bearing 90, which come
     * back as the velocity and angle the handler records. The clock is advanced ten seconds before
     * the fix and the looper idled after it, so delivery has run before any assertion.
     */
    private static void fix(ShadowLocationManager gps, double latitude) {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(-46.63);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5f);
        location.setSpeed(8f);
        location.setBearing(90f);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gpsFixesReachTheSessionWhileTheRunnerRuns() {
        final Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf(
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final List<String> fixes = new ArrayList<>();
        // Only the Android context is supplied; the feed path exercised here runs with user info,
        // navigation option and order info all null.
        DiDiLocationRunner runner = new DiDiLocationRunner(new INaviContext() {
            @Override public Context getAndroidContext() { return app; }
            @Override public IUserInfo getUserInfo() { return null; }
            @Override public INaviOption getNaviOption() { return null; }
            @Override public com.fenrano.navigation.base.ctx.IOrderInfo getOrderInfo() { return null; }
        }, new ILocationHandler() {
            @Override
            public void handleLocation(INaviLocation location) {
                fixes.add(location.getLatLng().getLat() + "/" + location.getGpsSource() + "/"
                        + location.getVelocity() + "/" + location.getAngle());
            }

            @Override
            public void handleLocationStatus(int locationStatus, int locationMode) {
            }
        });

        LocationServiceProxy.getInstance().start();
        runner.start();
        fix(gps, -23.55);
        fix(gps, -23.56);
        assertEquals(-23.56, LocationServiceProxy.getInstance().getLatitude(), 1e-9);
        assertEquals("[-23.55/gps/8.0/90.0, -23.56/gps/8.0/90.0]", fixes.toString());
        // The two recent locations come back oldest first: index 0 holds the first fix and index 1
        // the second, each present once.
        List<INaviLocation> recent = runner.getRecentLocations(2);
        assertEquals(-23.55, recent.get(0).getLatLng().getLat(), 1e-9);
        assertEquals(-23.56, recent.get(1).getLatLng().getLat(), 1e-9);
        assertEquals(-23.56, runner.getLastKnownLocation().getLatLng().getLat(), 1e-9);

        // After stop, the handler must stay at two entries even though the proxy is still running
        // and a third fix arrives.
        runner.stop();
        fix(gps, -23.57);
        assertEquals(2, fixes.size());
        LocationServiceProxy.getInstance().stop();
    }
}
