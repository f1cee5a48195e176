/*
 * Runs BaseInfoUtils' location text through three states of the shadowed GPS provider: no fix, a
 * fix without extras, and a fix with extras. Permission and provider are both enabled first, so
 * the lack of a fix is the only reason for the no-fix text.
 */
package com.didi.security.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The location lines of the security environment report (read by the native security SDK). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseInfoUtilsTest {

    @Test
    public void theLastKnownFixAndItsExtrasAreReportedAndNoFixSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no last known fix the text is this fixed sentence, not an empty string.
        assertEquals("getDiDiLocation == null", BaseInfoUtils.getLocInfo(app));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        assertTrue(BaseInfoUtils.getLocInfo(app).contains("19.43"));
        // A fix whose extras are unset gives the bundle-null text.
        assertEquals("getDiDiLocation Bundle == null", BaseInfoUtils.getLocMockInfo(app));

        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        // The null-valued "mock" entry is left out of the answer, which is "[<satellites|7>]":
        // only non-null entries, each written as <key|value>.
        extras.putString("mock", null);
        fix.setExtras(extras);
        // The fix is set again after its extras change, so the manager answers with the updated
        // fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        assertEquals("[<satellites|7>]", BaseInfoUtils.getLocMockInfo(app));
    }
}
