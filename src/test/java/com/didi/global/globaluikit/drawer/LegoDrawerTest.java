/*
 * Robolectric tests that build a LegoDrawer from a DrawerParams2 on a freshly set-up Activity,
 * either through app.drawer.DrawerFactory or by constructing it and calling show. Each test then
 * finds views by id to check which button block is visible, what the buttons say, and what a click
 * or back press leaves behind. Button callbacks, the drawer callback and the close listener all
 * append to the shared clicks list, so a test reads clicks to see what a click delivered. tearDown
 * clears DrawerHolder.sCurrentDrawer after each test.
 */
package com.didi.global.globaluikit.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.LEGOOnAntiShakeClickListener2;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The LEGO drawer built from its DrawerParams2 (through the app's DrawerFactory): the button rows it picks, the drawer handed to a
 * drawer callback, the main button's loading state and the close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegoDrawerTest {
    /**
     * Collects whatever a click passes on: the LegoDrawer from drawerCallback, the clicked View
     * from a plain listener, or the isShowing flag from the close listener. JUnit makes a new test
     * instance per test, so the list starts empty in each one.
     */
    private final List<Object> clicks = new ArrayList<>();

    @After
    public void tearDown() {
        // DrawerHolder.sCurrentDrawer is reached through the class, so it outlives a test;
        // resetting it keeps one test's drawer out of the next.
        DrawerHolder.sCurrentDrawer = null;
    }

    /**
     * Builds a Button labelled by a ButtonText of the given text and 0. drawerCallback is passed
     * here as a View.OnClickListener, so LEGOOnAntiShakeClickListener2 is itself a
     * View.OnClickListener.
     */
    private DrawerParams2.Button button(String text, View.OnClickListener callback) {
        DrawerParams2.Button button = new DrawerParams2.Button();
        button.text = new DrawerParams2.ButtonText(text, 0);
        button.callback = callback;
        return button;
    }

    /**
     * Overrides the onClick(LegoDrawer) form, so a button carrying this callback records the
     * drawer itself rather than the view, which the first test checks with assertSame.
     */
    private final LEGOOnAntiShakeClickListener2 drawerCallback = new LEGOOnAntiShakeClickListener2() {
        @Override
        public void onClick(LegoDrawer drawer) {
            clicks.add(drawer);
        }
    };

    @Test
    public void twoButtonsSideBySideTheMainOneGetsTheDrawerAndLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerParams2 params = new DrawerParams2();
        // The braces mark a highlighted part: "{5||#FF7A00}" is shown as the plain "5", so the
        // title must read "Pay 5 now".
        params.title = new LEGORichInfo("Pay {5||#FF7A00} now");
        params.mainButton = button("OK", drawerCallback);
        params.otherButtons = Arrays.asList(button("Cancel", clicks::add));
        // With horizontalButtons and one other button, the side-by-side block is expected VISIBLE
        // and the vertical block GONE.
        params.horizontalButtons = true;
        // The app's drawer factory builds the drawer from a template and shows it.
        LegoDrawer drawer = app.drawer.DrawerFactory.create(activity, () -> params);

        assertTrue(drawer.isShowing());
        assertEquals("Pay 5 now", ((TextView) drawer.findView(R.id.lego_drawer_title)).getText().toString());
        assertEquals(View.VISIBLE, drawer.findView(R.id.lego_drawer_btn_horizontal_include).getVisibility());
        assertEquals(View.GONE, drawer.findView(R.id.lego_drawer_btn_vertical_include).getVisibility());
        TextView ok = drawer.findView(R.id.ggk_drawer_btn_ok);
        assertEquals("OK", ok.getText().toString());

        // The click must add exactly one entry to clicks, and that entry must be the very drawer
        // the factory returned.
        ok.performClick();
        assertEquals(1, clicks.size());
        assertSame(drawer, clicks.get(0));

        // After the back press the main button is expected in its loading state: its lottie view
        // VISIBLE, the OK text GONE and the cancel button disabled.
        drawer.handleBack();
        assertEquals(View.VISIBLE, drawer.findView(R.id.ggk_drawer_btn_ok_lottie).getVisibility());
        assertEquals(View.GONE, ok.getVisibility());
        assertFalse(drawer.findView(R.id.ggk_drawer_btn_cancel).isEnabled());
    }

    @Test
    public void threeButtonsStackAndTheSecondaryStyleNeverLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerParams2 params = new DrawerParams2();
        params.mainButton = button("Pay", drawerCallback);
        params.otherButtons = Arrays.asList(button("Later", clicks::add), button("Never", clicks::add));
        // styleType 2 with three buttons in total selects the stacked block, and "Never", the
        // second of otherButtons, lands in the third slot ggk_drawer_btn_v3.
        params.styleType = 2;
        LegoDrawer drawer = new LegoDrawer(activity, params);
        drawer.show();

        assertEquals(View.VISIBLE, drawer.findView(R.id.lego_drawer_btn_vertical_include).getVisibility());
        TextView never = drawer.findView(R.id.ggk_drawer_btn_v3);
        assertEquals("Never", never.getText().toString());
        // A plain callback gets the clicked view.
        never.performClick();
        assertSame(never, clicks.get(0));

        // After a back press the first stacked button stays VISIBLE with its lottie view GONE, the
        // opposite of the state the first test expects.
        drawer.handleBack();
        assertEquals(View.VISIBLE, drawer.findView(R.id.ggk_drawer_btn_v1).getVisibility());
        assertEquals(View.GONE, drawer.findView(R.id.ggk_drawer_btn_v1_lottie).getVisibility());
    }

    @Test
    public void closeDismissesTheDrawerBeforeItsListenerRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerParams2 params = new DrawerParams2();
        params.title = new LEGORichInfo("Title");
        params.showClose = true;
        // A one-element array lets the lambda reach the drawer, which is assigned only after the
        // params are built. The listener records isShowing at the moment it runs.
        final LegoDrawer[] shown = new LegoDrawer[1];
        params.closeListener = v -> clicks.add(shown[0].isShowing());
        LegoDrawer drawer = new LegoDrawer(activity, params);
        shown[0] = drawer;
        drawer.show();
        // Runs posted main-thread work so the show has settled before the close view is clicked.
        ShadowLooper.idleMainLooper();

        drawer.findView(R.id.lego_drawer_close_img).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isShowing());
        // A list holding a single false means the listener ran once and found the drawer already
        // dismissed.
        assertEquals(Arrays.asList((Object) false), clicks);
    }

    @Test
    public void selectedRowWithAnUntitledButtonIsLeftOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerParams2 params = new DrawerParams2();
        params.title = new LEGORichInfo("Title");
        params.selectedTitle = new LEGORichInfo("Card 1234");
        // A Button with no text. With it, the selected row must stay GONE even though
        // selectedTitle is set, while the drawer itself still shows.
        params.selectedButton = new DrawerParams2.Button();
        LegoDrawer drawer = new LegoDrawer(activity, params);
        drawer.show();

        assertTrue(drawer.isShowing());
        assertEquals(View.GONE, drawer.findView(R.id.lego_drawer_selected_include).getVisibility());
    }
}
