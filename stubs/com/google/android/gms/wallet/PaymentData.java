// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, a billing service not served
// here): Play Services never reports the device ready to pay, and loading payment data ends as
// cancelled, so the cashier takes its "Google Pay unavailable" path.
package com.google.android.gms.wallet;

/** The payment data the sheet returns, as the Google Pay API's JSON. */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
