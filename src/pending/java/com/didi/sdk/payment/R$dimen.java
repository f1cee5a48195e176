/*
 * Holds the single dimension resource ID declared here, which callers convert to pixels through
 * the app's resources.
 */
package com.didi.sdk.payment;

public final class R$dimen {
    public static int one_payment_wallet_hotpoint_size = 0x7f07066c;

    private R$dimen() {
    }
}
