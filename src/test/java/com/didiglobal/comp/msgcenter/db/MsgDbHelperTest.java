/*
 * Exercises the message store end to end: inserts pushes for two users, reads them back per type
 * and per group, runs the cleanup, and marks a message read. Rx main-thread work is redirected to
 * trampoline, so results arrive on the worker thread and blocking reads and latches can wait for
 * them. The user id comes from the mutable static user, which the test switches to store and query
 * as another user. MsgCenterManager's count is reset to -1 before each cleanup, so awaitCount
 * waits for a newly published value rather than a stale one. The timeout provider returns 60 s,
 * which decides which messages the cleanup expires.
 */
package com.didiglobal.comp.msgcenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didiglobal.comp.msgcenter.MsgCenterManager;
import com.didiglobal.comp.msgcenter.config.BottomBarView;
import com.didiglobal.comp.msgcenter.config.MsgCenterConfig;
import com.didiglobal.comp.msgcenter.config.TimeoutProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.InsertCallback;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import message.store.MessageEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.model.MsgGroupModel;
import push.model.MsgModel;
import push.model.MsgPushModel;
import push.model.PushRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgDbHelperTest {

    /**
     * Read by the user provider on every call, so changing it switches which user inserts and
     * queries act for.
     */
    private static String user = "u1";

    @Before
    public void setUp() throws Exception {
        // Results are delivered on the calling worker thread, so the test can block on them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Reset on each run, because a failed test can leave it set to "u2".
        user = "u1";
        MsgCenterConfig config = new MsgCenterConfig.Builder()
                .setUserProvider(new BottomBarView() {
                    @Override
                    public String getUserId() {
                        return user;
                    }
                })
                .setTimeoutProvider(new TimeoutProvider() {
                    @Override
                    public long getTimeout() {
                        // 60 000 ms is the message age limit for cleanup: m2, sent 120 s ago,
                        // falls outside it and m1, sent 1 s ago, does not.
                        return 60_000L;
                    }
                })
                .build();
        MsgCenterManager manager = MsgCenterManager.getInstance();
        // -1 is never a real unread count, so the wait below can only pass once init's cleanup has
        // published 0.
        manager.setCount(-1);
        // The app's entry: opens the store and runs the first cleanup, which publishes 0.
        manager.init(RuntimeEnvironment.getApplication(), config);
        awaitCount(0);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    /**
     * Every field is derived from the group type and message id, so the assertions can predict the
     * title, body, jump URL and group icon from those alone.
     */
    private static MsgPushModel push(String groupType, String messageId, long sendTime) {
        return new MsgPushModel(new MsgGroupModel("icon-" + groupType, "Group " + groupType), groupType,
                new MsgModel("body " + messageId, null, "app://msg/" + messageId, "Title " + messageId),
                messageId, sendTime, "trace-" + messageId);
    }

    /**
     * Blocks up to 10 s for the insert callback and fails if onError was called or no callback
     * came.
     */
    private static void insert(MsgPushModel model) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        MsgDbHelper.getInstance().insertMsg(model, new InsertCallback() {
            @Override
            public void onSuccess() {
                ok.set(true);
                done.countDown();
            }

            @Override
            public void onError() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue("insert of " + model.getMessageId(), ok.get());
    }

    /**
     * Polls every 20 ms for up to 10 s until the published count equals expected, then asserts it,
     * so a timeout fails with the last value seen.
     */
    private static void awaitCount(int expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (MsgCenterManager.getInstance().getCount() != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(expected, MsgCenterManager.getInstance().getCount());
    }

    @Test
    public void storesPushesPerUserAndCleansUpOtherUsersExpiredAndReadMessages() throws Exception {
        long now = System.currentTimeMillis();
        MsgDbHelper helper = MsgDbHelper.getInstance();
        insert(push("order", "m1", now - 1_000));
        insert(push("order", "m2", now - 120_000));
        user = "u2";
        // m3 is stored under u2, so u1's queries must not see it and u1's cleanup must remove it.
        insert(push("promo", "m3", now));
        user = "u1";

        // Read back: the newest message first, tagged with the user, with its group's row.
        ArrayList<MessageEntity> orders = helper.queryMsgByType("order").blockingFirst();
        // Only u1's two order messages, m1 and m2, are returned; m1 comes first because it was
        // sent later.
        assertEquals(2, orders.size());
        MessageEntity newest = orders.get(0);
        assertEquals("m1", newest.getMessageId());
        assertEquals("Title m1", newest.getTitle());
        assertEquals("body m1", newest.getContent());
        assertEquals("app://msg/m1", newest.getJumpUrl());
        assertEquals(Long.valueOf(now - 1_000), newest.getSendTime());
        assertEquals("u1", newest.getBelong());
        // A new message is stored as unread, with 1 as the unread value.
        assertEquals(1, newest.getUnread());
        assertEquals("Group order", helper.queryFirstByGroupType("order").blockingFirst().getTitle());

        // One record per group type of this user, carrying the first message and the unread count.
        ArrayList<PushRecord> records = helper.queryMsgGroups().blockingFirst();
        assertEquals(1, records.size());
        assertEquals("m1", records.get(0).getMessage().getMessageId());
        assertEquals("icon-order", records.get(0).getGroup().getIcon());
        // Status 2 matches the two unread order messages, m1 and m2, before cleanup.
        assertEquals(2, records.get(0).getStatus());

        // Cleanup drops the other user's message and the one older than the timeout: one unread left.
        MsgCenterManager.getInstance().setCount(-1);
        // The test relies on this call running the cleanup, which publishes the new unread count.
        helper.logDbStats();
        // After cleanup, m2 (older than 60 s) and u2's m3 are gone and only m1 is left unread, so
        // the count is 1.
        awaitCount(1);
        assertEquals(Collections.singletonList("m1"), ids(helper.queryMsgByType("order").blockingFirst()));
        user = "u2";
        assertTrue(helper.queryMsgByType("promo").blockingFirst().isEmpty());
        user = "u1";

        // deleteMsg marks the message read (it stays stored), so the next cleanup counts none.
        helper.deleteMsg(Collections.singletonList(String.valueOf(newest.getId())), "order");
        long end = System.currentTimeMillis() + 10_000;
        // deleteMsg works in the background, so the read flag is polled until it turns 0 or 10 s
        // pass.
        while (helper.queryMsgByType("order").blockingFirst().get(0).getUnread() != 0
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, helper.queryMsgByType("order").blockingFirst().get(0).getUnread());
        MsgCenterManager.getInstance().setCount(-1);
        helper.logDbStats();
        // m1 is still stored but read, so the next cleanup finds no unread message and publishes
        // 0.
        awaitCount(0);
    }

    private static ArrayList<String> ids(ArrayList<MessageEntity> messages) {
        ArrayList<String> ids = new ArrayList<>();
        for (MessageEntity message : messages) {
            ids.add(message.getMessageId());
        }
        return ids;
    }
}
