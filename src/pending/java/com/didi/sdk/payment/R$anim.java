/*
 * Holds the integer resource IDs of this package's animation resources; callers pass these IDs to
 * animation and transition APIs rather than the animations themselves.
 */
package com.didi.sdk.payment;

public final class R$anim {
    public static int anim_none = 0x7f01000e;
    public static int one_payment_in_from_left = 0x7f010090;
    public static int one_payment_in_from_right = 0x7f010091;
    public static int one_payment_out_to_left = 0x7f010092;
    public static int one_payment_out_to_right = 0x7f010093;

    private R$anim() {
    }
}
