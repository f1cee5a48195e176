/*
 * Each test builds a CommonMsgReq protobuf with a message type and a JSON text, and hands its
 * bytes to PushMessageDispatcher.dispatchPayload. It then watches for the effect: a toast, a
 * posted notification, the message center count, a request to a local server, or the current call
 * and a started activity. Work finished off the test thread is awaited by loops that idle the main
 * looper and sleep. The After hook resets state that outlives a test: the server property, the
 * server, and a VoIP call left on the CallManager singleton.
 */
package com.didiglobal.driver.core.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipBusinessActivity;
import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall;
import com.didiglobal.comp.msgcenter.MsgCenterManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push job's common messages, as PushMessageRouter's common-message receiver hands their
 * protobuf payload on: type 300 shows its text as a toast (and speaks its tts); type 60, with
 * the app in the background, becomes a notification carrying its text; type 1004 goes to its
 * Speaker (CommonMsgPusher), which stores the message for the message center and notifies;
 * type 22 asks for the app's config again; type 6001, a VoIP link push, rings the call it names
 * and opens the call page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageDispatcherTest {

    /**
     * Only the config test sets this field; every other test leaves it null.
     */
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
        // The VoIP test leaves its call as the singleton's current call. Hanging it up here keeps
        // that call from carrying over into later tests.
        if (CallManager.getInstance().getCurrentCall() instanceof VoipAudioCall) {
            ((VoipAudioCall) CallManager.getInstance().getCurrentCall()).hangUp();
        }
    }

    /**
     * Encodes one common message, with the type and message fields spelled as the protobuf builder
     * names them, into the bytes dispatchPayload takes.
     */
    private static byte[] push(int type, String msg) {
        return new CommonMsgReq.Builder().recommond_type(type).recommond_msg(msg).build().toByteArray();
    }

    @Test
    public void aTtsPushShowsItsText() {
        // The text and tts are the same string, and only the toast text is checked here, not
        // speech.
        PushMessageDispatcher.dispatchPayload(push(300, "{\"text\":\"Recoge al pasajero\",\"tts\":\"Recoge al pasajero\",\"tts_priority\":2}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recoge al pasajero", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticePushInTheBackgroundBecomesANotification() throws Exception {
        PushMessageDispatcher.dispatchPayload(push(60, "{\"text\":\"Cuenta verificada\"}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from the scheduler's worker thread.
        for (int i = 0; i < 40 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After up to 40 rounds of 50 ms, exactly one notification must exist, and its ticker text
        // must carry the push's text field.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("Cuenta verificada", String.valueOf(all.get(0).tickerText));
    }

    @Test
    public void aMessageCenterPushIsStoredAndNotified() throws Exception {
        // The count is taken first so the check is relative, because the singleton may already
        // hold messages from earlier tests.
        int before = MsgCenterManager.getInstance().getCount();
        PushMessageDispatcher.dispatchPayload(push(1004, "{\"group_type\":\"system\",\"message_id\":\"m-1\","
                + "\"send_time\":1700000000,\"group\":{\"title\":\"Sistema\"},"
                + "\"message\":{\"title\":\"Pago recibido\",\"content\":\"Tu pago semanal llego\"}}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 40 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(before + 1, MsgCenterManager.getInstance().getCount());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        // The notification title comes from message.title, not from the group title "Sistema".
        assertEquals("Pago recibido", String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void aConfigPushAsksForTheConfigAgain() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records only the path, then answers 200 with no body (length -1) and closes,
        // since only whether the config path was requested matters.
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        PushMessageDispatcher.dispatchPayload(push(22, "{}"));
        // Waits up to 60 rounds of 50 ms (about 3 seconds) for /common/getConfig. Any other paths
        // requested along the way are recorded but do not end the wait.
        for (int i = 0; i < 60 && !paths.contains("/common/getConfig"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The recorded path list serves as the failure message, showing what was requested
        // instead.
        assertTrue(paths.toString(), paths.contains("/common/getConfig"));
    }

    @Test
    public void aVoipLinkPushOpensTheRingingCall() {
        PushMessageDispatcher.dispatchPayload(push(6001, "{\"call_id\":\"c6001\",\"nick_name\":\"Ana\"}"));
        // One idle is the only wait, so the call has to be set and the call page started on the
        // main thread by the time that idle finishes.
        shadowOf(Looper.getMainLooper()).idle();
        // The current call must be a VoipAudioCall; a different type would fail the cast. Its id
        // must be the call_id from the payload.
        assertEquals("c6001", ((VoipAudioCall) CallManager.getInstance().getCurrentCall()).callId());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(VoipBusinessActivity.class.getName(), page.getComponent().getClassName());
    }
}
