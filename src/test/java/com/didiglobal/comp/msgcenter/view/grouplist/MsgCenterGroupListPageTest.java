/*
 * Runs the whole path in one test: the message center is initialised, one push is inserted through
 * the manager's asynchronous callback API, and the group list page is then built from the intent
 * its launch produced and polled until its list has rows. Both waits pump the main looper and give
 * up after ten seconds, so a callback or load that never comes fails on an assertion instead of
 * hanging. The insert is awaited before the page is built, so the row count checked later includes
 * the stored message.
 */
package com.didiglobal.comp.msgcenter.view.grouplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didiglobal.comp.msgcenter.MsgCenterManager;
import com.didiglobal.comp.msgcenter.R;
import com.didiglobal.fleet.msgcenter.MsgCenterInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import callback.InsertCallback;
import push.model.MsgGroupModel;
import push.model.MsgModel;
import push.model.MsgPushModel;

/**
 * The message center as the app reaches it: set up at start (MsgCenterInit), a pushed message is
 * stored through MsgCenterManager, and the group list page, started by its launch, shows one row
 * for the message's group instead of the empty layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterGroupListPageTest {

    @Test
    public void aStoredMessageShowsAsAGroupRowOnTheMessageCenterPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the message center for this application before the manager is used anywhere in
        // the test.
        MsgCenterInit.INSTANCE.init(app);

        // The push time is in epoch seconds, not milliseconds; for example, 12345 ms becomes 12.
        long now = System.currentTimeMillis() / 1000;
        MsgPushModel push = new MsgPushModel(new MsgGroupModel("icon-order", "Orders"), "order",
                new MsgModel("Your trip is paid", null, "fleet://msg/m1", "Trip paid"), "m1", now, "trace-m1");
        // Both callbacks release the latch, but only onSuccess sets the flag. An error or a
        // timeout therefore leaves it false, and the assertTrue after the wait fails.
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        MsgCenterManager.getInstance().insertMsg(push, new InsertCallback() {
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
        // Each round runs whatever the main looper has queued, so callbacks posted there can fire,
        // then waits up to 20 ms on the latch. The loop ends when the latch reaches zero or ten
        // seconds have passed.
        long end = System.currentTimeMillis() + 10_000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(ok.get());

        // Under Robolectric the launch only records the started intent. Taking that intent back
        // lets the activity be built from exactly what the launch sent, extras included.
        MsgCenterGroupListActivity.Companion.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails here if the launch started nothing.
        assertNotNull(started);
        MsgCenterGroupListActivity page = Robolectric.buildActivity(MsgCenterGroupListActivity.class, started)
                .setup().get();

        // Rows can arrive after setup, so the loop idles the looper, looks the list up again, and
        // stops once its adapter reports at least one item. The sleep gives work running off the
        // main thread time to progress between rounds.
        RecyclerView list = null;
        end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = page.findViewById(R.id.groupListRv);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull(list);
        // One message in one group gives exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // With rows present, the list is shown and the empty layout is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.emptyLayout).getVisibility());
    }
}
