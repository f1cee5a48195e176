/*
 * Drives LoginAlertDialogFragment in a plain FragmentActivity. The first test builds a dialog with
 * a title, a message and two buttons, shows it, and idles the main looper so its view exists. It
 * then checks the texts and that a positive click passes this dialog to the listener. The second
 * test shows a dialog, recreates the activity and checks that no fragment remains under the alert
 * tag.
 */
package com.didi.unifylogin.utils.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginAlertDialogFragmentTest {

    @Test
    public void showsBuilderTextsAndPositiveButtonCallsListener() {
        // setup runs the activity through create, start and resume, so its fragment manager can
        // show a dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<LoginAlertDialogFragment> clicked = new ArrayList<>();
        LoginAlertDialogFragment dialog = new LoginAlertDialogFragment.LoginAlertDialogBuilder(activity)
                .setTitle("Delete account?")
                .setMessage("This cannot be undone.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", (d, v) -> clicked.add(d))
                .build();
        dialog.show(activity.getSupportFragmentManager(), "alert");
        // show commits the fragment asynchronously; idling the main looper builds its view before
        // getView is used.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = dialog.getView().findViewById(R.id.txt_title);
        TextView message = dialog.getView().findViewById(R.id.txt_messsage);
        assertEquals("Delete account?", title.getText().toString());
        assertEquals("This cannot be undone.", message.getText().toString());

        // performClick runs the listener synchronously, so the count can be checked straight
        // after.
        dialog.getView().findViewById(R.id.btn_positive).performClick();
        assertEquals(1, clicked.size());
        // The listener receives the dialog itself, not a copy or a wrapper.
        assertSame(dialog, clicked.get(0));
    }

    @Test
    public void aShowingDialogClosesWhenItsActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        new LoginAlertDialogFragment.LoginAlertDialogBuilder(page.get()).setTitle("Delete account?").build()
                .show(page.get().getSupportFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, and the fragment manager restores fragments
        // that were showing.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Its builder could not come along, so the restored dialog closes rather than crashing.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("alert"));
    }
}
