/*
 * Names two style resources by int id so code can refer to them through the platform.
 */
package com.didi.global.fintech.cashier.soda;

public final class R$style {

    public static int GlobalCashierActivityTheme_for_99_soda_transparent = 2132017535;

    public static int GlobalCashierActivityTheme_for_global_soda_transparent = 2132017541;

    private R$style() {
    }
}
