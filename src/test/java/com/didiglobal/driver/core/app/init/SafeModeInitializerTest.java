/*
 * Runs the safe-mode start-up job on the test application and checks the provider it registers
 * with the safe-mode SDK. That provider's enabled flag and config both follow the
 * global_driver_safemode_config toggle. runJob executes the job through a minimal host and returns
 * the provider the SDK then holds. setConfigToggle switches the toggle on with an enable flag and
 * a JSON config text. In the first test the toggle changes after the job has run, so a pass shows
 * the provider's answers follow toggle changes made after install.
 */
package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.zaldanix.safemodesdk.SafeModeDelegate;
import com.zaldanix.safemodesdk.SafeModeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeModeInitializerTest {

    /**
     * Each call runs a fresh job whose host returns the Robolectric application and reports a
     * debuggable build; the provider is read back from the SDK singleton, so it is whatever the
     * job registered there.
     */
    private static SafeModeDelegate runJob() {
        final Application app = RuntimeEnvironment.getApplication();
        new SafeModeInitializer().execute(new LifecycleHost() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public boolean isDebuggable() {
                return true;
            }
        });
        return SafeModeSdk.INSTANCE.getProvider();
    }

    /**
     * The toggle is always switched on here; enable and config are separate params, so a test can
     * pass a config text together with enable 0.
     */
    private static void setConfigToggle(int enable, String config) {
        ApolloParams params = new ApolloParams();
        params.put("enable", enable);
        params.put("config", config);
        ApolloClient.setToggle("global_driver_safemode_config", true, params);
    }

    @Test
    public void jobGivesTheSdkTheAppProviderReadingTheToggle() {
        // With the toggle off and no params, the provider reports safe mode off and no config.
        ApolloClient.setToggle("global_driver_safemode_config", false, null);
        SafeModeDelegate provider = runJob();
        assertFalse(provider.isSafeModeEnabled());
        assertNull(provider.getSafeModeConfig());

        // Set after runJob: the same provider now reports enable 1 and parses modeTwoCrashLimits 5
        // and needHotfix true from the JSON text.
        setConfigToggle(1, "{\"modeTwoCrashLimits\":5,\"needHotfix\":true}");
        assertTrue(provider.isSafeModeEnabled());
        assertEquals(5, provider.getSafeModeConfig().getModeTwoCrashLimits());
        assertTrue(provider.getSafeModeConfig().isNeedHotfix());
    }

    @Test
    public void brokenConfigTextGivesNoConfig() {
        // enable 0 together with text that fails to parse: the provider reports off and returns
        // null rather than throwing.
        setConfigToggle(0, "{not json");
        SafeModeDelegate provider = runJob();
        assertFalse(provider.isSafeModeEnabled());
        assertNull(provider.getSafeModeConfig());
    }
}
