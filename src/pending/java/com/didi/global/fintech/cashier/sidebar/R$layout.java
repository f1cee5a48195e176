/*
 * Holds the sidebar module's layout resource ids as static int fields. The private constructor
 * blocks instances, and the fields are not final, so their values are read at access time.
 */
package com.didi.global.fintech.cashier.sidebar;

public final class R$layout {
    public static int gc_side_bar_activity_pm_detail = 2131558885;
    public static int gc_side_bar_activity_pm_list = 2131558886;
    public static int gc_side_bar_pm_detail_card_view = 2131558887;
    public static int gc_side_bar_pm_detail_default_view = 2131558888;
    public static int gc_side_bar_pm_detail_item_content_view = 2131558889;
    public static int gc_side_bar_pm_detail_popup_view = 2131558890;
    public static int gc_side_bar_pm_list_item_view = 2131558891;

    private R$layout() {
    }
}
