/*
 * Stand-in for Google Pay's PaymentData (play-services-wallet, not served here): the payment sheet's
 * answer as its JSON text, written to and read from a result Intent.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    /** The payment data an activity result carries; null when it has none. */
    public static PaymentData getFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA)) {
            return null;
        }
        return new PaymentData(intent.getStringExtra(EXTRA));
    }

    public void putIntoIntent(Intent intent) {
        intent.putExtra(EXTRA, json);
    }

    public String toJson() {
        return json;
    }
}
