package com.didi.payment.diff_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushMessageDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import events.InnerMessageEvent;
import events.TextEvent;
import okio.ByteString;

/**
 * The wallet's push listener, registered by the app's wallet init job (WalletInitializer, run when
 * the application is created): a common-message push of business type 270 reaches the wallet as
 * EventBus events.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWalletPushTest {

    public static class Inbox {
        final List<String> inner = new ArrayList<>();

        @Subscribe
        public void onInner(InnerMessageEvent event) {
            inner.add(event.getMessage());
        }
    }

    private final Inbox inbox = new Inbox();

    @Before
    public void listen() {
        EventBus.getDefault().removeStickyEvent(TextEvent.class);
        EventBus.getDefault().register(inbox);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(inbox);
    }

    /** What the push connection hands the dispatcher for an app push carrying a common message. */
    private static void receive(int businessType, String message) throws Exception {
        CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(businessType).recommond_msg(message).build();
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common.toByteArray())).build();
        Method dispatch = PushMessageDispatcher.class.getDeclaredMethod("dispatch", int.class, byte[].class, byte[].class);
        dispatch.setAccessible(true);
        dispatch.invoke(PushMessageDispatcher.getInstance(), MsgType.kMsgTypeAppPushMessageReq.getValue(),
                new byte[0], push.toByteArray());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aWalletPushBecomesTheWalletsInnerMessageAndText() throws Exception {
        receive(270, "{\"inner_message\":\"balance_changed\",\"text\":\"You received R$ 10\"}");
        // The push registry outlives one application in a test run, so each created application
        // has added its listener: every delivery carries the wallet's message.
        assertFalse(inbox.inner.isEmpty());
        for (String message : inbox.inner) {
            assertEquals("balance_changed", message);
        }
        TextEvent text = EventBus.getDefault().getStickyEvent(TextEvent.class);
        assertEquals("You received R$ 10", text.getText());
        assertEquals(1, text.getType());
    }

    @Test
    public void otherBusinessTypesAreNotTheWallets() throws Exception {
        receive(271, "{\"inner_message\":\"x\",\"text\":\"y\"}");
        assertEquals(0, inbox.inner.size());
        assertNull(EventBus.getDefault().getStickyEvent(TextEvent.class));
    }
}
