/*
 * Feeds raw push messages to the PushMessageDispatcher singleton and checks what ReceiveListener
 * subclasses registered with the DPushManager singleton receive. Each test follows the same order:
 * register, dispatch, let the delivery run, then assert. Main-thread listeners are run by idling
 * the main looper. Background listeners are awaited on a latch. Listeners are unregistered at the
 * end because the manager lives for the whole process and would otherwise keep test listeners for
 * later tests.
 */
package com.didi.sdk.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.dpush.ReceiveListener;
import com.didi.sdk.dpush.thread.ThreadMode;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Wire;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okio.ByteString;

/** Listeners registered with DPushManager (as PushModule and PushMessageRouter do) get the messages the push core dispatches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DPushDeliveryTest {

    /**
     * Wire value of the app-push message type; listeners of this type are also told apart by their
     * payload type.
     */
    private static final int APP_PUSH = MsgType.kMsgTypeAppPushMessageReq.getValue();

    /**
     * Keeps the last bytes delivered, so null afterwards means nothing arrived.
     */
    static class Recorder extends ReceiveListener {
        byte[] got;

        Recorder(int msgType, int payloadType) {
            super(msgType, payloadType);
        }

        @Override
        public void onReceive(byte[] data) {
            got = data;
        }
    }

    @Test
    public void anAppPushReachesTheListenerOfItsPayloadTypeAsABinaryMessage() throws Exception {
        // The two recorders share the message type and differ only in payload type, 4097 against
        // 4098.
        Recorder order = new Recorder(APP_PUSH, 4097);
        Recorder other = new Recorder(APP_PUSH, 4098);
        DPushManager.getInstance().register(order);
        DPushManager.getInstance().register(other);

        byte[] payload = {7, 8, 9};
        // The serialized PushMsg goes in as the third dispatch argument; the second is left empty.
        byte[] pushMsg = new PushMsg.Builder().type(4097).payload(ByteString.of(payload)).build().toByteArray();
        PushMessageDispatcher.getInstance().dispatch(APP_PUSH, new byte[0], pushMsg);
        // Runs the tasks queued on the main looper so a delivery posted there has happened before
        // got is read.
        ShadowLooper.idleMainLooper();

        // The listener does not get the raw PushMsg bytes but a BinaryMsg carrying the same type
        // 4097 and payload 7, 8, 9.
        BinaryMsg msg = new Wire().parseFrom(order.got, BinaryMsg.class);
        assertEquals(4097, msg.type.intValue());
        assertArrayEquals(payload, msg.payload.toByteArray());
        assertNull(other.got);
        // Unregistered so the singleton does not keep these recorders for later tests.
        DPushManager.getInstance().unregister(order);
        DPushManager.getInstance().unregister(other);
    }

    @Test
    public void anotherMessageTypeGoesByItsTypeAndStopsAfterUnregister() {
        int transRsp = MsgType.kMsgTypeTransRsp.getValue();
        // Payload type 0: for this message type delivery goes by the message type, and the bytes
        // arrive exactly as dispatched.
        Recorder rsp = new Recorder(transRsp, 0);
        DPushManager.getInstance().register(rsp);
        byte[] extra = {1, 2, 3};
        PushMessageDispatcher.getInstance().dispatch(transRsp, new byte[0], extra);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(extra, rsp.got);

        // Reset so the next check can only see a delivery made after unregister.
        rsp.got = null;
        DPushManager.getInstance().unregister(rsp);
        PushMessageDispatcher.getInstance().dispatch(transRsp, new byte[0], extra);
        ShadowLooper.idleMainLooper();
        assertNull(rsp.got);
    }

    @Test
    public void aListenerRegisteredTwiceStopsAfterOneUnregister() {
        int transRsp = MsgType.kMsgTypeTransRsp.getValue();
        Recorder rsp = new Recorder(transRsp, 0);
        DPushManager.getInstance().register(rsp);
        DPushManager.getInstance().register(rsp);
        // One unregister after two registers already leaves nothing delivered, so the second
        // register does not add a second entry.
        DPushManager.getInstance().unregister(rsp);
        PushMessageDispatcher.getInstance().dispatch(transRsp, new byte[0], new byte[]{1});
        ShadowLooper.idleMainLooper();
        assertNull(rsp.got);
    }

    @Test
    public void aBackgroundListenerThatThrowsDoesNotStopTheOthers() throws Exception {
        int transRsp = MsgType.kMsgTypeTransRsp.getValue();
        CountDownLatch got = new CountDownLatch(1);
        // BACKGROUND listeners run off the main thread, so this test waits on a latch instead of
        // idling the looper.
        ReceiveListener failing = new ReceiveListener(transRsp, 0, ThreadMode.BACKGROUND) {
            @Override
            public void onReceive(byte[] data) {
                throw new IllegalStateException("listener failed");
            }
        };
        ReceiveListener next = new ReceiveListener(transRsp, 0, ThreadMode.BACKGROUND) {
            @Override
            public void onReceive(byte[] data) {
                got.countDown();
            }
        };
        DPushManager.getInstance().register(failing);
        DPushManager.getInstance().register(next);
        PushMessageDispatcher.getInstance().dispatch(transRsp, new byte[0], new byte[]{4});
        // Waits at most five seconds and unregisters before asserting, so a failed delivery still
        // leaves the singleton clean.
        boolean delivered = got.await(5, TimeUnit.SECONDS);
        DPushManager.getInstance().unregister(failing);
        DPushManager.getInstance().unregister(next);
        assertTrue(delivered);
    }
}
