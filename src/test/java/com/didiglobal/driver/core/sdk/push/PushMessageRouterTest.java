/*
 * Drives the push dispatcher with a built app push message and checks what it broadcasts locally
 * on "msg_action_announce". receive registers a capturing receiver, builds a PushMsg from a
 * subtype and payload, and calls the dispatcher's non-public dispatch by reflection. It then
 * drains the main looper so the broadcast is delivered. Each test reads the last captured intent
 * and checks the msg_pay flag. It also checks that the protobuf bytes parse back to a BinaryMsg
 * with the same payload.
 */
package com.didiglobal.driver.core.sdk.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushMessageDispatcher;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * The driver's pay and broadcast pushes, as the push connection hands them to the dispatcher: the
 * receivers the PushRegister init job registers (PushMessageRouter) announce the message inside the
 * app (msg_action_announce, the whole BinaryMsg), marking only the pay subtype as pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageRouterTest {

    /**
     * Filled by the receiver that receive registers; read only after receive has idled the main
     * looper, so tests look at the newest entry.
     */
    private final List<Intent> announced = new ArrayList<>();

    private void receive(PushMessageType subtype, byte[] payload) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("msg_action_announce"));
        // The subtype's numeric value goes in the type field and the payload is wrapped as a
        // ByteString; both are expected back unchanged inside the announced BinaryMsg.
        PushMsg push = new PushMsg.Builder().type(subtype.getValue()).payload(ByteString.of(payload)).build();
        // dispatch is looked up by its exact (int, byte[], byte[]) signature and opened with
        // setAccessible; renaming it or changing its parameters fails here at run time with
        // NoSuchMethodException, not at compile time.
        Method dispatch = PushMessageDispatcher.class.getDeclaredMethod("dispatch", int.class, byte[].class, byte[].class);
        dispatch.setAccessible(true);
        // The first argument marks an app push request, the second byte array is passed empty, and
        // the serialized PushMsg is the third.
        dispatch.invoke(PushMessageDispatcher.getInstance(), MsgType.kMsgTypeAppPushMessageReq.getValue(),
                new byte[0], push.toByteArray());
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so without
        // this idle the announced list would still be empty.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPayPushIsAnnouncedAsPay() throws Exception {
        receive(PushMessageType.kPushMessageTypeDriverMsgPayReq, new byte[]{1, 2, 3});
        assertFalse(announced.isEmpty());
        Intent intent = announced.get(announced.size() - 1);
        // The default is false, so a missing msg_pay extra fails the check instead of passing it.
        assertTrue(intent.getBooleanExtra("msg_pay", false));
        // The extra holds a whole serialized BinaryMsg; parsing it back with Wire shows that both
        // the type and the payload survived the routing.
        BinaryMsg msg = new Wire().parseFrom(intent.getByteArrayExtra("msg_extra_protobuf_bytes"), BinaryMsg.class);
        assertEquals(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue(), msg.type.intValue());
        assertArrayEquals(new byte[]{1, 2, 3}, msg.payload.toByteArray());
    }

    @Test
    public void aBroadcastPushIsAnnouncedAsNotPay() throws Exception {
        receive(PushMessageType.kPushMessageTypeDriverMsgBroadcastReq, new byte[]{4, 5});
        assertFalse(announced.isEmpty());
        Intent intent = announced.get(announced.size() - 1);
        // The default is true here, so only an explicit false value passes.
        assertFalse(intent.getBooleanExtra("msg_pay", true));
        BinaryMsg msg = new Wire().parseFrom(intent.getByteArrayExtra("msg_extra_protobuf_bytes"), BinaryMsg.class);
        assertArrayEquals(new byte[]{4, 5}, msg.payload.toByteArray());
    }
}
