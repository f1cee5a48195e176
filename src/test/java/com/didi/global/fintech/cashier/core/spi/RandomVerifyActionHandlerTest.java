package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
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

    public static class ErrorActivity extends FragmentActivity implements ErrorView {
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

        assertEquals(Integer.valueOf(verify.VerifyLauncher.CODE_UNAVAILABLE), activity.code);
        assertFalse(new RandomVerifyActionHandler().handle(activity, CashierAction.insOpenUrl("https://wallet.example"), param));
    }
}
