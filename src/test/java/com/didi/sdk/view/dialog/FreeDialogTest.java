/*
 * Builds FreeDialog instances with their builder and shows them through a FragmentActivity's
 * fragment manager. After each show or click the main looper is idled so the fragment transactions
 * commit. The view tree is then read by position: title at 0, message at 1 and a button row at 2,
 * whose children follow the order the buttons were added.
 */
package com.didi.sdk.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A free dialog shows the title, message and buttons it was built with; a button can close it. */
@RunWith(RobolectricTestRunner.class)
public class FreeDialogTest {

    @Test
    public void buttonReportsAndDismisses() {
        // setup drives the activity to resumed, so the dialog fragment can be shown.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<FreeDialog> clicked = new ArrayList<>();
        FreeDialog dialog = new FreeDialog.Builder(page)
                .setTitle("Cancel the trip?")
                .setMessage("The driver is on the way")
                .addTextButton("Keep", false, null)
                .addTextButton("Cancel trip", true, (d, v) -> clicked.add(d))
                .setCancelable(false)
                .create();
        dialog.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A null tag was passed to show, yet the fragment is found under __didi_FreeDialog.
        assertSame(dialog, page.getSupportFragmentManager().findFragmentByTag("__didi_FreeDialog"));
        assertFalse(dialog.isCancelable());
        ViewGroup root = (ViewGroup) dialog.getView();
        assertEquals("Cancel the trip?", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("The driver is on the way", ((TextView) root.getChildAt(1)).getText().toString());
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        buttons.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Clicking Keep leaves the dialog added.
        assertTrue(dialog.isAdded());

        View cancel = buttons.getChildAt(1);
        cancel.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked.size());
        // The listener receives the dialog itself.
        assertSame(dialog, clicked.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aShownDialogClosesWhenItsActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        new FreeDialog.Builder(page.get())
                .setTitle("Cancel the trip?")
                .create()
                .show(page.get().getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds it again with the saved fragment state.
        page.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Its parameters could not come along, so the rebuilt dialog closes.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("__didi_FreeDialog"));
    }
}
