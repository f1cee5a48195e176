/*
 * Runs a SIP voice call through the calling service against a local DrtcSignalServer, whose
 * address and relay settings go into JVM-wide system properties before each test and are cleared
 * after it. startSdk initializes the singleton SDK and blocks until it reports code 0. recorder
 * turns four listener callbacks into short strings in the shared events list. waitFor pumps the
 * Robolectric main looper until a given event or server request shows up. One test walks connect,
 * DTMF and hang-up and checks the exact request order the server saw; the other aims the SDK at a
 * closed port and expects an asynchronous join failure that frees the SDK.
 */
package com.didichuxing.mlcp.drtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.comp.telecom.core.voip.DefaultCallingServiceListener;
import com.didichuxing.comp.telecom.core.voip.MainThreadCallingListener;
import com.didichuxing.mlcp.drtc.enums.DRTCJoinError;
import com.didichuxing.mlcp.drtc.enums.DRTCSvcState;
import com.didichuxing.mlcp.drtc.interfaces.CallingService;
import com.didichuxing.mlcp.drtc.interfaces.DrtcSDKInitializeListener;
import com.didichuxing.mlcp.drtc.server.DrtcSignalServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import callsession.VoipModel;
import session.CallInfo;

/**
 * A SIP voice call through the DRTC calling service (CallingServiceImpl -> CallSession), with the
 * VoIP component's main-thread listener, signalling to the local stand-in server (drtc.server).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    /**
     * A new server is made for each test and stopped in tearDown; the unreachable-server test
     * stops it early, so stop must tolerate being called twice.
     */
    private DrtcSignalServer server;
    /**
     * Copy-on-write, so the contains and stream checks in waitFor can iterate while a callback
     * appends, without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new DrtcSignalServer();
        // System properties are shared by the whole JVM, so each one set here is cleared in
        // tearDown, and the second test can swap drtc.server before startSdk.
        System.setProperty("drtc.server", server.url());
        System.setProperty("drtc.relay", "127.0.0.1:3478");
        System.setProperty("drtc.relay.user", "fleet");
        System.setProperty("drtc.relay.password", "secret");
    }

    @After
    public void tearDown() {
        // Clearing the properties keeps a later test in the same JVM from inheriting this test's
        // server address or relay settings.
        server.stop();
        System.clearProperty("drtc.server");
        System.clearProperty("drtc.relay");
        System.clearProperty("drtc.relay.user");
        System.clearProperty("drtc.relay.password");
    }

    @Test
    public void aCallConnectsSendsDtmfAndHangsUp() {
        // Each test uses its own callId, 4711 here and 4713 in the failure test.
        CallingService service = startSdk("4711");
        service.addListener(recorder());
        // The callee is a SIP URI; the server later records it as "call sip:bob@pbx", and the
        // caller name turns up in "register alice".
        CallInfo info = new Gson().fromJson(
                "{\"caller\":\"alice\",\"uid\":\"u1\",\"callee\":\"sip:bob@pbx\",\"associate_data\":\"order-9\"}", CallInfo.class);

        // A return of 0 only means the join was accepted; the connection completes later, so the
        // connected event has to be awaited.
        assertEquals(0, service.joinRTCSession(info));
        waitFor(() -> events.contains("connected"));
        assertEquals(DRTCSvcState.inCall, DrtcSDK.getSDKSvcStatus());
        // Checked without waiting, so the feed callback must already be delivered by the time
        // connected is seen.
        assertTrue(events.contains("feed fs 1"));
        // One call at a time: a second join while this one runs is refused.
        assertEquals(DRTCJoinError.IN_CALLING.getJoinError(), service.joinRTCSession(info));

        // DTMF is sent asynchronously; waiting for the server to log it keeps the hangup from
        // overtaking it in the ordered request list checked below.
        service.sendDTMF("5");
        waitFor(() -> server.requests().contains("dtmf_info 5"));
        // leaveRTCSession returns 0 at once, while teardown finishes later and is signalled by
        // onSessionDestroy.
        assertEquals(0, service.leaveRTCSession());
        waitFor(() -> events.contains("destroyed"));

        // An exact list comparison, so any extra, missing or reordered signalling request fails
        // the test.
        assertEquals(Arrays.asList("create", "attach janus.plugin.sip", "register alice", "call sip:bob@pbx",
                "dtmf_info 5", "hangup", "destroy"), server.requests());
        // After the session is destroyed the SDK must report that it is no longer in use.
        assertFalse(DrtcSDK.SDKOnUsing());
    }

    @Test
    public void anUnreachableSignalServerFailsTheJoinAndFreesTheSdk() throws Exception {
        // The server is stopped first, so the freshly freed port from freePort has nothing
        // listening on it.
        server.stop();
        System.setProperty("drtc.server", "ws://127.0.0.1:" + freePort());
        CallingService service = startSdk("4713");
        service.addListener(recorder());
        CallInfo info = new Gson().fromJson("{\"caller\":\"alice\",\"uid\":\"u1\",\"callee\":\"sip:bob\"}", CallInfo.class);

        // The join is still accepted with 0; the connection failure arrives later through
        // onJoinFailed, whose message is not checked.
        assertEquals(0, service.joinRTCSession(info));
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith("failed")));
        assertFalse(DrtcSDK.SDKOnUsing());
    }

    /**
     * result is a one-element array so the anonymous listener can write to it; it starts at -1,
     * and any code other than 0 leaves waitFor to time out after 10 s.
     */
    private CallingService startSdk(String callId) {
        Context context = RuntimeEnvironment.getApplication();
        DrtcSDK sdk = DrtcSDK.getInstance("fleet");
        int[] result = {-1};
        VoipModel model = new Gson().fromJson("{\"callId\":\"" + callId + "\",\"token\":\"t1\"}", VoipModel.class);
        sdk.initializeSDK(context, new DrtcSDKInitializeListener() {
            @Override
            public void onSDKInitializeResult(int code) {
                result[0] = code;
            }

            @Override
            public void onSDKReleased() {
            }

            @Override
            public void onSDKLogMessage(String message) {
            }
        }, model);
        // The calling service is fetched only after initialization has reported success.
        waitFor(() -> result[0] == 0);
        return sdk.getCallingService();
    }

    /**
     * Only the four overridden callbacks are recorded; callbacks that reach the main looper run
     * when waitFor idles it on the test thread.
     */
    private MainThreadCallingListener recorder() {
        return new MainThreadCallingListener(new DefaultCallingServiceListener() {
            @Override
            public void onConnectEstablish(boolean success, int code) {
                events.add("connected");
            }

            @Override
            public void onNewRemoteFeedWithCount(String uid, BigInteger id, int count) {
                // Produces strings such as "feed fs 1", built from the uid and the feed count.
                events.add("feed " + uid + " " + count);
            }

            @Override
            public void onJoinFailed(String message) {
                events.add("failed " + message);
            }

            @Override
            public void onSessionDestroy() {
                events.add("destroyed");
            }
        });
    }

    /**
     * Port 0 makes the OS pick a free ephemeral port, and try-with-resources closes the socket
     * before returning, so the port is free but unbound.
     */
    private static int freePort() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Polls every 10 ms for up to 10 s and idles the main looper on each pass so posted callbacks
     * run; the condition is checked before the deadline, so a condition met on the last pass still
     * passes.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError, so it fails the test instead of
                // being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
