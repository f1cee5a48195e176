/*
 * Fills a GlobalDialog's parameters with a title, a message and one positive button, shows the
 * dialog and checks that the texts land in its title, description and positive button views.
 * Clicking that button must remove the dialog even though the button's action is null.
 */
package com.didiglobal.privacysdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.privacysdk.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GlobalDialogTest {

    @Test
    public void theDialogShowsItsTitleAndMessageAndItsButtonCloses() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalDialog dialog = new GlobalDialog();
        // DialogParams is an inner class, so it is created through the dialog instance it belongs
        // to.
        GlobalDialog.DialogParams params = dialog.new DialogParams();
        params.title = "Privacy update";
        params.message = "Please read the new terms";
        params.buttons = new GlobalDialog.IButtonAction[]{new GlobalDialog.IButtonAction() {
            public ButtonType getType() {
                return ButtonType.POSITIVE;
            }

            public String getName() {
                return "Got it";
            }

            public Runnable getAction() {
                return null;
            }
        }};
        dialog.setParams(params);
        // Shown with a null tag; the check after the click looks under __didi_dialog instead.
        dialog.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Privacy update", ((TextView) dialog.getDialog().findViewById(R.id.global_dialog_title)).getText().toString());
        assertEquals("Please read the new terms", ((TextView) dialog.getDialog().findViewById(R.id.global_dialog_desc)).getText().toString());
        TextView button = dialog.getDialog().findViewById(R.id.global_dialog_positive);
        assertEquals("Got it", button.getText().toString());
        button.performClick();
        // Advances the main looper's clock by a second, so tasks the click posted with a delay of
        // up to that long run too.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("__didi_dialog"));
    }
}
