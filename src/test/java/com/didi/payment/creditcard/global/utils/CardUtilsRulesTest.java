/*
 * Checks the static rules behind the card-binding page by calling CardUtils and CardUIUtils
 * directly with hand-built SignCardParam and CardBinVerify.Data objects, with no activity started.
 * Only the Robolectric application context is needed, for the string resources that the title and
 * button helpers resolve.
 */
package com.didi.payment.creditcard.global.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;
import com.didi.payment.creditcard.global.v2.utils.CardUIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The card-binding page's rules: CVV placeholder, zip-code field, v2 switch and page texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardUtilsRulesTest {

    @Test
    public void cvvPlaceholderHasTheShortestListedLength() {
        // The placeholder has as many digits as the shortest allowed length: "3-4" gives 3 digits,
        // so "123"; "4" gives "1234"; a null list falls back to three digits.
        assertEquals("123", CardUtils.getCvvHit(Arrays.asList("3-4")));
        assertEquals("1234", CardUtils.getCvvHit(Collections.singletonList("4")));
        assertEquals("123", CardUtils.getCvvHit(null));
    }

    @Test
    public void cvvPlaceholderFallsBackWhenTheFirstRuleIsNotANumber() {
        // An empty first rule gives the "123" fallback even though the second rule says 4.
        assertEquals("123", CardUtils.getCvvHit(Arrays.asList("", "4")));
    }

    @Test
    public void onlyNumbersStartingWith34Or37AskForAFourDigitCid() {
        assertTrue(CardUtils.hitCidSafeCodeTypeByLocal("371449635398431"));
        assertTrue(CardUtils.hitCidSafeCodeTypeByLocal("341111111111111"));
        // The prefix must lead the number: "4111341111111111" holds 34 further in and still gets
        // no CID.
        assertFalse(CardUtils.hitCidSafeCodeTypeByLocal("4111341111111111"));
    }

    @Test
    public void zipCodeShowsOnlyOnceTheBinIsCompleteAndTheCardAsksForIt() {
        CardBinVerify.Data data = new CardBinVerify.Data();
        data.cardBinModel = new CardBinVerify.CardBinModel();
        data.cardBinModel.showZipCode = true;
        data.cardBin4Query = "41111111";
        // The typed "4111111" has 7 digits, fewer than the 8-digit cardBin4Query, so the field
        // stays hidden even with showZipCode true; the full 16-digit number shows it.
        assertFalse(CardUtils.showZipCode("4111111", data));
        assertTrue(CardUtils.showZipCode("4111111111111111", data));
        data.cardBinModel.showZipCode = false;
        assertFalse(CardUtils.showZipCode("4111111111111111", data));
    }

    @Test
    public void uiVersionOneSelectsTheV2PagesWhileTheSwitchIsOff() {
        SignCardParam param = new SignCardParam();
        // A fresh param, with uiVersion at its default, does not select the v2 pages; setting it
        // to 1 does.
        assertFalse(CardUtils.hitV2(param));
        param.uiVersion = 1;
        assertTrue(CardUtils.hitV2(param));
    }

    @Test
    public void updateMasksAllButTheLastFourDigitsAndChangesTitleAndButton() {
        Context context = RuntimeEnvironment.getApplication();
        SignCardParam param = new SignCardParam();
        param.isUpdateCard = true;
        param.cardNo = "4111111111115678";
        // For "4111111111115678" the first twelve digits become three groups of four middle dots,
        // and only 5678 is kept.
        assertEquals("\u00b7\u00b7\u00b7\u00b7 \u00b7\u00b7\u00b7\u00b7 \u00b7\u00b7\u00b7\u00b7 5678",
                CardUIUtils.getCardNumHint(context, param));
        assertEquals(context.getString(R.string.one_payment_creditcard_global_update_card),
                CardUIUtils.getTitleTxt(context, param));
        assertEquals(R.string.one_payment_creditcard_global_update, CardUIUtils.getBtnTxtResId(param));
        // Setting resourceId to "140" switches the button to another string, so the button text
        // depends on resourceId as well as on isUpdateCard.
        param.resourceId = "140";
        assertEquals(R.string.Fintech_Payment_safety_DIqF_hgUo, CardUIUtils.getBtnTxtResId(param));
        // A non-null pageTitle replaces the update-card title from resources.
        param.pageTitle = "Cartão";
        assertEquals("Cartão", CardUIUtils.getTitleTxt(context, param));
    }
}
