package mas.quality;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.mas.sdk.quality.init.MASSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The MAS quality tracker, as the app reaches it: the Mas init job listens to the remote config,
 * and each config change refreshes the tracker the service table gives (MasSdkInitializer), which
 * launches the MAS SDK with the application. No config change, no launch.
 */
// Own sandbox (instrumentedPackages): the MAS SDK's launch state lives once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didichuxing.mas.sdk.quality.init"})
public class MasTrackerStartTest {

    @Test
    public void aConfigChangeLaunchesTheMasSdk() throws Exception {
        assertFalse(MASSDK.isLaunched());

        // The Mas job registers its listeners on the background init thread, and the refresh runs
        // as a scheduled background task: the config answer comes until the tracker has run.
        for (int i = 0; i < 80 && !MASSDK.isLaunched(); i++) {
            ApolloClient.setToggle("global_driver_http_event_reduction", true, null);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(MASSDK.isLaunched());
    }
}
