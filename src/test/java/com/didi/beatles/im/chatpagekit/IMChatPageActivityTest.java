/*
 * Opens IMChatPageActivity the way IMEngine starts it, from an IMBusinessParam with a session id
 * and a peer name, then checks the title and a send. The send has no server to reach, so the
 * message is kept in the adapter flagged as failed and a toast reports it. A session id of 0 makes
 * the page finish during setup.
 */
package com.didi.beatles.im.chatpagekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.chatpagekit.view.IMChatPageActivity;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The IM chat page: opening a chat shows its session; with no IM server a sent text fails visibly. */
@RunWith(RobolectricTestRunner.class)
public class IMChatPageActivityTest {

    /**
     * Sets only the session id and peer name, and returns the intent Robolectric recorded in place
     * of opening the page.
     */
    private static Intent openChat(long sessionId) {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        IMBusinessParam param = new IMBusinessParam();
        param.setSessionId(sessionId);
        param.setPeerUserName("Ana");
        IMEngine.startChatDetailActivity(app, param);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aChatShowsItsSessionAndASendWithoutServerIsMarkedNotSent() {
        Intent intent = openChat(42L);
        assertEquals(IMChatPageActivity.class.getName(), intent.getComponent().getClassName());
        IMChatPageActivity page = Robolectric.buildActivity(IMChatPageActivity.class, intent).setup().get();
        // Idling runs what the page posts while starting, before the title is read.
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertEquals("Ana", ((TextView) page.findViewById(R.id.imchat_title)).getText().toString());

        ((TextView) page.findViewById(R.id.imchat_input)).setText("On my way");
        page.findViewById(R.id.imchat_send).performClick();
        ShadowLooper.idleMainLooper();

        // The adapter's list holds the sent text even though sending failed.
        List<IMMessage> messages = page.getChatPageController().getMessageAdapter().getMessages();
        assertEquals(1, messages.size());
        assertEquals("On my way", messages.get(0).getContent());
        assertTrue(messages.get(0).getSendFailed());
        assertEquals("IM service unavailable", ShadowToast.getTextOfLatestToast());
        RecyclerView list = page.findViewById(R.id.imchat_message_list);
        // A RecyclerView makes no rows until it is measured and laid out. A fixed 1000 by 1000
        // pass creates the first row, so its status view can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imchat_message_status).getVisibility());
        // The input is cleared after the send even though it did not go through.
        assertEquals("", ((TextView) page.findViewById(R.id.imchat_input)).getText().toString());
    }

    @Test
    public void aChatWithoutSessionIdClosesAtOnce() {
        IMChatPageActivity page = Robolectric.buildActivity(IMChatPageActivity.class, openChat(0L)).setup().get();
        assertTrue(page.isFinishing());
    }
}
