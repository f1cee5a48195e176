/*
 * Checks that Common3DSVerifyHandler picks its outcome by the channel in the Result3DSModel it is
 * given. Each listener callback appends one string to the shared events list, so the order of
 * events follows the order of the verify calls. A null model and the adyen channel both continue,
 * while cybersource and smartinterface each end in a cancel with error code A1003 and model Cybs.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler;

import static org.junit.Assert.assertEquals;

import com.didi.global.fintech.cashier.base.common.model.Result3DSModel;

import java.util.ArrayList;
import java.util.List;

import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.config.Common3DSConfig;
import global.didi.pay.threeds.network.model.ThreedsError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import threeds.ThreeDSData;
import threeds.ThreeDSVerifyListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Common3DSVerifyHandlerTest {

    /**
     * JUnit builds a new test instance per test, so this list starts empty for each test.
     */
    private final List<String> events = new ArrayList<>();

    private final ThreeDSVerifyListener listener = new ThreeDSVerifyListener() {
        @Override
        public void onMultiVerifyCybsFail(ThreedsError error, ThreeDSFactory.ThreeDSModel model) {
            events.add("fail " + error.getErrCode() + " " + model);
        }

        @Override
        public void onMultiVerifyRiskControlCancel(String cause) {
            events.add("riskCancel");
        }

        @Override
        public void onMultiVerifyCybsCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel model) {
            // The recorded string joins the error code and the model's toString, giving the exact
            // text the test compares, such as cancel A1003 Cybs.
            events.add("cancel " + error.getErrCode() + " " + model);
        }

        @Override
        public void onMultiVerifyCvvCancel(ThreedsError error) {
            events.add("cvvCancel");
        }

        @Override
        public void onMultiVerifyCybsStart() {
            events.add("start");
        }

        @Override
        public void onMultiVerifyContinue() {
            events.add("continue");
        }

        @Override
        public void onMultiVerifyRiskControlFail(int code, String cause) {
            events.add("riskFail");
        }
    };

    private void verify(Result3DSModel model) {
        // No host activity is passed (first argument null); the same model goes in both directly
        // and inside ThreeDSData with order id o1.
        new Common3DSVerifyHandler(null, new Common3DSConfig(), model)
                .verify(new ThreeDSData("o1", model), listener);
    }

    @Test
    public void routesByChannel() {
        verify(null);
        verify(new Result3DSModel("s1", "adyen", null));
        verify(new Result3DSModel("s1", "cybersource", null));
        verify(new Result3DSModel("s1", "smartinterface", null));
        // Exactly four events shows each verify call gave one callback and none gave two.
        assertEquals(4, events.size());
        assertEquals("continue", events.get(0));
        assertEquals("continue", events.get(1));
        // Without a host activity neither 3DS route can start, so both end as a user cancel.
        assertEquals("cancel A1003 Cybs", events.get(2));
        assertEquals("cancel A1003 Cybs", events.get(3));
    }
}
