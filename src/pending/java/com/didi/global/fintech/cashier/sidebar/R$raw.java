/*
 * Holds the sidebar module's raw resource id as one static int field.
 */
package com.didi.global.fintech.cashier.sidebar;

public final class R$raw {
    public static int gc_side_bar_pm_lottie_arrow_down = 2131886114;

    private R$raw() {
    }
}
