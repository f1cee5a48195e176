/*
 * Checks three bridge providers: ApolloSwitches reports its switches off until ApolloClient turns
 * the matching toggles on, OmegaBridgeReporter records push results as Omega events, and
 * LogcatLogSink writes lines to logcat, read back through Robolectric's ShadowLog.
 */
package app.bridge.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeProvidersTest {

    @Test
    public void switchesStayOffUntilTheConfigTurnsThemOn() {
        // The same instance answers true after the toggles are set, so each call consults the
        // current toggles rather than a value fixed at construction.
        ApolloSwitches switches = new ApolloSwitches();
        assertFalse(switches.isEnabled());
        assertFalse(switches.isReady());
        assertFalse(switches.isEnabled("tts_mute"));

        // The no-argument checks turn true after these two toggles are on; the named check follows
        // the toggle of that name.
        ApolloClient.setToggle(ApolloSwitches.NEW_HOME_STYLE, true, null);
        ApolloClient.setToggle(ApolloSwitches.DEFER_LINK, true, null);
        ApolloClient.setToggle("tts_mute", true, null);
        assertTrue(switches.isEnabled());
        assertTrue(switches.isReady());
        assertTrue(switches.isEnabled("tts_mute"));
    }

    @Test
    public void pushMessagesAreTrackedWithTheirTypeAndText() {
        new OmegaBridgeReporter().onResult(258, "{\"a\":1}");

        List<Map<String, Object>> events = Omega.recentEvents();
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals(OmegaBridgeReporter.EVENT_PUSH, last.get("eventId"));
        // The int type 258 is recorded as a long, so the expectation is 258L.
        assertEquals(258L, last.get("type"));
        assertEquals("{\"a\":1}", last.get("msg"));
    }

    @Test
    public void logLinesCarryTheirTagOrLevel() {
        LogcatLogSink sink = new LogcatLogSink();
        sink.logWithTag("CountryCode", "code=BR");
        sink.logLevel(258, "hello");

        assertEquals("code=BR", ShadowLog.getLogsForTag("CountryCode").get(0).msg);
        // Without a tag, logLevel writes under LogcatLogSink.TAG and prefixes the message with its
        // level in brackets.
        assertEquals("[258] hello", ShadowLog.getLogsForTag(LogcatLogSink.TAG).get(0).msg);
    }
}
