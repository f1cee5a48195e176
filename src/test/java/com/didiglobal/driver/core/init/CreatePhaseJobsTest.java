package com.didiglobal.driver.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.sdk.view.dialog.PickerConfigManager;
import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.DriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The init jobs: when the manifest's application is created, the InitManager runs the registered
 * jobs of the create phase; the CommonStyle job among them gives the dialogs the app's progress
 * drawable.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePhaseJobsTest {

    @Test
    public void theCreatePhaseRanTheCommonStyleJob() {
        assertEquals(DriverApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(PickerConfigManager.getInstance().getConfig());
        assertEquals(R.drawable.driver_sdk_progress_bar,
                PickerConfigManager.getInstance().getConfig().getLoadingDrawableRes());
    }
}
