/*
 * Runs the safe-mode start job against a remote toggle whose config sets a crash limit of 3. The
 * stored crash count is set before each run, and the test counts how often the safe-mode
 * controller reports entering safe mode.
 */
package safemode;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.app.init.SafeModeStartInitializer;
import com.zaldanix.safemodesdk.SafeModeController;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs under the app's own application class, which the start job reads its context from. */
@RunWith(RobolectricTestRunner.class)
public class SafeModeStartTest {

    private static void runStartJob() {
        final Application app = RuntimeEnvironment.getApplication();
        // The host hands the job the Robolectric application and reports the build as not
        // debuggable.
        new SafeModeStartInitializer().execute(new LifecycleHost() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public boolean isDebuggable() {
                return false;
            }
        });
    }

    @Test
    public void reachingTheRemoteCrashLimitEntersSafeModeAtStart() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        params.put("config", "{\"modeTwoCrashLimits\":3}");
        // The toggle is on, with enable set to 1 and a JSON config whose modeTwoCrashLimits is 3.
        ApolloClient.setToggle("global_driver_safemode_config", true, params);
        AtomicInteger entered = new AtomicInteger();
        // Each entry into safe mode adds one.
        SafeModeController.INSTANCE.addCallback(entered::incrementAndGet);
        SafeModeStore store = SafeModeStore.getInstance(RuntimeEnvironment.getApplication());

        // Two stored crashes are below the limit of 3, so the first run stays out of safe mode.
        store.putInt(SafeModeStore.crashTimesKey, 2);
        runStartJob();
        assertEquals(0, entered.get());

        // Three reaches the limit, so this run enters exactly once.
        store.putInt(SafeModeStore.crashTimesKey, 3);
        runStartJob();
        assertEquals(1, entered.get());
    }
}
