/*
 * Routes to the fintech resources page in three ways. From an activity, the route shows a popup
 * dialog; tapping its image closes the dialog and opens WalletWebActivity with the link's leading
 * d removed. From the application context, the route instead starts FinTechResourcesActivity with
 * the extras forwarded unchanged. Built directly and then recreated, that page records its
 * fin_general_popup_sw event for the resource only once.
 */
package com.didi.payment.base.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.wallet_ui.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.didichuxing.omega.sdk.Omega;

import java.time.Duration;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class FinTechResourcesRouteTest {

    private static final String PAGE = "didiglobal://wallet/fintech_resources_page";

    @Test
    public void aMarketingPopupOverThePageOpensItsLinkWhenTheImageIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The link carries a d before https, which the web page's URL no longer has in the first
        // test.
        UrlRouter.build(PAGE).putExtra("resourceId", "r1").putExtra("planId", "p1")
                .putExtra("image", "https://img.example/promo.png")
                .putExtra("link", "dhttps://wallet.example/promo").start(activity);
        // Runs the posted work so the dialog is showing before it is inspected.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        dialog.findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wallet.example/promo",
                ((WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }

    @Test
    public void withNoActivityToHostItTheResourceOpensAsItsOwnPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the Application gives the route no activity to show a dialog over.
        UrlRouter.build(PAGE).putExtra("resourceId", "r2").putExtra("title", "Cashback")
                .putExtra("link", "dhttps://wallet.example/cashback").start(app);

        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FinTechResourcesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r2", intent.getStringExtra("resourceId"));
        assertEquals("Cashback", intent.getStringExtra("title"));
        // Forwarded with the d prefix intact; it is removed only where the link is opened.
        assertEquals("dhttps://wallet.example/cashback", intent.getStringExtra("link"));
    }

    @Test
    public void turningTheResourcePageRecordsItsShowingOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinTechResourcesActivity.class)
                .putExtra("resourceId", "r-turn").putExtra("image", "https://img.example/promo.png");
        ActivityController<FinTechResourcesActivity> page = Robolectric.buildActivity(FinTechResourcesActivity.class, intent).setup();
        // Recreate destroys the page and builds a new instance; a count of 1 means the second
        // instance does not record the showing again.
        page.recreate();
        ShadowLooper.idleMainLooper();

        // Filtered by resource id, so events that other tests record in the same list are not
        // counted.
        long shown = Omega.recentEvents().stream()
                .filter(e -> "fin_general_popup_sw".equals(e.get("eventId")) && "r-turn".equals(e.get("resource_id")))
                .count();
        assertEquals(1, shown);
    }
}
