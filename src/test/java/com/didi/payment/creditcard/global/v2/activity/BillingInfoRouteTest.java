/*
 * Exercises the billing-info page through UrlRouter. open() routes from a plain Activity and
 * builds the page from the captured intent. It then feeds a country pick through the same
 * "countryCode" service the Flutter picker calls, so the phone area is filled before any form is
 * entered. fill() types the remaining fields and taps confirm. Each test then reads the outcome
 * from the page's finishing state, result code and result intent, or from which error labels are
 * visible.
 */
package com.didi.payment.creditcard.global.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.payment.creditcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

import app.callback3.ResultCallback2;
import router.UrlRouter;

/**
 * The card billing-info page (route /billinginfo): the country picked in the Flutter picker fills
 * the phone area; a complete form goes back to the caller with the holder's name, phone, e-mail
 * and address; a bad e-mail keeps the page open with its error shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingInfoRouteTest {

    /**
     * Returns a page whose tip text and phone area are already checked, so every test starts from
     * the same filled area.
     */
    private CreditCardBillingInfoActivity open() {
        // A bare Activity serves only as the caller, so the page's intent can be taken from its
        // shadow.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("wallet://one/billinginfo")
                .putExtra(CreditCardBillingInfoActivity.KEY_BILLING_INFO_TIP, "Billing details for this card")
                .start(card);
        Intent intent = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(CreditCardBillingInfoActivity.class.getName(), intent.getComponent().getClassName());
        CreditCardBillingInfoActivity page =
                Robolectric.buildActivity(CreditCardBillingInfoActivity.class, intent).setup().get();
        assertEquals("Billing details for this card",
                ((TextView) page.findViewById(R.id.tv_billingInfo)).getText().toString());

        // The picker service is looked up by its route name and called directly with null as its
        // second argument, standing in for the Flutter side.
        ResultCallback2 picker = UrlRouter.service(ResultCallback2.class).d("countryCode").c();
        Map<String, Object> pick = new HashMap<>();
        pick.put("calling_code", "+55");
        pick.put("area", "BR");
        picker.call(pick, null);
        // Idling the main looper runs any work the pick queued there before the area field is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The area field shows the area followed by the calling code: "BR" and "+55" give "BR+55".
        assertEquals("BR+55", ((TextView) page.findViewById(R.id.et_billingInfoPhoneArea)).getText().toString());
        return page;
    }

    /**
     * Confirm is tapped whatever the e-mail holds; each test then judges from the page's state
     * whether the form passed.
     */
    private static void fill(Activity page, String email) {
        ((EditText) page.findViewById(R.id.et_billingInfoCardName)).setText("Maria Silva");
        ((EditText) page.findViewById(R.id.et_billingInfoPhoneNum)).setText("11987654321");
        ((EditText) page.findViewById(R.id.et_billingInfoEmail)).setText(email);
        ((EditText) page.findViewById(R.id.et_billingInfoAddress)).setText("Rua A, 10");
        // a device has been up for a while: the confirm button's double-tap guard lets the tap through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The main looper is idled after the click so any work the confirm tap queued has run
        // before the test reads the page.
        page.findViewById(R.id.tv_billingInfoConfirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompleteFormGoesBackToTheCaller() {
        CreditCardBillingInfoActivity page = open();
        fill(page, "maria@mail.example.com");

        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(CreditCardBillingInfoActivity.CARD_BILLING_INFO_RESULT_CODE, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull(result);
        assertEquals("Maria Silva", result.getStringExtra("cardNameStr"));
        // The phone sent back joins the area field and the typed number: "BR+55" plus
        // "11987654321" gives "BR+5511987654321".
        assertEquals("BR+5511987654321", result.getStringExtra("phoneStr"));
        assertEquals("maria@mail.example.com", result.getStringExtra("email"));
        assertEquals("Rua A, 10", result.getStringExtra("address"));
    }

    @Test
    public void aBadEmailShowsItsErrorAndKeepsThePageOpen() {
        CreditCardBillingInfoActivity page = open();
        fill(page, "maria-at-mail");

        // Only the e-mail fails here; the name was filled, so its error stays hidden while the
        // e-mail error shows and the page stays open.
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_billingInfoEmailError).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_billingInfoCardNameError).getVisibility());
    }
}
