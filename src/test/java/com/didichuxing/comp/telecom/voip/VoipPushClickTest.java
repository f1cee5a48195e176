package com.didichuxing.comp.telecom.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.VoipManager;
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

import app.ui2.MessageProxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import voip.tip.EventReporter;

/**
 * A tapped VoIP push reaches the call module through the app's MessageService (the SPI table's
 * VoipComponentImpl), which starts the VoIP SDK once with the app as its host: the module's own
 * events then go out through the app's analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipPushClickTest {

    /** The push carries a call id, so it leaves a ringing call: end it. */
    @After
    public void endThePushedCall() {
        if (CallManager.getInstance().getCurrentCall() instanceof VoipAudioCall) {
            ((VoipAudioCall) CallManager.getInstance().getCurrentCall()).hangUp();
        }
    }

    @Test
    public void aPushClickStartsTheVoipModuleWithTheAppAsHost() {
        MessageProxy.getInstance().show(RuntimeEnvironment.getApplication(), "{\"call_id\":\"c1\"}");

        assertTrue(VoipManager.getInstance().isInitialized());
        assertEquals(3, VoipManager.getInstance().getConfig().getType());
        assertEquals("https://voip.example", VoipManager.getInstance().getConfig().getEndpointProvider().getServerUrl());

        EventReporter.report("tech_voip_test_event", "busy", null);
        // Start-up may log its own events meanwhile: take the last event of this id.
        Map<String, Object> event = null;
        for (Map<String, Object> e : Omega.recentEvents()) {
            if ("tech_voip_test_event".equals(e.get("eventId"))) {
                event = e;
            }
        }
        assertNotNull(event);
        assertEquals("busy", event.get("msg"));
    }

    @Test
    public void theVoipModuleIsToldTheDriversLanguage() {
        MessageProxy.getInstance().show(RuntimeEnvironment.getApplication(), "{\"call_id\":\"c2\"}");

        assertEquals(LanguageManager.getInstance().getLanguageTag(),
                VoipManager.getInstance().getConfig().getAppInfoProvider().getLanguage());
    }
}
