package com.didi.beatles.im.views.messagecenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMFeedMessage;
import com.didi.beatles.im.module.entity.IMSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MCListRowsTest {

    static class Store<T> implements MCListFeedVHolder.ExpandStateStore<T> {
        final Set<T> expanded = new HashSet<>();
        public boolean isExpanded(T o) { return expanded.contains(o); }
        public void expand(T o) { expanded.add(o); }
        public void collapse(T o) { expanded.remove(o); }
        public void clear() { expanded.clear(); }
    }

    @Test
    public void feedRowShowsTwoCardsThenAMoreRowThatOpensTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMContextInfoHelper.init(activity);
        List<IMFeedMessage> feed = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            IMFeedMessage m = new IMFeedMessage();
            m.setContent("{\"type\":1,\"template\":2,\"title\":\"Notice " + i + "\",\"action\":\"fleet://n" + i + "\"}");
            feed.add(m);
        }
        IMSession session = new IMSession();
        session.setUserIds(Arrays.asList(1L, 2L));
        session.setFeedMessages(feed);
        final List<String> opened = new ArrayList<>();
        MCListFeedVHolder row = new MCListFeedVHolder(activity, new FrameLayout(activity), new Store<IMSession>(), new Store<IMFeedMessage>());
        row.bindSession(session, new MCListFeedVHolder.FeedActionListener() {
            public void onActionClick(IMFeedMessage message, String url) { opened.add(url); }
            public void onMoreClick(IMSession s) { }
        });
        ViewGroup group = row.itemView.findViewById(R.id.mc_feed_item_group);
        assertEquals(3, group.getChildCount());
        group.getChildAt(2).performClick();
        assertEquals(3, group.getChildCount());
        group.getChildAt(2).performClick();
        assertEquals(Arrays.asList("fleet://n2"), opened);

        // no profile service: the peer gets the default name
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.bts_im_helper_name_default),
                ((TextView) row.itemView.findViewById(R.id.mc_feed_name)).getText().toString());
    }

    @Test
    public void chatRowBadgeCapsAt99() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MCListChatVHolder<MCListChatVHolder.OnItemClickListener> row =
                new MCListChatVHolder<MCListChatVHolder.OnItemClickListener>(activity, new FrameLayout(activity)) { };
        IMSession session = new IMSession();
        session.setUnreadCount(120);
        row.bind(session, 0, false, null);
        assertEquals("···", ((TextView) row.itemView.findViewById(R.id.mc_badge)).getText().toString());
        session.setUnreadCount(0);
        session.setBadgeCount(5);
        row.bind(session, 0, false, null);
        assertEquals("5", ((TextView) row.itemView.findViewById(R.id.mc_badge)).getText().toString());
    }
}
