/*
 * Calls CheckViewHelperOptV2 directly, with a plain TextView as its error label. The date,
 * security-code and number checks run on literal inputs, first with no BIN data so the local rules
 * apply, then with a CardBinVerify.Data whose verify model sets the lengths. setCardBinSupport is
 * checked through the label's visibility and text and through canCommit.
 */
package com.didi.payment.creditcard.global.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The add-card form's rules: expiry, security-code and number lengths, local and from the BIN. */
@RunWith(RobolectricTestRunner.class)
public class AddCardFormRulesTest {

    /**
     * The helper writes its unsupported-card message into this TextView, so the test can read
     * visibility and text from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final TextView error = new TextView(app);
    private final CheckViewHelperOptV2 check = new CheckViewHelperOptV2(app, error);

    @Test
    public void expiryIsAMonthOfThisYearOrLater() {
        // A valid date needs the MM/YY form: month 13 fails, "01/20" is in the past, and "1299"
        // has no slash.
        assertTrue(check.isDateValid("12/99"));
        assertFalse(check.isDateValid("13/99"));
        assertFalse(check.isDateValid("01/20"));
        assertFalse(check.isDateValid("1299"));
    }

    @Test
    public void localRulesGiveCidCardsFourDigitsAndOthersThree() {
        // With null BIN data, a number starting with 37 needs four digits and other numbers three;
        // an 11-digit number fails.
        assertTrue(check.isSafeCodeValid("4111111111111111", "123", null));
        assertFalse(check.isSafeCodeValid("4111111111111111", "1234", null));
        assertTrue(check.isSafeCodeValid("371449635398431", "1234", null));
        assertFalse(check.isSafeCodeValid("371449635398431", "123", null));
        assertFalse(check.isCardNoValid("41111111111", null));
    }

    @Test
    public void binRulesWinOverTheLocalOnes() {
        CardBinVerify.Data bin = new CardBinVerify.Data();
        // useNewVerifyAlg is set so the BIN's lengths are the ones checked.
        bin.useNewVerifyAlg = true;
        bin.cardBinVerifyModel = new CardBinVerify.CardBinVerifyModel();
        bin.cardBinVerifyModel.cvvLength = Arrays.asList("3-4");
        // "16-" has no upper bound, so 17 digits pass and 15 fail; "3-4" lets a number outside
        // 34/37 take a four-digit code.
        bin.cardBinVerifyModel.cardLength = Arrays.asList("16-");
        assertTrue(check.isSafeCodeValid("4111111111111111", "1234", bin));
        assertTrue(check.isCardNoValid("41111111111111111", bin));
        assertFalse(check.isCardNoValid("411111111111111", bin));
    }

    @Test
    public void anUnsupportedBinBlocksTheButtonAndSaysSo() {
        // An unsupported BIN blocks commit even when the number, date and CVV are all valid.
        check.setCardBinSupport(false, "");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.one_payment_creditcard_global_error_not_support), error.getText().toString());
        assertFalse(check.canCommit("4111111111111111", "12/99", "123", null, null));

        check.setCardBinSupport(true, "");
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(check.canCommit("4111111111111111", "12/99", "123", null, null));
        // Passing "1234" as the fourth argument makes the same fields fail.
        assertFalse(check.canCommit("4111111111111111", "12/99", "123", "1234", null));
    }
}
