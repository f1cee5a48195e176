/*
 * Exercises IMComplainActivity as a launched page: openPage starts it through its Launcher, takes
 * the recorded intent and builds the activity from it. The tests then click type tags, tick the
 * rules box and tap submit. Submit is enabled only while a type is selected and the rules box is
 * ticked. With no IM server each submit fails, which the tests use to see the error toast and the
 * button coming back.
 */
package com.didi.beatles.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.views.widget.taglayout.MultipleTagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Reporting chat messages: a type and the rules must be chosen before the complaint can be sent. */
@RunWith(RobolectricTestRunner.class)
public class IMComplainActivityTest {

    /**
     * Builds a complaint type with only its id and display text set.
     */
    private static IMComplainTypeResponse.BodyBean.ComplaintInfoBean.TypeListBean type(int id, String text) {
        IMComplainTypeResponse.BodyBean.ComplaintInfoBean.TypeListBean bean = new IMComplainTypeResponse.BodyBean.ComplaintInfoBean.TypeListBean();
        bean.id = id;
        bean.type = text;
        return bean;
    }

    /** Starts the complaint page as the chat does, for one message and the types Rude and Spam. */
    private static IMComplainActivity openPage(Application app) {
        IMContextInfoHelper.init(app);
        IMComplainTypeResponse.BodyBean.ComplaintInfoBean info = new IMComplainTypeResponse.BodyBean.ComplaintInfoBean();
        info.type_list = Arrays.asList(type(11, "Rude"), type(12, "Spam"));
        IMComplainActivity.Launcher.start(app, new ArrayList<>(Arrays.asList(new IMComplainMsgInfo("m1"))), info,
                new IMComplainSubmitData(7L, 260));

        // Robolectric records the start instead of launching, so this returns the intent
        // Launcher.start built and the page is created with exactly those extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the tags exist and their listeners are
        // attached before the checks.
        return Robolectric.buildActivity(IMComplainActivity.class, intent).setup().get();
    }

    @Test
    public void theComplaintNeedsATypeAndTheRulesAndStaysOpenWhenTheServerFails() {
        Application app = RuntimeEnvironment.getApplication();
        IMComplainActivity page = openPage(app);
        MultipleTagLayout tags = page.findViewById(R.id.multiple_tag_layout);
        TextView submit = page.findViewById(R.id.complain_submit);
        // One tag per type in the list: Rude and Spam.
        assertEquals(2, tags.getChildCount());
        assertFalse(submit.isEnabled());

        // A type alone does not enable submit, because the rules box must be ticked too.
        tags.getChildAt(1).performClick();
        assertFalse(submit.isEnabled());
        ((CheckBox) page.findViewById(R.id.complain_rule_ck)).setChecked(true);
        assertTrue(submit.isEnabled());
        // Tapping the selected tag again clears it, which disables submit.
        tags.getChildAt(1).performClick();
        assertFalse(submit.isEnabled());
        tags.getChildAt(0).performClick();
        assertTrue(submit.isEnabled());

        ((TextView) page.findViewById(R.id.complain_edit)).setText("He shouted");
        // The counter shows the typed length: "He shouted" has 10 characters.
        assertEquals("10", ((TextView) page.findViewById(R.id.complain_edit_text_size)).getText().toString());
        submit.performClick();
        ShadowLooper.idleMainLooper();
        // The toast uses a custom view, so its text is read from im_toast_text inside it.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.im_pop_complain_submit_error),
                ((TextView) toast.findViewById(R.id.im_toast_text)).getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void submitIsDisabledWhileTheComplaintIsSentAndEnabledAgainWhenItFails() {
        IMComplainActivity page = openPage(RuntimeEnvironment.getApplication());
        MultipleTagLayout tags = page.findViewById(R.id.multiple_tag_layout);
        TextView submit = page.findViewById(R.id.complain_submit);
        tags.getChildAt(0).performClick();
        ((CheckBox) page.findViewById(R.id.complain_rule_ck)).setChecked(true);
        assertTrue(submit.isEnabled());

        // a second tap cannot send the same complaint again while the first is on its way
        submit.performClick();
        // The tap disables the button at once, and the failure arrives later, on the main looper.
        assertFalse(submit.isEnabled());
        ShadowLooper.idleMainLooper();
        assertTrue(submit.isEnabled());
    }
}
