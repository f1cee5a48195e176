// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, a billing service not served
// here): Play Services never reports the device ready to pay, and loading payment data ends as
// cancelled, so the cashier takes its "Google Pay unavailable" path.
package com.google.android.gms.wallet;

/** A payment sheet request as the Google Pay API's JSON. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
