/*
 * Builds CommonDialogView trees from DialogParams and checks how title, content and a list of
 * ButtonModel entries map onto the layout. The first button fills lego_dialog_btn_main and the
 * second fills lego_dialog_btn_other1. Each unused button slot is hidden, and a click on a button
 * runs the listener of its model. With only one button, the main slot remains and the dialog_line2
 * divider is hidden along with the other slots.
 */
package com.didi.global.globaluikit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.ButtonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogViewTest {

    /**
     * Wraps a string in a TextStyle with only text set, leaving every other style field at its
     * default.
     */
    private static DialogParams.TextStyle text(String s) {
        DialogParams.TextStyle style = new DialogParams.TextStyle();
        style.text = s;
        return style;
    }

    @Test
    public void paramsFillTitleContentAndButtons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One flag per button, set from inside its click lambda; only the second button's flag is
        // checked below.
        final boolean[] clicked = new boolean[2];
        DialogParams params = new DialogParams();
        params.titleText = text("Cancel trip?");
        params.contentText = text("A fee may apply.");
        // List order decides the slot: index 0 goes to the main button and index 1 to other1, with
        // two buttons leaving other2 hidden.
        params.buttons = Arrays.asList(
                new ButtonModel("Keep", v -> clicked[0] = true),
                new ButtonModel("Cancel", v -> clicked[1] = true));

        View root = new CommonDialogView(activity, params).createView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.lego_dialog_title_include).getVisibility());
        assertEquals("Cancel trip?", ((TextView) root.findViewById(R.id.lego_dialog_title)).getText().toString());
        assertEquals("A fee may apply.", ((TextView) root.findViewById(R.id.lego_dialog_content)).getText().toString());
        // No checkbox was configured, so its include stays gone.
        assertEquals(View.GONE, root.findViewById(R.id.lego_dialog_checkbox_include).getVisibility());
        TextView main = root.findViewById(R.id.lego_dialog_btn_main);
        TextView other = root.findViewById(R.id.lego_dialog_btn_other1);
        assertEquals("Keep", main.getText().toString());
        assertEquals("Cancel", other.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.lego_dialog_btn_other2).getVisibility());
        // performClick runs the listener before it returns, so the flag can be checked right away.
        other.performClick();
        assertTrue(clicked[1]);
    }

    @Test
    public void oneButtonHidesTheOtherButtonsAndDividers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogParams params = new DialogParams();
        params.contentText = text("Done");
        // A null listener is accepted for a button here; this test only checks the layout and
        // never clicks it.
        params.buttons = Collections.singletonList(new ButtonModel("OK", null));

        View root = new CommonDialogView(activity, params).createView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.lego_dialog_btn_include).getVisibility());
        assertEquals("OK", ((TextView) root.findViewById(R.id.lego_dialog_btn_main)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.lego_dialog_btn_other1).getVisibility());
        // With one button, the divider dialog_line2 is hidden together with the unused slots, not
        // just the buttons.
        assertEquals(View.GONE, root.findViewById(R.id.dialog_line2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.lego_dialog_btn_other2).getVisibility());
    }
}
