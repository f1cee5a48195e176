/*
 * Integer ids of two raw resources, gc_pix_code_pay_tip and pay_success, which code opens through
 * Resources.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$raw {
    public static int gc_pix_code_pay_tip = 2131886113;
    public static int pay_success = 2131886193;

    private R$raw() {
    }
}
