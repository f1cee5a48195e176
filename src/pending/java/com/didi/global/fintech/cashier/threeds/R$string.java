/*
 * Names one string resource by int id for text lookup through the platform.
 */
package com.didi.global.fintech.cashier.threeds;

public final class R$string {

    public static int Fintech_Payment_voucher_syor_pADD = 2131952373;

    private R$string() {
    }
}
