/*
 * Opens the installment guide through UrlRouter and builds the page from the started intent. It
 * then feeds the page guidance by setting the guide view model's LiveData directly, with no
 * network call. open() chains these steps and idles the main looper, so the steps, title and
 * button are drawn before the tests inspect them and tap the button.
 */
package com.didi.payment.utilities.installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.didi.payment.utilities.R;
import com.didi.payment.utilities.installment.net.resp.GuidanceResponse;
import com.didi.payment.utilities.installment.vm.InstallmentGuideVM;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

/**
 * The installment guide (route /ddw_installment_guide): the guidance the server answers is shown
 * as numbered steps with the button; the button opens its link and closes the guide; a guide
 * opened with hidden_btn=1 shows no button.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentGuideRouteTest {

    /**
     * Two info sections, so the step container should get two rows. The link points at the
     * installment home route, which the button test expects to be opened.
     */
    private static final String GUIDANCE = "{\"errno\":0,\"data\":{\"title\":\"Pay in installments\","
            + "\"buttonTitle\":\"See my plans\",\"link\":\"wallet://one/ddw_installment_home\",\"infoSections\":["
            + "{\"number\":\"1\",\"title\":\"Pick a bill\",\"text\":\"Any boleto\"},"
            + "{\"number\":\"2\",\"title\":\"Pick a plan\",\"text\":\"Up to 12 months\"}]}}";

    /**
     * The URL decides the page's options, such as hidden_btn; the guidance is the same in every
     * test.
     */
    private InstallmentGuideActivity open(String url) {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(wallet);
        Intent intent = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(InstallmentGuideActivity.class.getName(), intent.getComponent().getClassName());
        InstallmentGuideActivity page = Robolectric.buildActivity(InstallmentGuideActivity.class, intent).setup().get();
        // Asking the provider with the page as owner returns the instance stored for that page,
        // which is how the guidance set below reaches the page's observers.
        InstallmentGuideVM vm = new ViewModelProvider(page).get(InstallmentGuideVM.class);
        // Gson parses the same JSON shape as a server reply. setValue is allowed here because the
        // test thread is Robolectric's main thread.
        vm.getGuidanceResponse().setValue(new Gson().fromJson(GUIDANCE, GuidanceResponse.class));
        // Runs any work the observers posted, so the views are complete before the page is
        // returned.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theStepsAreShownAndTheButtonOpensItsLinkAndCloses() {
        InstallmentGuideActivity page = open("wallet://one/ddw_installment_guide");
        assertEquals("Pay in installments", ((TextView) page.findViewById(R.id.page_title_view)).getText().toString());
        LinearLayout steps = page.findViewById(R.id.guide_content_container_view);
        // One row per info section.
        assertEquals(2, steps.getChildCount());
        assertEquals("Pick a plan", ((TextView) steps.getChildAt(1).findViewById(R.id.title_view)).getText().toString());
        // Index 1 is the last of the two rows, and its connecting line is hidden.
        assertEquals(View.GONE, steps.getChildAt(1).findViewById(R.id.line_view).getVisibility());
        TextView button = page.findViewById(R.id.confirm_btn_view);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("See my plans", button.getText().toString());

        // a device has been up for a while: the button's double-tap guard lets the tap through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The click starts the link's activity and finishes the guide; both are read straight away
        // with no idle.
        button.performClick();
        Intent home = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(InstallmentMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGuideAskedWithoutItsButtonShowsNone() {
        // hidden_btn=1 is in the route query, and the button stays GONE even after guidance has
        // been set.
        InstallmentGuideActivity page = open("wallet://one/ddw_installment_guide?hidden_btn=1");
        assertEquals(View.GONE, page.findViewById(R.id.confirm_btn_view).getVisibility());
    }
}
