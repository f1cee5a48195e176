/*
 * Each test first stops the proxy and clears the cached client and manager singletons by
 * reflection, then works through Robolectric's shadow LocationManager and main looper. One test
 * feeds simulated fixes to two recording listeners and counts them before and after stop(). The
 * other checks which coordinate type start() reports, depending on whether an ApolloClient toggle
 * was set when start() ran. Callbacks posted to the main looper only run when the tests idle it,
 * so every check on delivered fixes comes after an idle.
 */
package app.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.h_2;
import com.didichuxing.bigdata.dp.locsdk.i;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The location job as LocationInitializer and the pages reach it: LocationServiceProxy takes the
 * SPI's LocationProvider, whose start() asks the location client for fixes and fans each fix out
 * to every subscriber; the last fix answers getLatitude/getLongitude. After stop() subscribers
 * hear nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceProxyTest {

    /**
     * Builds a GPS-provider fix stamped with the current wall-clock time and 5 m accuracy; only
     * latitude and longitude are asserted on later.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The location client and manager are process singletons holding the platform
     * LocationManager of the test that built them (the app's start may have started them already);
     * each test stops them and starts them afresh.
     */
    @Before
    public void freshLocationClient() throws Exception {
        // Stop runs before the static fields are nulled, so the proxy is not left started against
        // instances that the next lines discard.
        LocationServiceProxy.getInstance().stop();
        // setAccessible is needed because the field is not public, and passing null as the target
        // works only because the field is static.
        Field client = h_2.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        // This class is loaded by name rather than imported, then its static sInstance is cleared
        // the same way.
        Field manager = Class.forName("com.didichuxing.driver.sdk.location.LocationManager2").getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @Test
    public void fixesReachEverySubscriberUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        // Both permissions and an enabled GPS provider are in place before start(), the point
        // where fixes are first requested from the platform.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final List<DIDILocation> first = new ArrayList<>();
        final List<DIDILocation> second = new ArrayList<>();
        LocationServiceProxy service = LocationServiceProxy.getInstance();
        // Two listeners, each appending to its own list, show that one fix is delivered to every
        // subscriber and not just the first.
        service.addListener(listener(first));
        service.addListener(listener(second));
        service.start();
        assertTrue(service.isStarted());

        // simulateLocation hands the fix to the shadow manager, and the idle runs callbacks posted
        // to the main looper; without it the lists could still be empty here.
        shadowOf(platform).simulateLocation(fix(19.4326, -99.1332));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals(19.4326, first.get(0).getLatitude(), 1e-6);
        // The proxy answers from the last fix, here 19.4326 and -99.1332, compared within 1e-6.
        assertEquals(19.4326, service.getLatitude(), 1e-6);
        assertEquals(-99.1332, service.getLongitude(), 1e-6);

        service.stop();
        // A second fix after stop(): the first list must still hold exactly one entry, so nothing
        // was delivered after stopping.
        shadowOf(platform).simulateLocation(fix(20.0, -100.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.size());
    }

    @Test
    public void aStartAfterTheSimulateToggleWentOffReportsWgs84Again() {
        LocationServiceProxy service = LocationServiceProxy.getInstance();
        // The toggle is set before start() and cleared right after, so GCJ_02 below shows the type
        // is fixed when start() runs, not read on each getCoordinateType call.
        ApolloClient.setToggle("global_road_test_simulate_toggle", true, null);
        service.start();
        ApolloClient.clear();
        assertEquals(CoordinateType.GCJ_02, service.getCoordinateType());

        service.stop();
        // With the toggle now cleared, a stop/start pair must work the type out again; a value
        // kept from the first start would still read GCJ_02.
        service.start();
        assertEquals(CoordinateType.WGS_84, service.getCoordinateType());
    }

    /**
     * Only a(...) records anything; b and c do nothing, so the lists count DIDILocation deliveries
     * alone.
     */
    private static g_2 listener(final List<DIDILocation> into) {
        return new g_2() {
            @Override
            public void a(DIDILocation location) {
                into.add(location);
            }

            @Override
            public void b(int infoType, i info) {
            }

            @Override
            public void c(String tag, int msgCode, String msg) {
            }
        };
    }
}
