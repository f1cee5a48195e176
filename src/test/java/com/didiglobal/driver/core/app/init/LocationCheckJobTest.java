package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import app.facade.LocationServiceProxy;
import com.didiglobal.driver.core.gsui.main.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The LocationCheck job of the page phase: the app's first page (past the launcher) starts the
 * location service, and each later opening of the launch page, which runs the page phase's repeat
 * jobs again, starts it again after it was stopped.
 */
// Own sandbox (instrumentedPackages): the location client lives once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didichuxing.driver.sdk.location"})
public class LocationCheckJobTest {

    @Test
    public void theFirstPageAndEachLaunchPageStartTheLocationService() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationServiceProxy.getInstance().isStarted());

        LocationServiceProxy.getInstance().stop();
        assertFalse(LocationServiceProxy.getInstance().isStarted());

        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationServiceProxy.getInstance().isStarted());
    }
}
