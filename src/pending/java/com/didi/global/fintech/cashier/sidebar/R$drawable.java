/*
 * Holds the sidebar module's drawable resource ids as static int fields. The private constructor
 * blocks instances, and because the fields are not final, callers read their current values rather
 * than compiled-in constants.
 */
package com.didi.global.fintech.cashier.sidebar;

public final class R$drawable {
    public static int gc_cashier_channel_status_abnormal = 2131231770;
    public static int gc_cashier_channel_status_success = 2131231771;
    public static int gc_side_bar_detail_ic_dot = 2131231823;
    public static int gc_side_bar_detail_ic_remove = 2131231824;
    public static int gc_side_bar_pm_shadow_bg = 2131231825;
    public static int gc_side_bar_right_arrow_40x40 = 2131231826;
    public static int gc_side_bar_view_bg_f5f5f7_16dp = 2131231827;
    public static int gc_side_bar_view_bg_f5f5f7_6dp = 2131231828;

    private R$drawable() {
    }
}
