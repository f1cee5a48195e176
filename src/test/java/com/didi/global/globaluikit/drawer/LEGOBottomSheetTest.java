/*
 * Drives LegoDrawer with a DrawerParams2 that has bottomSheetInfo set, finds the resulting
 * LEGOBottomSheet in the activity's fragment manager under the tag LegoDrawer, and inspects its
 * dialog views. One test walks the whole flow from typing through OK, back handling and dismissal.
 * One shows that an OK styled with 1 stays a plain button under back handling. One recreates the
 * activity while a sheet is showing. The main looper is idled after show, dismiss and recreate so
 * the fragment transactions complete.
 */
package com.didi.global.globaluikit.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.LEGOOnAntiShakeClickListener2;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A LEGO drawer whose params carry bottomSheetInfo shows as a bottom sheet: its text input keeps
 * OK off until some text is typed and turns the counter red at the limit; OK hands the drawer to
 * its callback, back handling turns OK into the loading animation, and closing tells the dismiss
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LEGOBottomSheetTest {

    @After
    public void tearDown() {
        // DrawerHolder.sCurrentDrawer is static and outlives a test, so it is reset after each one
        // to keep a drawer from one test from being current in the next.
        DrawerHolder.sCurrentDrawer = null;
    }

    @Test
    public void theSheetWaitsForTextThenHandsOkTheDrawer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> events = new ArrayList<>();
        DrawerParams2 params = new DrawerParams2();
        // A bare Object is set; the tests rely only on this field being non-null.
        params.bottomSheetInfo = new Object();
        params.titleRichInfo = new LEGORichInfo("Why?");
        params.editModeAndCallback = new DrawerParams2.EditModeAndCallback();
        params.editModeAndCallback.model = new DrawerParams2.EditModel();
        params.editModeAndCallback.model.hint = "Reason";
        // With a limit of 5, typing hello reaches it, which is what turns the counter red below.
        params.editModeAndCallback.model.maxLength = 5;
        params.okParams = new DrawerParams();
        // The second ButtonStyle argument is 0 for OK and 1 for Cancel here. The last-but-one test
        // shows that an OK styled with 1 keeps its button under back handling.
        params.okParams.contentConfig = new DrawerParams2.ButtonStyle("Send", 0);
        params.okParams.clickCallback = new LEGOOnAntiShakeClickListener2() {
            @Override
            public void onClick(LegoDrawer drawer) {
                events.add(drawer);
            }
        };
        DrawerParams cancel = new DrawerParams();
        cancel.contentConfig = new DrawerParams2.ButtonStyle("Cancel", 1);
        params.cancelParams = Collections.singletonList(cancel);
        // Both callbacks append to one list in order: the OK callback's drawer first, then this
        // dismiss marker.
        params.dismissListener = () -> events.add("dismissed");

        LegoDrawer drawer = new LegoDrawer(activity, params);
        drawer.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag LegoDrawer once the idle has committed the fragment;
        // the cast fails if something else was added under that tag.
        Dialog dialog = ((LEGOBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("LegoDrawer")).getDialog();
        assertTrue(dialog.isShowing());
        TextView ok = dialog.findViewById(R.id.ggk_drawer_btn_ok);
        TextView count = dialog.findViewById(R.id.lego_drawer_input_edit_count_view);
        EditText input = dialog.findViewById(R.id.lego_drawer_input_edit_view);
        assertEquals("Why?", ((TextView) dialog.findViewById(R.id.lego_drawer_title)).getText().toString());
        assertEquals("Send", ok.getText().toString());
        // OK starts disabled while the input is empty.
        assertFalse(ok.isEnabled());

        input.setText("   ");
        // Whitespace alone does not count as text, so OK stays off.
        assertFalse(ok.isEnabled());
        input.setText(" hi ");
        assertTrue(ok.isEnabled());
        // The counter reads 2 for " hi ", so it counts the trimmed text rather than all four
        // characters.
        assertEquals("2", count.getText().toString());
        // An emoji counts as one character.
        input.setText("a\uD83D\uDE00");
        // "a" followed by a surrogate pair is three UTF-16 units but counts as 2 here.
        assertEquals("2", count.getText().toString());
        input.setText("hello");
        // hello is exactly 5 characters, equal to maxLength, so reaching the limit, not passing
        // it, turns the counter red.
        assertEquals(Color.RED, count.getCurrentTextColor());

        ok.performClick();
        // The callback receives the LegoDrawer itself, not the clicked view.
        assertSame(drawer, events.get(0));

        // After handleBack, the OK text view is hidden with its Lottie view shown in its place,
        // and Cancel is disabled.
        drawer.handleBack();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ggk_drawer_btn_ok_lottie).getVisibility());
        assertEquals(View.GONE, ok.getVisibility());
        assertFalse(dialog.findViewById(R.id.ggk_drawer_btn_cancel).isEnabled());

        drawer.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Index 1 holds the dismiss marker because the OK callback already added the drawer at
        // index 0.
        assertEquals("dismissed", events.get(1));
    }

    @Test
    public void aThemedSecondaryOkNeverTurnsIntoLoading() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrawerParams2 params = new DrawerParams2();
        params.bottomSheetInfo = new Object();
        // btnEnabled is set and there is no edit model, so OK is expected enabled from the start.
        params.btnEnabled = true;
        params.okParams = new DrawerParams();
        params.okParams.contentConfig = new DrawerParams2.ButtonStyle("Later", 1);
        LegoDrawer drawer = new LegoDrawer(activity, params);
        drawer.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((LEGOBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("LegoDrawer")).getDialog();
        TextView ok = dialog.findViewById(R.id.ggk_drawer_btn_ok);
        assertEquals("Later", ok.getText().toString());
        assertTrue(ok.isEnabled());

        // With OK styled as 1, back handling leaves the button visible and the Lottie view hidden.
        drawer.handleBack();
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ggk_drawer_btn_ok_lottie).getVisibility());
    }

    @Test
    public void aShowingSheetClosesWhenItsActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        DrawerParams2 params = new DrawerParams2();
        params.bottomSheetInfo = new Object();
        params.titleRichInfo = new LEGORichInfo("Why?");
        new LegoDrawer(page.get(), params).show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, and its fragment manager may
        // restore the sheet. The looper is idled again so that any restored sheet has closed
        // before the lookup.
        page.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Its model could not come along, so the restored sheet closes rather than showing empty.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("LegoDrawer"));
    }
}
