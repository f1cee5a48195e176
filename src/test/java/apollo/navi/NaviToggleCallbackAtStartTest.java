package apollo.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.sdk.DriverApplication;
import com.fenrano.navigation.jni.swig.ApolloCallBack;
import com.fenrano.navigation.jni.swig.ApolloToggle;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App start: the ApolloConfig init job of the create phase sets up the remote config and hands the
 * navigation engine its toggle callback, so the engine reads the app's toggles with no further call.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviToggleCallbackAtStartTest {

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void afterStartTheEngineReadsTheAppsToggles() {
        assertEquals(DriverApplication.class, RuntimeEnvironment.getApplication().getClass());
        ApolloCallBack callback = NaviBusinessBridge.getApolloCallBack();
        assertNotNull("the start-up left the engine without a toggle callback", callback);

        ApolloParams params = new ApolloParams();
        params.put("lane_level", 3);
        ApolloClient.setToggle("navi_lane_guidance", true, params);

        ApolloToggle toggle = callback.getToggle(utf8("navi_lane_guidance"));
        assertTrue(toggle.allow());
        assertEquals(3, toggle.getExperiment().getParam(utf8("lane_level"), 0));
        assertFalse(callback.getToggle(utf8("navi_not_configured")).allow());
    }
}
