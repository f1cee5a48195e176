/*
 * Shows a GOBottomSheet configured with a title and a footer, then inspects its dialog. The title
 * carries the configured text, and the subtitle stays gone when none is set. A click on the OK
 * button's content layout reaches the listener stored in the footer's subtitleStyle, and that
 * listener receives the same view.
 */
package com.didi.global.globalone.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buttons stay untitled here (showDivider false): a titled GO button needs font assets the repository lacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GOBottomSheetTest {

    @Test
    public void sheetShowsHeaderAndSendsTheOkTapToTheFooterListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before show, so the sheet's views are created under a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        final View[] tapped = new View[1];
        SheetConfig config = new SheetConfig();
        config.showDivider = false;
        config.titleStyle = new SheetConfig.SheetTextStyle();
        config.titleStyle.text = "Report a problem";
        config.footer = new SheetTextPair();
        config.footer.titleStyle = new SheetConfig.SheetTextStyle();
        // subtitleStyle takes a click listener here; the one-element array lets the lambda record
        // which view it was handed.
        config.footer.subtitleStyle = v -> tapped[0] = v;

        GOBottomSheet sheet = new GOBottomSheet(config);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // Idling the main looper runs the pending fragment transaction, so getDialog below returns
        // the created dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = sheet.getDialog();
        TextView title = dialog.findViewById(R.id.go_drawer_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Report a problem", title.getText().toString());
        // Only the title style was configured, so the subtitle view is expected gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.go_drawer_sub_title).getVisibility());

        View ok = dialog.findViewById(R.id.ggk_drawer_btn_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        View okContent = ok.findViewById(R.id.btn_content_layout);
        // The click goes to the inner btn_content_layout, not to the outer OK view. The listener
        // must receive exactly that inner view.
        okContent.performClick();
        assertSame(okContent, tapped[0]);
    }
}
