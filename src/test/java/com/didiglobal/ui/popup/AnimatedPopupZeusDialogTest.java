/*
 * Pushes Zeus JSON through PushMessageDispatcher and checks the popup that results on a running
 * activity. Before each test ActivityTracker is registered again on that test's application. push
 * wraps the JSON in a CommonMsgReq of recommond_type 7997 and advances the main looper a second.
 * findText walks the dialog's view tree for a visible text.
 */
package com.didiglobal.ui.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A Zeus "dialog" push is shown as the centered AnimatedPopupDialog. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedPopupZeusDialogTest {

    @Before
    public void trackActivities() throws Exception {
        // the tracker registers once per process; here each test has a fresh application
        Field registered = ActivityTracker.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // Clearing the static flag lets the register call below take effect for this test's
        // application instead of being skipped.
        registered.setBoolean(null, false);
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string; returns the
     * first hit in child order, or null. Hidden views are passed over, so a hidden copy of the
     * same text is never clicked.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void push(String zeus) {
        PushMessageDispatcher.dispatchPayload(new CommonMsgReq.Builder()
                .recommond_type(7997).recommond_msg(zeus).build().toByteArray());
        // One second of looper time lets the work posted by the dispatch run on the main thread,
        // including showing the popup.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aZeusDialogPushShowsAnAnimatedPopupThatItsButtonCloses() {
        // Gives the tracker a current activity for the popup to be shown on.
        Robolectric.buildActivity(Activity.class).setup();

        push("[{\"id\":\"d7\",\"type\":\"dialog\",\"data\":{\"title\":\"Bonus unlocked\","
                + "\"buttons\":[{\"text\":\"OK\"}],\"cancel\":true}}]");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnimatedPopupDialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "Bonus unlocked"));
        // The payload gives the button no action, yet clicking it must close the dialog once the
        // looper has run.
        findText(root, "OK").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogWithNeitherTitleNorContentIsNotShown() {
        Robolectric.buildActivity(Activity.class).setup();

        push("[{\"id\":\"d8\",\"type\":\"dialog\",\"data\":{\"buttons\":[{\"text\":\"OK\"}]}}]");

        // With neither title nor content no dialog is shown at all, not an empty one, so the
        // latest dialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
