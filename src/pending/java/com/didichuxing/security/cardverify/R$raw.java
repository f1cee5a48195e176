/*
 * Holds one raw resource identifier; it cannot be instantiated.
 */
package com.didichuxing.security.cardverify;

public final class R$raw {
    public static int didi_security_card_verify_global_pay_color_loading = 2131886108;

    private R$raw() {
    }
}
