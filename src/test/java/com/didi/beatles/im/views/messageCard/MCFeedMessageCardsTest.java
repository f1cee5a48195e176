/*
 * Binds JSON content to the two operation card views, MCFeedMessageOneV2 and MCFeedMessageTwoV2,
 * and taps them while a Skips subscriber records each IMSkipToMainActivityEvent on the default
 * EventBus. A live card hands its action URL to the chat through that event. A card whose overTime
 * has passed shows its cover and a toast instead of posting anything.
 */
package com.didi.beatles.im.views.messageCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.event.IMSkipToMainActivityEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MCFeedMessageCardsTest {

    public static class Skips {
        final List<String> urls = new ArrayList<>();

        @Subscribe
        public void on(IMSkipToMainActivityEvent e) {
            urls.add(e.url);
        }
    }

    private static IMMessage message(String content) {
        IMMessage m = new IMMessage();
        m.setContent(content);
        return m;
    }

    @Test
    public void operationCardsShowTheirContentAndHandTheActionToTheChatUnlessExpired() {
        Application app = RuntimeEnvironment.getApplication();
        IMContextInfoHelper.init(app);
        MessageAdapter adapter = new MessageAdapter(new IMCustomContext(new IMSession()));
        Skips skips = new Skips();
        EventBus.getDefault().register(skips);
        try {
            MCFeedMessageOneV2 one = new MCFeedMessageOneV2(app, adapter);
            one.setMessage(message("{\"title\":\"Bonus\",\"content\":\"Earn {R$ 10} today\",\"action\":\"fleet://bonus\",\"luncherMode\":1}"));
            // The braces in the content are dropped from the shown body.
            assertEquals("Earn R$ 10 today", ((TextView) one.findViewById(R.id.mc_card_body)).getText().toString());
            // The date row is hidden when the content carries no date.
            assertEquals(View.GONE, one.findViewById(R.id.mc_card_date).getVisibility());
            ((View) one.findViewById(R.id.mc_card_title).getParent().getParent()).performClick();
            // The tap on the view two levels above the title posts exactly one skip, carrying the
            // action URL.
            assertEquals(1, skips.urls.size());
            assertEquals("fleet://bonus", skips.urls.get(0));

            // template 2, expired long ago: covered, and a tap only explains it
            MCFeedMessageTwoV2 two = new MCFeedMessageTwoV2(app, adapter);
            two.setMessage(message("{\"type\":1,\"template\":2,\"title\":\"Old\",\"action\":\"fleet://old\",\"luncherMode\":1,\"image\":\"https://img.example/a.png\",\"overTime\":1}"));
            assertEquals(View.VISIBLE, two.findViewById(R.id.mc_card_overtime_cover).getVisibility());
            ((View) two.findViewById(R.id.mc_card_img_wrap).getParent()).performClick();
            // Still one URL, because the expired card posted no event.
            assertEquals(1, skips.urls.size());
            assertTrue(ShadowToast.shownToastCount() > 0);
        } finally {
            // Unregistered in finally so this subscriber does not outlive the test on the shared
            // bus.
            EventBus.getDefault().unregister(skips);
        }
    }
}
