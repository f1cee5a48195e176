/*
 * Checks that the callback NaviCallbackRegistrar.register installs on NaviBusinessBridge answers
 * the engine's byte-array toggle lookups from the toggles set in ApolloClient. Each test either
 * sets a toggle with parameters and then registers, or builds an ApolloParamBridge directly. Names
 * travel as UTF-8 bytes, and every getParam call passes a default that comes back when the key is
 * absent.
 */
package apollo.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.fenrano.navigation.jni.swig.ApolloCallBack;
import com.fenrano.navigation.jni.swig.ApolloExperiment;
import com.fenrano.navigation.jni.swig.ApolloToggle;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The navigation engine reads the app's remote-config toggles through the callback the app registers. */
public class NaviCallbackRegistrarTest {

    /**
     * Toggle and parameter names reach the engine as byte arrays, so each lookup encodes its key
     * as UTF-8 here.
     */
    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void theEngineSeesAToggleAndItsExperimentParameters() {
        ApolloParams params = new ApolloParams();
        params.put("reroute_interval", 15);
        params.put("voice", "female");
        // The toggle is set in ApolloClient before the callback is fetched, so the lookup below
        // finds it with both parameters.
        ApolloClient.setToggle("navi_fast_reroute", true, params);

        NaviCallbackRegistrar.register();
        ApolloCallBack callback = NaviBusinessBridge.getApolloCallBack();
        ApolloToggle toggle = callback.getToggle(utf8("navi_fast_reroute"));

        assertTrue(toggle.allow());
        ApolloExperiment experiment = toggle.getExperiment();
        assertEquals(15, experiment.getParam(utf8("reroute_interval"), 0));
        assertEquals("female", experiment.getParam(utf8("voice"), "male"));
        // Key "missing" was never put, so the default 2.5f comes back unchanged; the delta 0f
        // demands an exact match.
        assertEquals(2.5f, experiment.getParam(utf8("missing"), 2.5f), 0f);
    }

    @Test
    public void anExperimentWithoutParametersAnswersTheEnginesDefaults() {
        // A bridge built over null params stands for an experiment with no parameters, so each
        // lookup yields the caller's default.
        ApolloExperiment experiment = new ApolloParamBridge(null);

        assertEquals(15, experiment.getParam(utf8("reroute_interval"), 15));
        assertEquals(2.5f, experiment.getParam(utf8("ratio"), 2.5f), 0f);
    }

    @Test
    public void anUnknownToggleIsOffAndANullNameGivesNoToggle() {
        NaviCallbackRegistrar.register();
        ApolloCallBack callback = NaviBusinessBridge.getApolloCallBack();

        assertFalse(callback.getToggle(utf8("navi_never_configured")).allow());
        // A null name yields no toggle at all, while an unknown name yields a toggle whose allow
        // is false.
        assertNull(callback.getToggle(null));
    }
}
