package com.didi.security.wireless.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The security module's cached switches: what the config service says in one run is saved and
 * read synchronously at the next start.
 */
@RunWith(RobolectricTestRunner.class)
// Own sandbox: the manager keeps the first context it is given for the whole process.
@Config(application = Application.class, instrumentedPackages = {"com.didi.security.wireless.apollo"})
public class ApolloManagerTest {

    private static boolean await(File file, boolean exists) throws InterruptedException {
        for (int i = 0; i < 100 && file.exists() != exists; i++) {
            Thread.sleep(20);
        }
        return file.exists() == exists;
    }

    @Test
    public void aSwitchFetchedInOneRunTakesEffectAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File saved = new File(app.getFilesDir(), "wsg_khporujx_wsg_time_sign");
        ApolloManager manager = ApolloManager.getInstance(app);

        // First run: nothing cached yet, so the defaults apply.
        TimeSignToggle firstRun = new TimeSignToggle();
        manager.register(firstRun);
        assertEquals(0, firstRun.getInt("allow", 0));

        ApolloParams params = new ApolloParams();
        params.put("sign_time_threshold", 300);
        params.put("rate", 0.5);
        ApolloClient.setToggle("wsg_time_sign", true, params);
        // Five seconds after registering, the fresh value is saved.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertTrue(await(saved, true));

        // Next start: the saved value is there at once, and the file is consumed.
        TimeSignToggle nextRun = new TimeSignToggle();
        manager.register(nextRun);
        assertEquals(1, nextRun.getInt("allow", 0));
        assertEquals(300, nextRun.getInt("sign_time_threshold", 0));
        assertFalse(saved.exists());
        assertEquals(nextRun, manager.getToggle("wsg_time_sign"));
    }
}
