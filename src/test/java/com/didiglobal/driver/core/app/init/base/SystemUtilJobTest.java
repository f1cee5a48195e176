package com.didiglobal.driver.core.app.init.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import app.device.DeviceInfo;
import app.switches.PrivacySwitchStore;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "SystemUtil" init job, found in the service table as InitManager finds it, hands the app to
 * the device identity that the cashier and wallet read: its Android ID and fingerprint then come
 * from the device. It also hands the app to AppContextHolder, so the privacy switches read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.device"})
public class SystemUtilJobTest {

    @Test
    public void theSystemUtilJobGivesTheDeviceIdentityTheApp() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        PrivacySwitchStore.setPrivacyAgreed(app, true);

        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("SystemUtil".equals(job.getName())) {
                job.execute(new LifecycleHost() {
                    @Override
                    public Application getApplication() {
                        return app;
                    }

                    @Override
                    public boolean isDebuggable() {
                        return true;
                    }
                });
            }
        }

        assertEquals("a1b2c3d4", DeviceInfo.getAndroidId());
        assertFalse(DeviceInfo.getDeviceFingerprint().isEmpty());
        assertTrue(PrivacySwitchStore.isPrivacyAgreed(false));
    }
}
