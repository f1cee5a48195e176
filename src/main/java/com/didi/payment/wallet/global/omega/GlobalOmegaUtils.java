/*
 * The wallet's page events: trackBillsViewSW reports that the boleto history (bills) page was shown.
 */
package com.didi.payment.wallet.global.omega;

import com.didi.payment.base.tracker.FinOmegaSDK;

public final class GlobalOmegaUtils {
    private GlobalOmegaUtils() {
    }

    public static void trackBillsViewSW() {
        FinOmegaSDK.trackEvent("ibt_gp_wallet_boleto_bills_sw");
    }
}
