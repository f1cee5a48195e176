/*
 * Drives the cashier's action registry with a three_ds_v2 action and checks how the 3DS
 * verification ends. The test activity implements ThreeDsCallback and records the error and the V2
 * payload it receives, so each test can read what the handler reported back. Before every test,
 * the facade singleton is initialized with a fixed config. The action helper builds the action
 * from JSON, and awaitError pumps the main looper until an answer arrives. One test expects error
 * code A1002 for two channels with nothing submitted. The other expects an action with an empty
 * session id to be refused outright.
 */
package com.didi.global.fintech.cashier.threeds.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest;
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel;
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
import cashier.view.ThreeDsCallback;
import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;

/**
 * Robolectric runs with the plain platform Application, so no app-specific Application subclass
 * runs when the test starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierThreeDSActionTest {

    /**
     * One instance is passed three times to handleAction and acts as page and callback at once.
     * Only the two fields below keep state; the other two callbacks ignore what they get.
     */
    public static class PayActivity extends FragmentActivity implements ThreeDsCallback {
        /**
         * Last error delivered through onThreeDsError. It stays null until the handler reports
         * one, and the first test resets it before its second action.
         */
        ThreedsErrorModel error;
        /**
         * Last V2 payload handed over for submission; it stays null when the verification ends in
         * an error.
         */
        PrepayRequest.ThreeDSV2 submitted;

        @Override
        public void showThreeDsModel(GlobalCashierAdyen3DSModel threeDsModel) {
        }

        @Override
        public void submitThreeDsV2(PrepayRequest.ThreeDSV2 threeDsV2, String threedsType, String threedsToken) {
            submitted = threeDsV2;
        }

        @Override
        public void onThreeDsError(ThreedsErrorModel error, String tip) {
            this.error = error;
        }

        @Override
        public void onThreeDSCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel model) {
        }
    }

    /**
     * Initializes the facade singleton before each test so the handler finds an initialized
     * cashier. The config returns fixed values, so runs do not vary.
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

    /**
     * Wraps the given JSON object as action_data under action three_ds_v2 and parses the result
     * with Gson, so data must be valid JSON object text. For example, {"session_id":"s-1"} becomes
     * {"action":"three_ds_v2","action_data":{"session_id":"s-1"}}.
     */
    private static CashierAction action(String data) {
        return new Gson().fromJson("{\"action\":\"three_ds_v2\",\"action_data\":" + data + "}", CashierAction.class);
    }

    /** The 3DS SDK starts on its own thread; its answer reaches the page through the main looper. */
    private static void awaitError(PayActivity page) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds in all, and stops as soon as
        // error is set. Each pass idles the main looper so posted callbacks run. On timeout it
        // returns quietly, and the caller's getErrCode call then fails on null.
        for (int i = 0; i < 100 && page.error == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withTheSdkLicenceRefusedTheVerificationEndsInTheSdkErrorOnThePayPage() throws InterruptedException {
        // setup takes the activity through create, start and resume before the handler gets it.
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();

        // handleAction returns true when it takes up the action, but the error arrives later on
        // the main looper, hence the wait that follows.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page,
                action("{\"session_id\":\"s-1\",\"channel_name_of_3ds\":\"smartinterface\"}"), new CashierParam(), null));
        awaitError(page);
        assertEquals("A1002", page.error.getErrCode());
        // A run that ends in an error must not also have submitted a V2 payload.
        assertNull(page.submitted);

        // Cleared so the next wait does not return at once on the first action's error.
        page.error = null;
        // The cybs channel, with its own session id, is expected to end the same way.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page,
                action("{\"session_id\":\"s-2\",\"channel_name_of_3ds\":\"cybs\"}"), new CashierParam(), null));
        awaitError(page);
        assertEquals("A1002", page.error.getErrCode());
    }

    @Test
    public void anActionWithAnEmptySessionIsNotVerified() {
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();

        // An empty session_id makes handleAction return false. The check that error is still null
        // runs right away, with no wait.
        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page,
                action("{\"session_id\":\"\",\"channel_name_of_3ds\":\"smartinterface\"}"), new CashierParam(), null));
        assertNull(page.error);
    }
}
