/*
 * Feeds verify actions through the shared handler registry to a test activity that records which
 * multi-verify callback it got. The cashier facade is initialised before each test under a plain
 * Application. One test sends a chain with a single 3DS step and polls, idling the main looper,
 * until the failure callback lands, then checks its code and tip and that nothing passed. The
 * other sends an empty item list and expects the registry to decline it with no callback.
 */
package com.didi.global.fintech.cashier.core.action.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;
import cashier.view.ThreeDsVerifyCallback;
import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;
import threeds.ThreeDSData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiVerifyActionTest {

    /**
     * Public and static so other tests in the package can use it as a pay page. Its fields stay
     * null until the matching callback runs.
     */
    public static class PayActivity extends FragmentActivity implements ThreeDsVerifyCallback {
        ThreedsErrorModel failure;
        String failureTip;
        ThreeDSData passed;

        /**
         * Only the start and fail callbacks record anything; the cancel callbacks are left empty.
         */
        @Override public void onMultiVerifyStart(ThreeDSData threeDsData) { passed = threeDsData; }
        @Override public void onMultiVerifyFail(ThreedsErrorModel error, String tip) { failure = error; failureTip = tip; }
        @Override public void onMultiVerifyCvvCancel(ThreedsError error) { }
        @Override public void onMultiVerifyCybsCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel threeDsModel) { }
        @Override public void onMultiVerifyRiskControlCancel(String channelTitle) { }
        @Override public void onMultiVerifyRiskControlFail(int code, String msg) { }
    }

    /**
     * Runs before each test because Robolectric gives every test a fresh application; every config
     * value is fixed.
     */
    @Before
    public void initCashier() {
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
    }

    @Test
    public void aVerifyChainWhose3dsStepFailsStopsAndTellsThePayPage() throws InterruptedException {
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"verify\",\"action_data\":{\"session_id\":\"s-1\","
                + "\"verify_items\":[\"result3Ds\"],\"result_3ds\":{\"sessionId\":\"s-1\",\"channelNameOf3ds\":\"smartinterface\"}}}",
                CashierAction.class);

        // True only means the registry took the action; the outcome arrives later through the
        // callbacks.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), "scene"));
        // The 3DS SDK starts on its own thread; its answer reaches the page through the main looper.
        for (int i = 0; i < 100 && page.failure == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("A1002", page.failure.getErrCode());
        assertEquals("three_ds_v2", page.failureTip);
        // A failed step must not also fire the pass callback.
        assertNull(page.passed);
    }

    @Test
    public void aVerifyActionWithoutItemsIsNotHandled() {
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"verify\",\"action_data\":{\"verify_items\":[]}}",
                CashierAction.class);

        // An empty verify_items list is declined, and neither callback fires.
        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), "scene"));
        assertNull(page.failure);
        assertNull(page.passed);
    }
}
