/*
 * Checks that a Zeus push of type sheet opens a BottomPopup whose title shows and whose button
 * closes it. It also checks that titles set on a BottomPopup after show appear in its views.
 * Before each test ActivityTracker is registered again on that test's application, and findText
 * returns the first visible TextView holding a given text.
 */
package com.didiglobal.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

@RunWith(RobolectricTestRunner.class)
public class BottomPopupZeusSheetTest {

    @Before
    public void trackActivities() throws Exception {
        // the tracker registers once per process; here each test has a fresh application
        Field registered = ActivityTracker.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // Resets the static flag by reflection so the next line registers this test's application.
        registered.setBoolean(null, false);
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches depth-first in child order and returns the first visible TextView whose text equals
     * the argument, or null; hidden matches are skipped.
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

    @Test
    public void aZeusSheetPushShowsABottomPopupThatItsButtonCloses() {
        Robolectric.buildActivity(Activity.class).setup();
        String sheet = "[{\"id\":\"z9\",\"type\":\"sheet\",\"data\":{\"title\":\"New version\","
                + "\"buttons\":[{\"text\":\"Got it\"}],\"cancel\":true}}]";

        // The JSON travels as the bytes of a CommonMsgReq, with recommond_type 7997 and the Zeus
        // items in recommond_msg.
        PushMessageDispatcher.dispatchPayload(new CommonMsgReq.Builder()
                .recommond_type(7997).recommond_msg(sheet).build().toByteArray());
        // Advancing a second runs the posted show on the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomPopup);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        View title = findText(root, "New version");
        assertNotNull(title);
        // dark on the sheet's white card (day mode)
        assertEquals(0xFF000000, ((TextView) title).getCurrentTextColor());
        // Clicking the only button must dismiss the sheet, even though the payload gives the
        // button no action.
        findText(root, "Got it").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTitleSetWhileThePopupIsShowingAppearsOnTheSheet() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BottomPopup popup = new BottomPopup(page);
        // The two flags stay the same in all three calls, so only the title text differs between
        // them.
        popup.setTitleWithCloseButton(true, "First", false);
        popup.show();
        // while the sheet slides in, then once it is up
        popup.setTitleWithCloseButton(true, "While sliding", false);
        // The title set mid-slide is read only after the slide-in has run, so it must have
        // outlasted it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = popup.getWindow().getDecorView();
        assertNotNull(findText(root, "While sliding"));

        popup.setTitleWithCloseButton(true, "Once up", false);
        // There is no looper step here: once the sheet is up, a new title must show at once.
        assertNotNull(findText(root, "Once up"));
    }
}
