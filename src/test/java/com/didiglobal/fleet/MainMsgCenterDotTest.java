/*
 * Builds the home page with a saved session and checks that the unread red dot starts hidden. It
 * then feeds a push through PushMessageDispatcher as raw bytes, the same way an incoming push is
 * received. The payload is a serialized protobuf CommonMsgReq carrying a type code and a JSON
 * message body. The test polls until the dot shows, then clicks the entry and expects the group
 * list screen to start.
 */
package com.didiglobal.fleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;
import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's message-center entry: with no unread message its red dot is hidden; a
 * message-center push that arrives while the page is up is stored and lights the dot; tapping the
 * entry opens the message-center group list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMsgCenterDotTest {

    @Test
    public void aPushedMessageLightsTheDotAndTheEntryOpensTheMessageCenter() throws Exception {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();
        // The session is saved before the page is built, so the home page starts logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = main.findViewById(R.id.msg_unread_red_dot_icon);
        assertEquals(View.GONE, dot.getVisibility());

        // The JSON body holds the group type, message id, send time, group title and the message's
        // title and content, all as one string field of the request.
        PushMessageDispatcher.dispatchPayload(new CommonMsgReq.Builder().recommond_type(1004)
                .recommond_msg("{\"group_type\":\"system\",\"message_id\":\"m-9\",\"send_time\":1700000000,\"group\":{\"title\":\"Sistema\"},"
                        + "\"message\":{\"title\":\"Nuevo aviso\",\"content\":\"Revisa tus documentos\"}}")
                .build().toByteArray());
        // Polls for up to 40 rounds of 50 ms, about two seconds, draining the looper each round
        // and stopping once the dot is visible; the assertion after the loop reports a timeout.
        for (int i = 0; i < 40 && dot.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The click happens on the entry layout, not on the dot, and the started intent must name
        // the group list activity.
        main.findViewById(R.id.msg_center_entrance_layout).performClick();
        assertEquals(MsgCenterGroupListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
