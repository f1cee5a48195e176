package prinetix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The location filter the factory makes for type 1 (default strategy: 3 fixes in a 10 s window;
 * a fix 300 m to 2 km away from at least half of them is drift and the last good fix stands in).
 */
@RunWith(RobolectricTestRunner.class)
public class WanderInterceptorTest {

    private static DIDILocation fix(double lat, double lng, long time) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(time);
        return new DIDILocation(l);
    }

    @Test
    public void driftingFixIsReplacedByTheLastGoodOne() {
        LocationInterceptor filter = InterceptorFactory.createInterceptor(1);
        assertTrue(filter instanceof WanderInterceptor);
        long t = 1_000_000L;
        filter.interceptLocation(fix(35.0, 139.0, t));
        filter.interceptLocation(fix(35.0001, 139.0, t + 1000));
        DIDILocation good = fix(35.0002, 139.0, t + 2000);
        assertSame(good, filter.interceptLocation(good));
        // About 1.1 km north of the three: drift.
        assertSame(good, filter.interceptLocation(fix(35.01, 139.0, t + 3000)));
        // Close to the others again: passed on.
        DIDILocation near = fix(35.0003, 139.0, t + 4000);
        assertSame(near, filter.interceptLocation(near));
    }

    @Test
    public void otherTypesPassFixesThrough() {
        assertTrue(InterceptorFactory.createInterceptor(0) instanceof PassThroughInterceptor);
    }
}
