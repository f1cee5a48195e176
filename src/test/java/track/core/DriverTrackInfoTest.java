package track.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The track library's driver settings: copied from the host's context; the hitchhiking app's
 * business 259 prefixes the driver key with "C"; the country and coordinate system stored per
 * driver tell whether they changed since the last persist.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverTrackInfoTest {

    private static ITrackerContext context(String driverId, int bizType, AppSource source, String country) {
        return new ITrackerContext() {
            public String getAppKey() { return "k"; }
            public String getAppSecret() { return "s"; }
            public String getToken() { return "t"; }
            public String getDriverId() { return driverId; }
            public int getBizType() { return bizType; }
            public int getDataSourceType() { return 2; }
            public Country getCountry() { return new Country(country); }
            public GPSCoordinate getGPSCoordinate() { return new GPSCoordinate("wgs84"); }
            public AppSource getAppSource() { return source; }
        };
    }

    @Test
    public void driverKeyAndStoredSettings() {
        Context app = RuntimeEnvironment.getApplication();
        DriverTrackInfo info = new DriverTrackInfo();
        info.updateFrom(context("42", 259, null, "MX"), () -> "extra");
        assertEquals("42", info.getDriverKey());
        assertEquals("extra", info.getExtraInfo());
        assertFalse(info.isCountryUnchanged(app));

        info.persist(app);
        assertTrue(info.isCountryUnchanged(app));
        assertTrue(info.isCoordinateUnchanged(app));

        info.updateFrom(context("42", 259, AppSource.DIDI_HITCHHIKING, "BR"), null);
        assertEquals("C42", info.getDriverKey());
        assertFalse(info.isCountryUnchanged(app));
        assertTrue(info.isCoordinateUnchanged(app));
    }
}
