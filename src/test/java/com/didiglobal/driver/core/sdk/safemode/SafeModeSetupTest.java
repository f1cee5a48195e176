package com.didiglobal.driver.core.sdk.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didiglobal.driver.core.R;
import com.zaldanix.safemodesdk.SafeModeDelegate;
import com.zaldanix.safemodesdk.SafeModeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Safe mode: the SafeMode job of the create phase hands the safe-mode SDK the app's provider,
 * which shows the app's loading text while the app recovers.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeModeSetupTest {

    @Test
    public void theSafeModeJobGaveTheSdkTheAppsProvider() {
        Application app = RuntimeEnvironment.getApplication();
        SafeModeDelegate provider = SafeModeSdk.INSTANCE.getProvider();
        assertTrue(String.valueOf(provider), provider instanceof SafeModeProvider);
        assertEquals(app.getString(R.string.system_error_loading), provider.getLoadingText());
    }
}
