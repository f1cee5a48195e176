/*
 * Drives the VoIP bridge as a page would. Each native method is called through the web view's
 * JavaScript bridge with a callback id. The page's answers come back as evaluated scripts, and the
 * local signal server logs each signalling request. setUp starts the server, points the SDK at it
 * and the relay through system properties, and runs FusionInit to register the module. Each test
 * then calls methods and uses pumpUntil to run main-thread tasks one at a time, recording every
 * new script, until the expected scripts and server requests appear. tearDown clears the
 * properties again.
 */
package com.didichuxing.mlcp.drtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.mlcp.drtc.server.DrtcSignalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.startup.FusionInit;

/**
 * A page places a voice call through the VoIP bridge that the Fusion init job registers: callout,
 * mute, DTMF and hangup, with signalling to the local stand-in server (drtc.server).
 */
@RunWith(RobolectricTestRunner.class)
public class DRTCVOIPJSBridgeModuleTest {
    /**
     * One argument object for callout; its caller and callee show up in the server log as
     * "register driver-7" and "call sip:rider@pbx".
     */
    private static final String CALL = "[{\"appID\":\"fleet\",\"drtcVoipModel\":{\"callId\":\"5001\",\"token\":\"t1\"},"
            + "\"drtcSIPModel\":{\"caller\":\"driver-7\",\"uid\":\"u7\",\"callee\":\"sip:rider@pbx\"}}]";

    private DrtcSignalServer server;
    private FusionWebView webView;
    private final List<String> scripts = new ArrayList<>();
    /**
     * Only the last evaluated script is visible, so a script counts as new when it differs from
     * this one. Two identical scripts in a row are recorded once.
     */
    private String lastScript;

    @Before
    public void setUp() throws Exception {
        server = new DrtcSignalServer();
        // System properties are process-wide, so each one set here is cleared in tearDown.
        System.setProperty("drtc.server", server.url());
        System.setProperty("drtc.relay", "127.0.0.1:3478");
        System.setProperty("drtc.relay.user", "fleet");
        System.setProperty("drtc.relay.password", "secret");
        // Registers the bridge module under the name the first test checks.
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new FusionWebView(activity);
        activity.setContentView(webView);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("drtc.server");
        System.clearProperty("drtc.relay");
        System.clearProperty("drtc.relay.user");
        System.clearProperty("drtc.relay.password");
    }

    @Test
    public void aPageCallsMutesSendsDtmfAndHangsUp() {
        assertEquals(DRTCVOIPJSBridgeModule.class, FusionEngine.getModuleClass("DRTCVOIPJSBridgeModule"));
        // Microphone permission is granted before callout; without it the callout is refused with
        // errorCode 3 and nothing reaches the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        call("callout", CALL, "c1");
        // Both c1's success callback and the media-connected script must have appeared.
        pumpUntil(() -> seen("\"c1\",[{\"result\":true") && seen("onMediaConnected"));
        assertTrue(seen("\"errorCode\":0"));

        call("mute", "[{\"mute\":true}]", "c2");
        pumpUntil(() -> seen("\"c2\",[{\"result\":true}]"));
        call("dtmfCmd", "[{\"dtmf_code\":\"#\"}]", "c3");
        pumpUntil(() -> server.requests().contains("dtmf_info #"));
        call("hangup", "[{}]", "c4");
        pumpUntil(() -> seen("\"c4\",[{\"result\":true}]") && server.requests().contains("destroy"));

        // Register and call are the third and fourth requests the server logged.
        assertEquals("register driver-7", server.requests().get(2));
        assertEquals("call sip:rider@pbx", server.requests().get(3));
        assertTrue(server.requests().contains("hangup"));
        // After hangup the SDK reports it is no longer in use.
        assertFalse(DrtcSDK.SDKOnUsing());
    }

    @Test
    public void theCalleeHangingUpEndsTheCallOnThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call("callout", CALL, "c1");
        pumpUntil(() -> seen("onMediaConnected"));

        server.hangUpRemote();
        pumpUntil(() -> seen("onHangupByRemote") && server.requests().contains("destroy"));
        // A separate wait, because the SDK may report idle later than the destroy request reaches
        // the server.
        pumpUntil(() -> !DrtcSDK.SDKOnUsing());
    }

    @Test
    public void withoutTheMicrophoneTheCalloutIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        call("callout", CALL, "c1");
        pumpUntil(() -> seen("\"c1\",[{"));
        assertTrue(seen("\"errorCode\":3"));
        // Refused before any signalling: the server logged nothing.
        assertTrue(server.requests().isEmpty());
    }

    private void call(String method, String args, String callbackId) {
        // Arguments go as a JSON string; the callback id is what the reply script carries, as in
        // "\"c1\",[{".
        webView.getJavascriptBridge().invokeNativeMethod("DRTCVOIPJSBridgeModule", method, args, callbackId);
    }

    /**
     * Substring search over every recorded script, so partial JSON fragments match.
     */
    private boolean seen(String part) {
        for (String script : scripts) {
            if (script.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main thread's tasks one by one, keeping each script the page is given. */
    private void pumpUntil(BooleanSupplier condition) {
        // A 10-second wall-clock limit; on timeout the failure lists every script and server
        // request seen.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; page saw " + scripts + ", server saw " + server.requests());
            }
            // An idle looper can still get work from other threads, such as server replies, so the
            // loop sleeps 10 ms and checks again rather than spinning.
            if (looper.isIdle()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                continue;
            }
            // Running one task at a time lets each evaluated script be caught before the next one
            // replaces it.
            looper.runOneTask();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && !script.equals(lastScript)) {
                scripts.add(script);
                lastScript = script;
            }
        }
    }
}
