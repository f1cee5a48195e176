/*
 * Runs RandomVerifyActionHandler.handle three times against one activity that also serves as the
 * ErrorView the handler reports to. It checks what each call starts and which error code the
 * activity records. With verify_by_ip set and a token present, the call starts
 * RandomPayTransActivity and reports no error. With an empty token, the same call reports
 * CODE_BAD_PARAM through showError. An action of another kind is declined with false. The main
 * looper is idled after each call so anything the handler posts runs before the asserts.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didichuxing.security.cardverify.activity.RandomPayTransActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cashier.view.ErrorView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RandomVerifyActionHandlerTest {

    /**
     * The host page also implements ErrorView and records the last code it is given, so the test
     * can tell whether showError ran and with what.
     */
    public static class ErrorActivity extends FragmentActivity implements ErrorView {
        /**
         * Boxed so that null means showError was never called, which is distinct from a real code
         * of 0.
         */
        Integer code;

        @Override
        public void showError(int code, String message) {
            this.code = code;
        }
    }

    @Test
    public void ipVerificationResultReachesTheOwnersErrorView() {
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        Gson gson = new Gson();
        CashierAction action = gson.fromJson(
                "{\"action\":\"random_verify\",\"action_data\":{\"card_index\":\"c1\"}}", CashierAction.class);
        CashierParam param = gson.fromJson("{\"verify_by_ip\":true,\"verify_token\":\"vt\"}", CashierParam.class);

        assertTrue(new RandomVerifyActionHandler().handle(activity, action, param));
        ShadowLooper.idleMainLooper();

        // The verification page opens; its result comes when the user has confirmed or cancelled.
        assertEquals(RandomPayTransActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Still null, so the successful path sent nothing to the error view.
        assertNull(activity.code);
        // Without a verify token nothing opens and the owner hears of the bad parameter.
        CashierParam noToken = gson.fromJson("{\"verify_by_ip\":true,\"verify_token\":\"\"}", CashierParam.class);
        // The call still returns true: the failure reaches the owner through the error view, not
        // through the return value.
        assertTrue(new RandomVerifyActionHandler().handle(activity, action, noToken));
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(verify.VerifyLauncher.CODE_BAD_PARAM), activity.code);
        // The same parameters with an open-url action make the handler return false, so it takes
        // only its own action kind.
        assertFalse(new RandomVerifyActionHandler().handle(activity, CashierAction.insOpenUrl("https://wallet.example"), param));
    }
}
