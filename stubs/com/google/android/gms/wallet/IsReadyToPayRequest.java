// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, a billing service not served
// here): Play Services never reports the device ready to pay, and loading payment data ends as
// cancelled, so the cashier takes its "Google Pay unavailable" path.
package com.google.android.gms.wallet;

/** A readiness request as the Google Pay API's JSON. */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
