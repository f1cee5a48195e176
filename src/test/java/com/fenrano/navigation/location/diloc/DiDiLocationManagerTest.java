package com.fenrano.navigation.location.diloc;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.i;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/** GPS fixes shared by the navigation location runners through one location-SDK registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiDiLocationManagerTest {

    private static final class Runner implements g_2 {
        final List<Double> latitudes = new ArrayList<>();

        @Override
        public void a(DIDILocation location) {
            latitudes.add(location.getLatitude());
        }

        @Override
        public void b(int status, i info) {
        }

        @Override
        public void c(String tag, int errType, String msg) {
        }
    }

    private static void fix(ShadowLocationManager gps, double latitude) {
        // Fixes arrive once per update interval.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(-46.63);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5f);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void everyRunnerGetsEachFixUntilTheLastOneLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf(
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        DiDiLocationManager manager = DiDiLocationManager.getInstance();
        Runner navigation = new Runner();
        Runner matcher = new Runner();
        manager.addListener(context, navigation);
        manager.addListener(context, matcher);
        manager.addListener(context, matcher);

        fix(gps, -23.55);
        assertEquals("[-23.55]", navigation.latitudes.toString());
        assertEquals("[-23.55]", matcher.latitudes.toString());

        manager.removeListener(context, navigation);
        fix(gps, -23.56);
        assertEquals(1, navigation.latitudes.size());
        assertEquals("[-23.55, -23.56]", matcher.latitudes.toString());

        // The last runner leaving stops the SDK; a new runner starts it again.
        manager.removeListener(context, matcher);
        fix(gps, -23.57);
        assertEquals(2, matcher.latitudes.size());
        Runner next = new Runner();
        manager.addListener(context, next);
        fix(gps, -23.58);
        assertEquals("[-23.58]", next.latitudes.toString());
        assertEquals(2, matcher.latitudes.size());
        manager.removeListener(context, next);
    }
}
