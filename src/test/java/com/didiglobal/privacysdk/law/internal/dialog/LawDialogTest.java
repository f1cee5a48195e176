/*
 * Shows LawDialog as a fragment in a test activity and inspects its inflated view after idling the
 * main looper, since show only schedules the fragment transaction. The first test builds the
 * dialog with texts, a recording callback and no links, then checks the texts, that the link area
 * is hidden and that OK reports once as ok. The second gives the builder two empty link entries
 * and checks that the OK button's clickability follows the link check boxes: off while any box is
 * unchecked, on once all are checked.
 */
package com.didiglobal.privacysdk.law.internal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didiglobal.privacysdk.R;
import com.didiglobal.privacysdk.law.country.response.CountryLegalNotice$LinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LawDialogTest {

    @Test
    public void showsNoticeAndOkIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Each callback method that matters appends a word to events, so the list shows which
        // callbacks fired and how often.
        LawDialog dialog = new LawDialog.Builder()
                .setTitle("Legal notice")
                .setContent("We updated our terms.")
                .setOkText("Agree")
                .setCancelText("Later")
                .setListener(new LawDialog.Callback() {
                    @Override
                    public void onCheckChanged(LawDialog d, View checkBoxView, CountryLegalNotice$LinkData linkData, boolean isChecked) {
                    }

                    @Override
                    public void onLinkClick(@NonNull LawDialog d, @NonNull View view, @NonNull String linkUrl) {
                        events.add("link");
                    }

                    @Override
                    public void onOkClick(@NonNull LawDialog d, @NonNull View view) {
                        events.add("ok");
                    }

                    @Override
                    public void onCancel(@NonNull LawDialog d, @NonNull View view) {
                        events.add("cancel");
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .build();
        dialog.show(activity.getSupportFragmentManager(), "law");
        // Without idling, the transaction has not run and getView would return null.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("Legal notice", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("We updated our terms.", ((TextView) root.findViewById(R.id.content)).getText().toString());
        // No links were given, so the link layout must be gone.
        assertEquals(View.GONE, root.findViewById(R.id.linkTextLayout).getVisibility());

        root.findViewById(R.id.okButton).performClick();
        // Exactly one event means the OK click reached only onOkClick, not onLinkClick or onCancel
        // as well.
        assertEquals(1, events.size());
        assertEquals("ok", events.get(0));
    }

    @Test
    public void withSeveralLinksOkStaysUnclickableUntilEveryBoxIsChecked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This callback records nothing; only the button's state is checked in this test.
        LawDialog.Builder builder = new LawDialog.Builder().setListener(new LawDialog.Callback() {
            @Override
            public void onCheckChanged(LawDialog d, View checkBoxView, CountryLegalNotice$LinkData linkData, boolean isChecked) {
            }

            @Override
            public void onLinkClick(@NonNull LawDialog d, @NonNull View view, @NonNull String linkUrl) {
            }

            @Override
            public void onOkClick(@NonNull LawDialog d, @NonNull View view) {
            }

            @Override
            public void onCancel(@NonNull LawDialog d, @NonNull View view) {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Links are set on the builder's field directly, with two default entries: the
        // several-links case the test is named for.
        builder.links = Arrays.asList(new CountryLegalNotice$LinkData(), new CountryLegalNotice$LinkData());
        LawDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "law");
        shadowOf(Looper.getMainLooper()).idle();

        View ok = dialog.getView().findViewById(R.id.okButton);
        // With both boxes unchecked, OK must not respond to clicks.
        assertFalse(ok.isClickable());
        ViewGroup boxes = dialog.getView().findViewById(R.id.linkCheckBoxLayout);
        // Each row in the check box layout holds one cb_law box; all of them are checked, so rows
        // for both links must have been built.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((CheckBox) boxes.getChildAt(i).findViewById(R.id.cb_law)).setChecked(true);
        }
        // setChecked fires the boxes' change listeners synchronously, so the state is read without
        // idling.
        assertTrue(ok.isClickable());
    }
}
