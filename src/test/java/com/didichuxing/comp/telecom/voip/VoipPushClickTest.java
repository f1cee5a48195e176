package com.didichuxing.comp.telecom.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.comp.telecom.core.VoipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui2.MessageProxy;

/** A VoIP push handed to the app's MessageService (SPI) brings up the VoIP SDK with the app's config. */
@RunWith(RobolectricTestRunner.class)
public class VoipPushClickTest {

    @Test
    public void aPushClickInitialisesVoipOnceWithTheDriverConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(VoipManager.getInstance().isInitialized());

        MessageProxy.getInstance().show(app, "{\"call_id\":\"c1\"}");

        VoipManager voip = VoipManager.getInstance();
        assertTrue(voip.isInitialized());
        VoipManager.Config2 config = voip.getConfig();
        assertEquals(3, config.getType());
        assertEquals("https://voip.example", config.getEndpointProvider().getServerUrl());
        assertEquals(1, config.getHost().getVersionCode());

        // A link push later keeps the SDK and its config as they are.
        MessageProxy.getInstance().dismiss(app, "{\"call_id\":\"c2\"}");
        assertSame(config, VoipManager.getInstance().getConfig());
    }
}
