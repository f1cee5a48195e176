/*
 * Holds int identifiers for four animation resources named by slide direction; the private
 * constructor stops anyone creating an instance.
 */
package com.didichuxing.security.cardverify;

public final class R$anim {
    public static int didi_security_card_verify_in_from_left = 2130772020;

    public static int didi_security_card_verify_in_from_right = 2130772021;

    public static int didi_security_card_verify_out_to_left = 2130772022;

    public static int didi_security_card_verify_out_to_right = 2130772023;

    private R$anim() {
    }
}
