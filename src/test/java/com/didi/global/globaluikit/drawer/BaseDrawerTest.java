/*
 * Uses a minimal BaseDrawer subclass on a Robolectric activity. It reads the static
 * DrawerHolder.sCurrentDrawer to see which drawer is current. It reaches the private popupWindow
 * by reflection to close a drawer without going through the drawer's dismiss. Because that static
 * field is shared, each test asserts it right after the show or close that should change it.
 */
package com.didi.global.globaluikit.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.AntiShakeClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A bottom drawer shows over its activity and becomes the one current drawer; a second drawer
 * closes the first (its dismiss listener hears it); a tap on the dimmed area of a drawer that
 * closes on outside taps runs its callback and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDrawerTest {

    /**
     * Smallest concrete drawer: a platform list-item layout as content and a canShow that never
     * refuses.
     */
    static class TextDrawer extends BaseDrawer {
        TextDrawer(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected boolean canShow() {
            // Always true, so nothing in this subclass holds back a show.
            return true;
        }
    }

    @Test
    public void oneDrawerAtATimeAndOutsideTapCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextDrawer first = new TextDrawer(activity);
        AtomicInteger firstDismissed = new AtomicInteger();
        // The listener counts its calls, so a drawer closed more than once would fail the
        // exactly-once check below.
        first.setDismissListener(firstDismissed::incrementAndGet);
        first.show();
        assertTrue(first.isShowing());
        assertSame(first, DrawerHolder.sCurrentDrawer);

        TextDrawer second = new TextDrawer(activity);
        AtomicInteger outsideTaps = new AtomicInteger();
        second.setClickOutsideToClose(true);
        second.setClickCallback(new AntiShakeClickListener() {
            @Override
            public void onAntiShakeClick(View v) {
                outsideTaps.incrementAndGet();
            }
        });
        second.show();
        // Showing a second drawer closes the first one, and the first drawer's listener must run
        // exactly once.
        assertFalse(first.isShowing());
        assertEquals(1, firstDismissed.get());
        assertSame(second, DrawerHolder.sCurrentDrawer);

        // g_bottom_pop_bg is the dimmed background; clicking it is the outside tap. findView looks
        // the view up inside the drawer's own layout.
        second.findView(R.id.g_bottom_pop_bg).performClick();
        // Idling the main looper lets any click handling or dismissal posted to it finish before
        // the counts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, outsideTaps.get());
        assertFalse(second.isShowing());
        // Closing the current drawer also clears the shared field, so no drawer stays current.
        assertNull(DrawerHolder.sCurrentDrawer);
    }

    @Test
    public void drawerClosedByTheSystemShowsAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextDrawer drawer = new TextDrawer(activity);
        drawer.show();
        // The back key closes the popup itself, not through the drawer's dismiss.
        Field popup = BaseDrawer.class.getDeclaredField("popupWindow");
        // popupWindow is private, so the test opens it up through reflection to dismiss the popup
        // directly.
        popup.setAccessible(true);
        ((PopupWindow) popup.get(drawer)).dismiss();
        // isShowing must follow the popup, turning false even though the drawer's own dismiss
        // never ran.
        assertFalse(drawer.isShowing());

        // A second show on the same drawer must open it again after the popup was closed
        // underneath it.
        drawer.show();
        assertTrue(drawer.isShowing());
        // Closing the drawer at the end keeps it from staying current into later tests.
        drawer.dismiss();
    }
}
