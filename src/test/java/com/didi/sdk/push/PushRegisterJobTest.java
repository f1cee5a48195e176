package com.didi.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okio.ByteString;

/**
 * The PushRegister start-up job: once the app has started, an app push the push connection
 * delivers (a common message carrying a text to show) reaches the app's message handling and is
 * shown to the driver.
 */
// Own sandbox (instrumentedPackages): the push router and the push core's listeners live once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.sdk.dpush"})
public class PushRegisterJobTest {

    @Test
    public void aCommonPushFromTheConnectionIsShownToTheDriver() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        byte[] common = new CommonMsgReq.Builder().recommond_type(300)
                .recommond_msg("{\"text\":\"Documento aprobado\",\"tts\":\"\"}").build().toByteArray();
        byte[] push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common)).build().toByteArray();
        PushMessageDispatcher.getInstance().dispatch(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[0], push);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Documento aprobado", ShadowToast.getTextOfLatestToast());
    }
}
