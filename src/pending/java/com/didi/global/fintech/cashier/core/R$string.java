/*
 * Holds the integer string resource id Fintech_Payment_transportation_eekV_EyvN.
 */
package com.didi.global.fintech.cashier.core;

public final class R$string {
    private R$string() {}

    public static int Fintech_Payment_transportation_eekV_EyvN = 2131952355;
}
