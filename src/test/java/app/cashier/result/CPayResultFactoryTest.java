/*
 * Checks the cancel results CPayResultFactory builds: cancelVerification gives CANCEL with an
 * error code and message chosen by the verification type, and cancelResult joins a message with an
 * optional detail.
 */
package app.cashier.result;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.global.fintech.cashier.base.module.result.CPayResult;
import com.didi.global.fintech.cashier.base.module.result.CPayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CPayResultFactoryTest {

    /**
     * Messages come from the application's string resources, so the expected texts are read
     * through the same context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void cancelVerificationTellsUnionPayApart() {
        // Type "unionpayVerify" selects code -10802 and its own message; another type, here "cvv",
        // gets -10801 and a different message.
        CPayResult unionPay = CPayResultFactory.INSTANCE.cancelVerification(ctx, "unionpayVerify");
        assertEquals(CPayStatus.CANCEL, unionPay.getPayStatus());
        assertEquals(-10802, unionPay.getErrCode());
        assertEquals(ctx.getString(com.didi.global.fintech.cashier.base.R.string.Fintech_Payment_error_rpOy_mKAQ), unionPay.getErrMsg());

        CPayResult other = CPayResultFactory.INSTANCE.cancelVerification(ctx, "cvv");
        assertEquals(-10801, other.getErrCode());
        assertEquals(ctx.getString(com.didi.global.fintech.cashier.base.R.string.Fintech_Payment_method_AkYm_QMpo), other.getErrMsg());
    }

    @Test
    public void detailIsAppendedInParentheses() {
        assertEquals("closed(user)", CPayResultFactory.INSTANCE.cancelResult("user", "closed").getErrMsg());
        // A null detail leaves the message bare, with no empty parentheses.
        assertEquals("closed", CPayResultFactory.INSTANCE.cancelResult(null, "closed").getErrMsg());
    }
}
