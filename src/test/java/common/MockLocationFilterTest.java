package common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fake-fix rules: a fused fix worse than 200 m without the mock extra set false is suspicious; a
 * fix judged fake is remembered (when checking for HMS) so the same coordinates stay fake.
 */
@RunWith(RobolectricTestRunner.class)
public class MockLocationFilterTest {

    private static Location fix(String provider, double lat, float accuracy, Boolean mockExtra) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(139.0);
        l.setAccuracy(accuracy);
        if (mockExtra != null) {
            Bundle extras = new Bundle();
            extras.putBoolean("mockLocation", mockExtra);
            l.setExtras(extras);
        }
        return l;
    }

    @Test
    public void coarseFusedFixesAreSuspicious() {
        assertTrue(MockLocationFilter.isSuspiciousFused(fix("fused", 35.0, 500f, null)));
        assertFalse(MockLocationFilter.isSuspiciousFused(fix("fused", 35.0, 500f, false)));
        assertFalse(MockLocationFilter.isSuspiciousFused(fix("fused", 35.0, 50f, null)));
        assertFalse(MockLocationFilter.isSuspiciousFused(fix("gps", 35.0, 500f, null)));
    }

    @Test
    public void aFakeFixIsRememberedWhenCheckingHms() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(MockLocationFilter.checkLocation(ctx, fix("fused", 36.0, 500f, true), true));
        // Same coordinates again, now precise: still fake.
        assertTrue(MockLocationFilter.checkLocation(ctx, fix("gps", 36.0, 5f, null), true));
        // A good fix clears the memory.
        assertFalse(MockLocationFilter.checkLocation(ctx, fix("gps", 36.5, 5f, null), true));
        assertFalse(MockLocationFilter.checkLocation(ctx, fix("gps", 36.0, 5f, null), true));
    }
}
