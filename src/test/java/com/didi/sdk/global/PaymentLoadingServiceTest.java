/*
 * Checks that RouterKtx.RouterLoading draws into the title bar of a page only when that page is a
 * GlobalBaseActivity. A PayPage gets one child added to its bar on show and removed on dismiss. A
 * plain Activity whose bar has the same id gets nothing.
 */
package com.didi.sdk.global;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.didi.payment.commonsdk.exts.RouterKtx;
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity;
import com.didi.sdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentLoadingServiceTest {

    /** A payment page as the pay-method screens build them: a title bar the loading sits over. */
    public static class PayPage extends GlobalBaseActivity {
        /**
         * Kept so the test can count the children the loading adds to the bar.
         */
        FrameLayout titleBar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            titleBar = new FrameLayout(this);
            // The plain Activity's bar in the second test carries this same id, so the two cases
            // differ only in the page's class.
            titleBar.setId(R.id.layout_title_bar);
            setContentView(titleBar);
        }
    }

    @Test
    public void theRouterLoadingOfAPaymentPageGoesThroughThePaymentService() {
        PayPage page = Robolectric.buildActivity(PayPage.class).setup().get();
        RouterKtx.RouterLoading loading = new RouterKtx.RouterLoading(page);

        loading.showLoading();
        // The main looper is idled after show and after dismiss, so the counts also see any work
        // the loading posts rather than runs at once.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.titleBar.getChildCount());

        loading.dismissLoading();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.titleBar.getChildCount());
    }

    @Test
    public void aPageOfNoModuleGetsNoLoading() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bar = new FrameLayout(other);
        bar.setId(R.id.layout_title_bar);
        other.setContentView(bar);

        new RouterKtx.RouterLoading(other).showLoading();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The bar has the same id, but the page is not a GlobalBaseActivity, so no child is
        // expected.
        assertEquals(0, bar.getChildCount());
    }
}
