/*
 * Opens the installment home route from a blank activity and builds the main page from the started
 * intent. It then drives the page by setting the page view model's LiveData to a Gson-parsed
 * PageResponse instead of a server reply. open() must come before answer(), because answer() needs
 * a page that already exists and is observing. The tests read the drawn title, the title-side
 * link, the recommended task rows, the activity the link starts, and the toast for a refused page.
 */
package com.didi.payment.utilities.installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.didi.payment.utilities.R;
import com.didi.payment.utilities.installment.net.resp.PageResponse;
import com.didi.payment.utilities.installment.vm.InstallmentMainVM;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import router.UrlRouter;

/**
 * The installment home (route /ddw_installment_home): the page the installment server answers is
 * drawn (title, its link, recommended tasks), the title link opens its page, and a refused page
 * is reported with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentHomeRouteTest {

    private InstallmentMainActivity open() {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("wallet://one/ddw_installment_home").start(wallet);
        Intent intent = Shadows.shadowOf(wallet).getNextStartedActivity();
        // Only the component class is checked; the page itself is built from the same intent
        // below.
        assertEquals(InstallmentMainActivity.class.getName(), intent.getComponent().getClassName());
        InstallmentMainActivity page = Robolectric.buildActivity(InstallmentMainActivity.class, intent).setup().get();
        // Runs whatever the page posted while starting, so answer() acts on a settled page.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Searches depth-first and returns the first non-empty TextView text, or null. It serves both
     * task rows and toast views, whose inner layout is not fixed here.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    private static void answer(InstallmentMainActivity page, String json) {
        // Asking the provider with the page as owner returns the instance stored for that page, so
        // setting its LiveData reaches the page's observers.
        InstallmentMainVM vm = new ViewModelProvider(page).get(InstallmentMainVM.class);
        vm.getPageResponse().setValue(new Gson().fromJson(json, PageResponse.class));
        // Lets the observers' posted drawing finish before the test reads any view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServersPageIsDrawnAndItsTitleLinkOpens() {
        InstallmentMainActivity page = open();
        // The top title links to the guide route. The recommendation holds two tasks: one given
        // only by taskType with no link, and one linking to the boleto order list.
        answer(page, "{\"errno\":0,\"data\":{"
                + "\"topTitle\":{\"regionTitle\":\"Installments\",\"subTitle\":\"How it works\","
                + "\"link\":\"wallet://one/ddw_installment_guide\"},"
                + "\"recommendation\":{\"regionTitle\":\"For you\",\"funcComponentList\":["
                + "{\"title\":\"Create your pay password\",\"taskType\":\"setPayPwd\"},"
                + "{\"title\":\"Pay a boleto\",\"link\":\"wallet://one/ddw_boleto_orderlist\"}]}}}");

        assertEquals("Installments", ((TextView) page.findViewById(R.id.page_title_view)).getText().toString());
        assertEquals("How it works", ((TextView) page.findViewById(R.id.title_right_view)).getText().toString());
        View recommended = page.findViewById(R.id.recommend_common_view);
        // The recommended block is checked as visible once a recommendation is present in the
        // reply.
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals("For you", ((TextView) recommended.findViewById(R.id.title_view)).getText().toString());
        LinearLayout tasks = recommended.findViewById(R.id.recommend_list_container_view);
        // One child per funcComponentList entry, in order, so index 0 is the pay-password task.
        assertEquals(2, tasks.getChildCount());
        assertEquals("Create your pay password", text(tasks.getChildAt(0)));

        // a device has been up for a while: the link's double-tap guard lets the tap through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Tapping the title's right-hand view opens the topTitle link. The started intent is read
        // straight away, without idling.
        page.findViewById(R.id.title_right_view).performClick();
        Intent guide = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(InstallmentGuideActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void aRefusedPageShowsTheServersMessage() {
        InstallmentMainActivity page = open();
        // A non-zero errno with an errmsg. The check only requires that the message reaches a
        // toast.
        answer(page, "{\"errno\":40001,\"errmsg\":\"Installments are not available\"}");
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // text() finds the message wherever the toast's view nests its TextView.
        assertEquals("Installments are not available", text(toast.getView()));
    }
}
