/*
 * Identifies the themes and styles the cashier applies, including one activity theme per app
 * variant. A theme set with setTheme affects only views inflated afterwards, so it has to run
 * before setContentView.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$style {
    /**
     * Each variant (99, global, driver, soda, soda_rider, transparent, latour) has its own
     * identifier, and the caller picks which one applies.
     */
    public static int GlobalCashierActivityTheme_for_99 = 2132017531;
    public static int GlobalCashierActivityTheme_for_99_driver = 2132017532;
    public static int GlobalCashierActivityTheme_for_99_soda = 2132017533;
    public static int GlobalCashierActivityTheme_for_99_soda_rider = 2132017534;
    public static int GlobalCashierActivityTheme_for_99_transparent = 2132017536;
    public static int GlobalCashierActivityTheme_for_global = 2132017537;
    public static int GlobalCashierActivityTheme_for_global_driver = 2132017538;
    public static int GlobalCashierActivityTheme_for_global_soda = 2132017539;
    public static int GlobalCashierActivityTheme_for_global_soda_rider = 2132017540;
    public static int GlobalCashierActivityTheme_for_global_transparent = 2132017542;
    public static int GlobalCashierActivityTheme_for_latour = 2132017543;
    public static int btn_topup_theme = 2132018608;
    public static int full_screen_dialog = 2132018649;
    public static int global_cashier_shadow = 2132018652;

    private R$style() {
    }
}
