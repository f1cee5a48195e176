/*
 * Two helpers carry the asynchronous waits shared by the tests. store() inserts a push and blocks
 * until its callback fires, and waitForRows() polls a RecyclerView until it has rows. The first
 * test goes from the group page to a message list by clicking the first row and following the
 * intent that click starts. The second test opens the list directly through its launcher, then
 * checks that a later insert of another type leaves the open list unchanged.
 */
package com.didiglobal.comp.msgcenter.view.msglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didiglobal.comp.msgcenter.MsgCenterManager;
import com.didiglobal.comp.msgcenter.R;
import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity;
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
 * Tapping a group on the message center page opens that group's message list, which shows the
 * group's stored messages under the group's title.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgListPageTest {

    /**
     * Builds a push whose group type, group title and id come from the arguments, with text and
     * title derived from the id. For id m1 the text is "text m1" and the title is "title m1". The
     * helper inserts the push and pumps the main looper for up to ten seconds while waiting. It
     * fails unless onSuccess ran.
     */
    private static void store(String groupType, String groupTitle, String id, long time) throws Exception {
        MsgPushModel push = new MsgPushModel(new MsgGroupModel("icon", groupTitle), groupType,
                new MsgModel("text " + id, null, "fleet://msg/" + id, "title " + id), id, time, "trace-" + id);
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
        long end = System.currentTimeMillis() + 10_000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(ok.get());
    }

    /**
     * Returns the RecyclerView with the given id under root as soon as its adapter has at least
     * one item. After ten seconds it returns whatever was last found, which may be empty. It only
     * asserts that the view exists, so callers must check the counts themselves.
     */
    private static RecyclerView waitForRows(View root, int id) throws InterruptedException {
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = root.findViewById(id);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull(list);
        return list;
    }

    @Test
    public void aGroupRowOpensTheListOfThatGroupsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MsgCenterInit.INSTANCE.init(app);
        long now = System.currentTimeMillis() / 1000;
        // Two messages of the same type, sixty seconds apart, are expected to collapse into a
        // single group row.
        store("order", "Orders", "m1", now - 60);
        store("order", "Orders", "m2", now);

        MsgCenterGroupListActivity.Companion.launch(app);
        MsgCenterGroupListActivity groups = Robolectric.buildActivity(MsgCenterGroupListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView groupList = waitForRows(groups.getWindow().getDecorView(), R.id.groupListRv);
        // Measuring and laying out the list makes it create and bind its child views. Without this
        // step, getChildAt(0) may have no view to click.
        groupList.measure(0, 0);
        groupList.layout(0, 0, 1080, 1920);
        groupList.getChildAt(0).performClick();

        // The click starts the next activity from the group page, so the intent is read from that
        // activity's shadow, not from the application's.
        Intent started = shadowOf(groups).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), started.getComponent().getClassName());
        // The group's type travels to the message list as the "type" extra.
        assertEquals("order", started.getStringExtra("type"));
        MsgListActivity page = Robolectric.buildActivity(MsgListActivity.class, started).setup().get();
        RecyclerView messages = waitForRows(page.getWindow().getDecorView(), R.id.msgListRv);
        // Both stored messages of type order appear in the list.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.getVisibility());
        // The title bar shows the group's title, not its type.
        assertEquals("Orders", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aMessageOfAnotherGroupStaysOutOfTheOpenList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MsgCenterInit.INSTANCE.init(app);
        long now = System.currentTimeMillis() / 1000;
        store("bonus", "Bonuses", "b1", now - 60);

        // Opens the list with the title and type directly, skipping the group page.
        MsgListActivity.Launcher.start(app, "Bonuses", "bonus");
        MsgListActivity page = Robolectric.buildActivity(MsgListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView messages = waitForRows(page.getWindow().getDecorView(), R.id.msgListRv);
        assertEquals(1, messages.getAdapter().getItemCount());

        // A message of type notice is stored while the bonus list is open. After the looper idles,
        // the count stays at one because the list shows only its own type.
        store("notice", "Notices", "n1", now);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getItemCount());
    }
}
