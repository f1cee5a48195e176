/*
 * Drives WhiteNotifyView's custom in-app notification with a fake callback that records each call
 * as a short string in events, so the order of send, dismiss and keep requests can be compared
 * with a list. The first test builds the view with two quick replies and taps the reply button. It
 * then lays the view out so the RecyclerView creates its rows, taps two replies and advances the
 * main looper. The second test marks a message as failed and checks the failure title and content
 * with the quick-reply area hidden. It then checks that the same message with the failure cleared
 * is no longer taken over.
 */
package com.didi.beatles.im.views.notifyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.style.custom.IMNotifyCusView;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The in-app notification of an IM message: quick replies in the background, the failure of a send. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNotifyViewTest {

    /**
     * Filled by callback in call order; JUnit creates a new test instance for each test method, so
     * every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final IMNotifyCusView.IMNotifyCusCallBack callback = new IMNotifyCusView.IMNotifyCusCallBack() {
        @Override
        public void cusSendMessage(IMMessage msg, String text) {
            events.add("send " + text);
        }

        @Override
        public void cusDismissAndRemoveLifecycleObserver(int delayTime) {
            events.add("dismiss");
        }

        @Override
        public void cusRequestCancelDismissTask() {
            events.add("keep");
        }
    };

    /**
     * The title and push content set here are the texts the view is expected to show; business id
     * 1 is one that useCustomNotifyView accepts without a failed send.
     */
    private static IMMessage message() {
        IMMessage msg = new IMMessage();
        msg.setBusinessId(1);
        msg.setSenderUid(42);
        msg.setTitle("Ana");
        msg.setPushContent("Where are you?");
        return msg;
    }

    @Test
    public void aBackgroundMessageOffersQuickRepliesAndSendsThePickedOne() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        IMMessage msg = message();
        WhiteNotifyView notify = new WhiteNotifyView();
        assertTrue(notify.useCustomNotifyView(msg));

        // The reply list is wrapped in a new ArrayList, which gives the view a resizable list,
        // unlike Arrays.asList alone; the two true flags are passed as the method takes them.
        View view = notify.getCustomNotifyView(app, msg, true, true,
                new ArrayList<>(Arrays.asList("On my way", "Arriving now")), callback);
        assertEquals("Ana", ((TextView) view.findViewById(R.id.im_title)).getText().toString());
        assertEquals("Where are you?", ((TextView) view.findViewById(R.id.im_content)).getText().toString());

        // The reply button's click goes through NotifyClickListener to handleReplyClick.
        view.findViewById(R.id.reply_area).performClick();
        // Opening the replies marks the message read and asks the host to cancel its pending
        // dismiss, which the callback records as keep.
        assertTrue(msg.isRead());
        assertEquals(View.GONE, view.findViewById(R.id.reply_area).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.reply_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.reply_footer_tv).getVisibility());
        assertEquals(Arrays.asList("keep"), events);

        // Measuring at 1080 pixels wide with unbounded height and then laying out makes the
        // RecyclerView create its rows; without layout it has no children and getChildAt would
        // return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Child 1 is the second reply, so the text reported to cusSendMessage is Arriving now.
        list.getChildAt(1).performClick();
        // A second tap is not reported: each reply list sends one reply.
        list.getChildAt(0).performClick();
        // Advances the main looper by one second so that any delayed work following the send runs
        // before events is checked.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("keep", "send Arriving now", "dismiss"), events);
    }

    @Test
    public void aFailedSendShowsTheFailureAndNoReplies() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        IMMessage msg = message();
        // Business 7 is taken over here only because the send failed, as the last assertion shows
        // when the failure is cleared; the failure content replaces the push content.
        msg.setBusinessId(7);
        msg.setSendFailed(true);
        msg.setFailedContent("Not sent: Where are you?");
        WhiteNotifyView notify = new WhiteNotifyView();
        assertTrue(notify.useCustomNotifyView(msg));

        View view = notify.getCustomNotifyView(app, msg, true, true, new ArrayList<>(Arrays.asList("On my way")), callback);
        assertEquals(app.getString(R.string.im_float_widow_send_failed_title),
                ((TextView) view.findViewById(R.id.im_title)).getText().toString());
        assertEquals("Not sent: Where are you?", ((TextView) view.findViewById(R.id.im_content)).getText().toString());
        // The quick-reply section stays hidden for a failed send even though a reply list is
        // passed in.
        assertEquals(View.GONE, view.findViewById(R.id.im_float_quick_reply).getVisibility());

        // Another business's message that sent fine keeps the module's own notification.
        msg.setSendFailed(false);
        assertFalse(notify.useCustomNotifyView(msg));
    }
}
