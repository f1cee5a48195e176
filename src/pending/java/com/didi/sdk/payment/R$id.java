/*
 * Maps each view ID name to the integer that layouts assign to their views and that code passes to
 * findViewById to get a view back; findViewById returns null when the view tree it searches holds
 * no view with that ID. All values share the upper 16 bits 0x7f0a, so this class covers only the
 * id type, and the entry indexes rise with the ASCII order of the names.
 */
package com.didi.sdk.payment;

/**
 * Because the fields are not final, they are read at run time and cannot be used as switch case
 * labels, so a handler that branches on a view's ID has to compare with if and else.
 */
public final class R$id {
    /**
     * An ID only names a view; the same ID can be assigned in several layouts, so the view
     * findViewById returns depends on the tree it is called on, not on this field.
     */
    public static int banner_title_tv = 0x7f0a00f0;
    public static int btn_continue = 0x7f0a01a4;
    public static int btn_topup = 0x7f0a01f5;
    public static int card_list_container = 0x7f0a0270;
    public static int close_view = 0x7f0a0312;
    public static int container_layout = 0x7f0a0390;
    public static int container_view = 0x7f0a0395;
    public static int cv_default_topup_method = 0x7f0a03fd;
    public static int dialog_title = 0x7f0a046c;
    public static int et_comment = 0x7f0a0529;
    public static int et_search = 0x7f0a054c;
    public static int freeze_banner_container = 0x7f0a0621;
    public static int gotodetail_img = 0x7f0a0730;
    public static int gpay_method_list_group_icon = 0x7f0a0731;
    public static int gpay_method_list_group_title = 0x7f0a0732;
    /**
     * The iv_ fields from here to iv_topup_method_reddot are plain int IDs; the prefix is not
     * checked by the compiler, so the view type at each ID is fixed only by the layout that
     * assigns it, and a cast after findViewById throws ClassCastException at run time if it does
     * not match.
     */
    public static int iv_card_icon = 0x7f0a0938;
    public static int iv_check = 0x7f0a093f;
    public static int iv_clear = 0x7f0a0940;
    public static int iv_close = 0x7f0a0945;
    public static int iv_left = 0x7f0a09a1;
    public static int iv_payment_paysel_back = 0x7f0a09c5;
    public static int iv_paymethod_check = 0x7f0a09c8;
    public static int iv_paymethod_icon = 0x7f0a09ca;
    public static int iv_paymethod_masking = 0x7f0a09cb;
    public static int iv_paymethod_reddot = 0x7f0a09cc;
    public static int iv_paymethod_rules = 0x7f0a09ce;
    public static int iv_paymethod_switch = 0x7f0a09cf;
    public static int iv_topup_method_check = 0x7f0a0a24;
    public static int iv_topup_method_icon = 0x7f0a0a25;
    public static int iv_topup_method_reddot = 0x7f0a0a26;
    public static int layout_company = 0x7f0a0a7b;
    public static int layout_cost_center = 0x7f0a0a7f;
    public static int layout_project = 0x7f0a0a95;
    public static int layout_retry = 0x7f0a0a97;
    public static int layout_search_no_result = 0x7f0a0a9a;
    public static int layout_title_bar = 0x7f0a0a9d;
    public static int ll_content = 0x7f0a0b44;
    public static int ll_empty = 0x7f0a0b53;
    public static int ll_paymethod = 0x7f0a0b83;
    public static int ll_paymethod_container = 0x7f0a0b84;
    public static int ll_promotion = 0x7f0a0b8a;
    public static int ll_promotion_container = 0x7f0a0b8b;
    public static int ll_topup_content = 0x7f0a0bad;
    public static int ll_topup_empty = 0x7f0a0bae;
    public static int ll_topup_view = 0x7f0a0baf;
    public static int main_layout = 0x7f0a0c17;
    /**
     * The palsel_ fields spell their prefix differently from the paysel_ fields below; each
     * spelling is a separate name, so code must use it exactly as written.
     */
    public static int palsel_sofi_tip_close_iv = 0x7f0a0eb9;
    public static int palsel_sofi_tip_container = 0x7f0a0eba;
    public static int palsel_sofi_tip_tv = 0x7f0a0ebb;
    public static int payment_list_group_main = 0x7f0a0f03;
    public static int payment_list_group_main_title_container = 0x7f0a0f04;
    public static int payment_list_group_other = 0x7f0a0f05;
    public static int payment_list_group_title_container = 0x7f0a0f06;
    /**
     * The payment_paysel_ values jump from 0x7f0a0f07 straight to 0x7f0a0f09, so stepping from one
     * ID to the next by adding one does not reliably reach the next field.
     */
    public static int payment_paysel_content = 0x7f0a0f07;
    public static int payment_paysel_loading = 0x7f0a0f09;
    public static int payment_paysel_net_err_container = 0x7f0a0f0a;
    public static int payment_paysel_net_err_vb = 0x7f0a0f0b;
    public static int payment_paysel_rootview = 0x7f0a0f0c;
    public static int payment_paysel_scroll_view = 0x7f0a0f0d;
    public static int payment_paysel_titlebar = 0x7f0a0f0e;
    public static int payment_paysel_tv_retry = 0x7f0a0f0f;
    public static int paymethod_operation_right_rl_container = 0x7f0a0f12;
    public static int paysel_all_title_container = 0x7f0a0f14;
    public static int paysel_balance_item_root_view = 0x7f0a0f15;
    public static int paysel_balance_switch = 0x7f0a0f16;
    public static int paysel_balance_topup = 0x7f0a0f17;
    public static int paysel_barrier = 0x7f0a0f18;
    public static int paysel_card_nupay_guide_container = 0x7f0a0f19;
    public static int paysel_item_format_balance = 0x7f0a0f1a;
    public static int paysel_item_icon = 0x7f0a0f1b;
    public static int paysel_item_subtitle = 0x7f0a0f1c;
    public static int paysel_item_title = 0x7f0a0f1d;
    public static int paysel_labels_container = 0x7f0a0f1e;
    public static int paysel_main_group_frozen_container = 0x7f0a0f1f;
    public static int paysel_main_group_frozen_title = 0x7f0a0f20;
    public static int paysel_main_group_right_icon = 0x7f0a0f21;
    public static int paysel_main_group_root_view = 0x7f0a0f22;
    public static int paysel_main_items_container = 0x7f0a0f23;
    public static int paysel_other_items_container = 0x7f0a0f24;
    public static int paysel_right_arrow_icon = 0x7f0a0f25;
    public static int paysel_sign_guide_container = 0x7f0a0f26;
    public static int paysel_sign_guide_iv_arrow = 0x7f0a0f27;
    public static int paysel_sign_guide_tv_title = 0x7f0a0f28;
    public static int pop_layout = 0x7f0a0f75;
    public static int recycler_view = 0x7f0a1005;
    public static int rl_balance_summary = 0x7f0a106f;
    public static int root = 0x7f0a10a0;
    public static int search_view = 0x7f0a111b;
    public static int side_bar = 0x7f0a116d;
    public static int switch_enterprise_item = 0x7f0a1223;
    public static int title_layout = 0x7f0a12c5;
    /**
     * The tv_ fields from here to tv_update_card are plain ints as well; passing one to setText
     * where a string resource ID belongs compiles without complaint, because both are int, but
     * refers to a view rather than to text.
     */
    public static int tv_agent_retry = 0x7f0a13fc;
    public static int tv_balance_disabled = 0x7f0a1416;
    public static int tv_balance_symbol = 0x7f0a141b;
    public static int tv_balance_trans_detail = 0x7f0a141f;
    public static int tv_balance_value = 0x7f0a1420;
    public static int tv_card_no = 0x7f0a145c;
    public static int tv_change_payment_method = 0x7f0a1469;
    public static int tv_comment_count = 0x7f0a146f;
    public static int tv_company = 0x7f0a1470;
    public static int tv_cost_center = 0x7f0a147c;
    public static int tv_expired_title = 0x7f0a14c7;
    public static int tv_less = 0x7f0a1540;
    public static int tv_more = 0x7f0a155f;
    public static int tv_payment_method_title = 0x7f0a158f;
    public static int tv_paymethod_desc = 0x7f0a1593;
    public static int tv_paymethod_name = 0x7f0a159b;
    public static int tv_paymethod_right_text_green_bg = 0x7f0a159d;
    public static int tv_paymethod_right_text_grey = 0x7f0a159e;
    public static int tv_paymethod_tips = 0x7f0a159f;
    public static int tv_paymethod_title = 0x7f0a15a0;
    public static int tv_payway_select_discount = 0x7f0a15a1;
    public static int tv_project = 0x7f0a15d7;
    public static int tv_promotion_title = 0x7f0a15db;
    public static int tv_retry = 0x7f0a15f5;
    public static int tv_right = 0x7f0a15f9;
    public static int tv_search_no_result = 0x7f0a160b;
    public static int tv_select_topup_method_title = 0x7f0a160d;
    public static int tv_skip = 0x7f0a1613;
    public static int tv_tips = 0x7f0a1646;
    public static int tv_title = 0x7f0a164b;
    public static int tv_topup_legal_terms = 0x7f0a1674;
    public static int tv_topup_method_desc = 0x7f0a1675;
    public static int tv_topup_method_name = 0x7f0a1676;
    public static int tv_topup_method_value = 0x7f0a1677;
    public static int tv_topup_method_value_prefix = 0x7f0a1678;
    public static int tv_update_card = 0x7f0a168f;
    /**
     * v_pay_select_view and v_pay_setting_view hold the two highest IDs here, 0x7f0a1752 and
     * 0x7f0a1753, because their names sort last.
     */
    public static int v_pay_select_view = 0x7f0a1752;
    public static int v_pay_setting_view = 0x7f0a1753;

    /**
     * The private constructor keeps this holder of static IDs from being instantiated.
     */
    private R$id() {
    }
}
