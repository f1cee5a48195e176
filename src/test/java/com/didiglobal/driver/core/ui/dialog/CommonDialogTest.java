/*
 * Builds a CommonDialog with a message that contains HTML bold tags and with only a submit text,
 * then checks the shown views. The tags are rendered away, leaving plain text. The description and
 * the cancel button are hidden. A click on submit dismisses the dialog.
 */
package com.didiglobal.driver.core.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogTest {

    @Test
    public void showsMessageAndSubmitDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setMessage("Go <b>online</b>?")
                .setSubmitText("OK")
                .showDialog();
        // Drains the main looper so the work posted by showing the dialog finishes before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = dialog.findViewById(com.didiglobal.driver.core.R.id.tvMsg);
        // The expected text has no tags, so the message is parsed as HTML and not shown literally.
        assertEquals("Go online?", message.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(com.didiglobal.driver.core.R.id.tv_desp).getVisibility());
        Button submit = dialog.findViewById(com.didiglobal.flavor.R.id.submit_btn);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // No cancel text was set, and the test expects the cancel button to be gone.
        assertEquals(View.GONE, dialog.findViewById(com.didiglobal.flavor.R.id.cancel_btn).getVisibility());

        submit.performClick();
        assertFalse(dialog.isShowing());
    }
}
