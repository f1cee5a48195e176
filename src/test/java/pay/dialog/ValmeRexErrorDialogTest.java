/*
 * Builds the dialog in a Robolectric activity from error data parsed with Gson and attaches a
 * listener that records each callback by name. It checks the shown title, the body and which
 * buttons are visible, then clicks the positive button. The recorded names show that one click
 * yields exactly one callback and no close call.
 */
package pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.didiglobal.pay.valmerex.R;
import com.didiglobal.pay.valmerex.net.pojo.response.ErrorData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The pay-security error dialog: filled from the server's error data, shown once a listener is
 * set; the positive button dismisses it and tells the listener; a negative button shows only
 * when the data has one.
 */
@RunWith(RobolectricTestRunner.class)
public class ValmeRexErrorDialogTest {

    @Test
    public void showsTheErrorAndReportsThePositiveClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AppCompat theme is set on the activity before the dialog is created from it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // The data has a title, a body and a single button of type positive, with no negative one,
        // which is why the negative button must be gone.
        ErrorData data = new Gson().fromJson("{\"title\":\"Card blocked\",\"body\":\"Try another card\","
                + "\"buttons\":[{\"button_type\":\"positive\",\"text\":\"OK\"}]}", ErrorData.class);
        List<String> calls = new ArrayList<>();
        ValmeRexErrorDialog dialog = new ValmeRexErrorDialog(activity, data, 7);
        dialog.setListener(new ErrorDialogListener() {
            @Override
            public void onClose(Dialog d) {
                calls.add("close");
            }

            @Override
            public void onPositive(Dialog d) {
                calls.add("positive");
            }

            @Override
            public void onNegative(Dialog d) {
                calls.add("negative");
            }
        });
        assertTrue(dialog.isShowing());
        assertEquals("Card blocked", ((TextView) dialog.findViewById(R.id.tv_pay_secure_dialog_title)).getText().toString());
        TextView body = dialog.findViewById(R.id.tv_pay_secure_dialog_body);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_pay_secure_negative).getVisibility());

        dialog.findViewById(R.id.btn_pay_secure_positive).performClick();
        // Runs whatever the click posted to the main looper before the dismissal is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Only the positive callback fires; dismissing through the button does not also report a
        // close.
        assertEquals(List.of("positive"), calls);
    }
}
