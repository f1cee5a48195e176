/*
 * Holds the sidebar module's view id resources as static int fields, grouped by name prefix. The
 * private constructor blocks instances. Because the fields are not final, they are not
 * compile-time constants, so code that reads them gets the value at access time rather than a
 * number inlined when it was compiled.
 */
package com.didi.global.fintech.cashier.sidebar;

public final class R$id {
    /**
     * Ids whose names begin with an underscore, for the pay item and paysel space entries.
     */
    public static int _pay_item_space_16dp = 2131361835;
    public static int _pay_item_space_2dp = 2131361836;
    public static int _paysel_v2_bottom_space = 2131361837;
    /**
     * Ids for the gc_cashier_channel group: root, icon, title and description.
     */
    public static int gc_cashier_channel_desc_view = 2131363459;
    public static int gc_cashier_channel_detail_root_view = 2131363460;
    public static int gc_cashier_channel_icon_view = 2131363461;
    public static int gc_cashier_channel_title_view = 2131363462;
    /**
     * Ids for the gc_pm_detail group, covering the title bar, popup, card parts, scroll, loading
     * and bottom button entries.
     */
    public static int gc_pm_detail_bottom_btn = 2131363470;
    public static int gc_pm_detail_card_content_container_view = 2131363471;
    public static int gc_pm_detail_card_head_container_view = 2131363472;
    public static int gc_pm_detail_content_view = 2131363473;
    public static int gc_pm_detail_icon_view = 2131363474;
    public static int gc_pm_detail_loading = 2131363475;
    public static int gc_pm_detail_logo_view = 2131363476;
    public static int gc_pm_detail_popup_root_view = 2131363477;
    public static int gc_pm_detail_popup_tv_remove = 2131363478;
    public static int gc_pm_detail_scroll_view = 2131363479;
    public static int gc_pm_detail_title_bar_iv_back = 2131363480;
    public static int gc_pm_detail_title_bar_iv_remove = 2131363481;
    public static int gc_pm_detail_title_view = 2131363482;
    public static int gc_pm_detail_tv_card_expired = 2131363483;
    public static int gc_pm_detail_tv_card_num = 2131363484;
    /**
     * Ids for the gc_pm_mgr_anim group: container, arrow and title.
     */
    public static int gc_pm_mgr_anim_container = 2131363485;
    public static int gc_pm_mgr_anim_iv_arrow = 2131363486;
    public static int gc_pm_mgr_anim_tv_title = 2131363487;
    /**
     * Ids for the gc_sidebar group: action arrow parts, the barrier, the item fields and the sign
     * guide stub.
     */
    public static int gc_sidebar_action_arrow_container = 2131363488;
    public static int gc_sidebar_action_arrow_icon = 2131363489;
    public static int gc_sidebar_action_arrow_txt = 2131363490;
    public static int gc_sidebar_barrier_vertical = 2131363491;
    public static int gc_sidebar_item_action_topup = 2131363492;
    public static int gc_sidebar_item_balance_display = 2131363493;
    public static int gc_sidebar_item_error_desc = 2131363494;
    public static int gc_sidebar_item_icon = 2131363495;
    public static int gc_sidebar_item_logos_container = 2131363496;
    public static int gc_sidebar_item_subtitle = 2131363497;
    public static int gc_sidebar_item_title = 2131363498;
    public static int gc_sidebar_sign_guide_stub = 2131363499;
    /**
     * Ids for the shared gc_title_bar group: container, back icon and title.
     */
    public static int gc_title_bar_container = 2131363507;
    public static int gc_title_bar_iv_back = 2131363508;
    public static int gc_title_bar_tv_title = 2131363510;
    /**
     * Ids for the gc_trip_side_bar group: root, content parts and the network error entry.
     */
    public static int gc_trip_side_bar_content_part1_view = 2131363511;
    public static int gc_trip_side_bar_content_part2_title_view = 2131363512;
    public static int gc_trip_side_bar_content_part2_view = 2131363513;
    public static int gc_trip_side_bar_net_err_vb = 2131363514;
    public static int gc_trip_side_bar_root_view = 2131363515;
    /**
     * Ids for the pay_item group: root, icons, titles and the title container.
     */
    public static int pay_item_action_arrow_icon = 2131365591;
    public static int pay_item_icon = 2131365596;
    public static int pay_item_root_view = 2131365599;
    public static int pay_item_sub_title = 2131365601;
    public static int pay_item_tag_icon = 2131365604;
    public static int pay_item_title = 2131365605;
    public static int pay_item_title_container = 2131365606;

    private R$id() {
    }
}
