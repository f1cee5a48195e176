/*
 * Reports how a random-pay verification page ended: the transaction page's success or failure,
 * the confirm page's confirm or cancel (events named here).
 */
package paystatus;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;

public final class PayStatusReporter {
    private PayStatusReporter() {
    }

    private static void report(String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        OmegaSDKAdapter.trackEvent("tech_card_random_pay_status", params);
    }

    public static void reportSuccess() {
        report("success");
    }

    public static void reportFailure() {
        report("failure");
    }

    public static void reportConfirmed() {
        report("confirmed");
    }

    public static void reportCancelled() {
        report("cancelled");
    }
}
