/*
 * Maps each drawable resource name to the integer ID that image views, backgrounds and state lists
 * take in place of an actual image. Every value shares the upper 16 bits 0x7f08, which in
 * Android's resource ID layout identify the app package and the drawable type, and only the low
 * 16-bit entry index varies. Fields are listed in ascending value order, which follows the ASCII
 * order of their names. The values are not contiguous, so no code can reach one ID by adding an
 * offset to another.
 */
package com.didi.sdk.payment;

/**
 * The fields are static but not final, so they are not compile-time constants: each use reads the
 * field at run time instead of inlining the number, and none can serve as a case label in a switch
 * statement.
 */
public final class R$drawable {
    public static int common_icon_right = 0x7f080288;
    public static int global_ic_toast_success = 0x7f080517;
    public static int one_pay_global_balance_account_disabled = 0x7f080dbe;
    /**
     * Entries whose names end in _selector get their own ID, separate from the plain entries
     * beside them; a view given one_payment_99_paymethod_check_selector and a view given
     * one_payment_99_check_selected point at different resources even though their names overlap.
     */
    public static int one_payment_99_check_selected = 0x7f080dc0;
    public static int one_payment_99_paymethod_check_selector = 0x7f080dc1;
    public static int one_payment_choice_gray_right = 0x7f080dc8;
    public static int one_payment_choice_orange = 0x7f080dc9;
    public static int one_payment_enterprise_edittext_bg = 0x7f080dff;
    public static int one_payment_global_balance_arrow = 0x7f080e00;
    public static int one_payment_global_balance_arrow_small = 0x7f080e01;
    public static int one_payment_global_balance_cardview_value_color_selector = 0x7f080e02;
    public static int one_payment_global_balance_disabled_icon = 0x7f080e03;
    public static int one_payment_global_check_disable = 0x7f080e04;
    public static int one_payment_global_check_normal = 0x7f080e05;
    public static int one_payment_global_check_right_arrow = 0x7f080e06;
    public static int one_payment_global_check_selected = 0x7f080e07;
    public static int one_payment_global_cursor_color = 0x7f080e09;
    /**
     * The balance, bank, cash, discounts, enterprise, paypal and pos icon names each come as a
     * disable, normal and selector trio with consecutive IDs, for example 0x7f080e0a, 0x7f080e0b
     * and 0x7f080e0c here; which state a view shows is a choice among three separate IDs.
     */
    public static int one_payment_global_icon_balance_disable = 0x7f080e0a;
    public static int one_payment_global_icon_balance_normal = 0x7f080e0b;
    public static int one_payment_global_icon_balance_selector = 0x7f080e0c;
    public static int one_payment_global_icon_bank_disable = 0x7f080e0d;
    public static int one_payment_global_icon_bank_normal = 0x7f080e0e;
    public static int one_payment_global_icon_bank_selector = 0x7f080e0f;
    public static int one_payment_global_icon_cash_disable = 0x7f080e10;
    public static int one_payment_global_icon_cash_normal = 0x7f080e11;
    public static int one_payment_global_icon_cash_selector = 0x7f080e12;
    public static int one_payment_global_icon_discounts_disable = 0x7f080e13;
    public static int one_payment_global_icon_discounts_normal = 0x7f080e14;
    public static int one_payment_global_icon_discounts_selector = 0x7f080e15;
    public static int one_payment_global_icon_enterprise_disable = 0x7f080e16;
    public static int one_payment_global_icon_enterprise_normal = 0x7f080e17;
    public static int one_payment_global_icon_enterprise_selector = 0x7f080e18;
    /**
     * Unlike the trios around it, one_payment_global_icon_new_selector has no disable or normal
     * field beside it, so its selector form is the only ID available under that name.
     */
    public static int one_payment_global_icon_new_selector = 0x7f080e19;
    public static int one_payment_global_icon_paypal_disable = 0x7f080e1a;
    public static int one_payment_global_icon_paypal_normal = 0x7f080e1b;
    public static int one_payment_global_icon_paypal_selector = 0x7f080e1c;
    public static int one_payment_global_icon_pos_disable = 0x7f080e1d;
    public static int one_payment_global_icon_pos_normal = 0x7f080e1e;
    public static int one_payment_global_icon_pos_selector = 0x7f080e1f;
    public static int one_payment_global_list_select = 0x7f080e20;
    public static int one_payment_global_pay_method_subvalue_bg = 0x7f080e21;
    public static int one_payment_global_paymethod_99pay_topup_bg_shape = 0x7f080e22;
    public static int one_payment_global_paymethod_check_selector = 0x7f080e23;
    public static int one_payment_global_paymethod_less = 0x7f080e24;
    public static int one_payment_global_paymethod_more = 0x7f080e25;
    public static int one_payment_global_paymethod_questionmark = 0x7f080e26;
    public static int one_payment_global_paymethod_sale_text_bg_shape = 0x7f080e27;
    /**
     * Names ending in color_selector still carry the 0x7f08 drawable prefix, so they are drawable
     * resources and are looked up as drawables, not through R$color.
     */
    public static int one_payment_global_paymethod_text_color_selector = 0x7f080e28;
    public static int one_payment_global_paymethod_tip_text_color_selector = 0x7f080e29;
    public static int one_payment_global_paypal_bg = 0x7f080e2a;
    public static int one_payment_global_search_clear = 0x7f080e2b;
    public static int one_payment_global_search_icon = 0x7f080e2c;
    public static int one_payment_global_search_no_result = 0x7f080e2d;
    public static int one_payment_global_topup_balance_cardview_bg = 0x7f080e31;
    /**
     * The topup balance switch button has a base ID plus separate _off and _on IDs, 0x7f080e32 to
     * 0x7f080e34; each state is its own resource, so code that swaps the look picks one of these
     * IDs explicitly.
     */
    public static int one_payment_global_topup_balance_switch_button = 0x7f080e32;
    public static int one_payment_global_topup_balance_switch_button_off = 0x7f080e33;
    public static int one_payment_global_topup_balance_switch_button_on = 0x7f080e34;
    public static int one_payment_global_topup_method_check_selector = 0x7f080e35;
    public static int one_payment_global_topup_method_text_color_selector = 0x7f080e36;
    public static int one_payment_guarana_common_switch_close = 0x7f080e37;
    public static int one_payment_guarana_common_switch_open = 0x7f080e38;
    public static int one_payment_mexico_icon_close = 0x7f080e3b;
    public static int one_payment_network_error = 0x7f080e40;
    public static int one_payment_new_wallet_arrow = 0x7f080e41;
    public static int one_payment_pay_dialog_icon_correct = 0x7f080e42;
    public static int one_payment_pay_method_list_group_bg = 0x7f080e43;
    public static int one_payment_pay_method_list_group_bg_white = 0x7f080e44;
    public static int one_payment_search_view_bg_focused = 0x7f080e45;
    public static int one_payment_search_view_bg_selector = 0x7f080e47;
    public static int one_payment_search_view_text_hint_selector = 0x7f080e48;
    /**
     * The sign arrow, tel and title bar back icons each come as a normal and a press pair, such as
     * 0x7f080e49 and 0x7f080e4a, which are two independent resource IDs.
     */
    public static int one_payment_sign_arrow_normal = 0x7f080e49;
    public static int one_payment_sign_arrow_press = 0x7f080e4a;
    public static int one_payment_sign_ic_paypal = 0x7f080e4b;
    public static int one_payment_tel_normal = 0x7f080e4d;
    public static int one_payment_tel_press = 0x7f080e4e;
    public static int one_payment_title_bar_back = 0x7f080e4f;
    public static int one_payment_title_bar_back_press = 0x7f080e50;
    public static int one_payment_wallet_hotpoint = 0x7f080e51;
    public static int one_payment_wepay_logo = 0x7f080e52;
    public static int pay_toast_error = 0x7f080e72;
    public static int payment_bottom_cornor_bg_20 = 0x7f080e73;
    public static int payment_method_card_list_bg = 0x7f080e75;
    public static int payment_method_selector_bg = 0x7f080e76;
    public static int payment_paysel_add_card_icon = 0x7f080e77;
    /**
     * Many payment_paysel entries from here on come in _99 and _global variants with distinct IDs,
     * for example payment_paysel_balance_switch_btn_99 at 0x7f080e78 and
     * payment_paysel_balance_switch_btn_global at 0x7f080e79; this class holds no mapping between
     * variants, so the caller chooses one by choosing the ID.
     */
    public static int payment_paysel_balance_switch_btn_99 = 0x7f080e78;
    public static int payment_paysel_balance_switch_btn_global = 0x7f080e79;
    public static int payment_paysel_balance_switch_btn_on_99 = 0x7f080e7a;
    public static int payment_paysel_checkbox_bg_selector = 0x7f080e7b;
    public static int payment_paysel_checkbox_bg_selector_99 = 0x7f080e7c;
    public static int payment_paysel_guide = 0x7f080e7d;
    public static int payment_paysel_item_divider = 0x7f080e7e;
    public static int payment_paysel_item_title_color_selector = 0x7f080e7f;
    public static int payment_paysel_main_group_bg_99 = 0x7f080e80;
    public static int payment_paysel_main_group_bg_frozen = 0x7f080e81;
    public static int payment_paysel_main_group_bg_global = 0x7f080e82;
    public static int payment_paysel_main_group_icon_dollar = 0x7f080e83;
    public static int payment_paysel_main_group_icon_frozen = 0x7f080e84;
    public static int payment_paysel_most_favorable_bg = 0x7f080e85;
    public static int payment_paysel_most_favorable_bg_old = 0x7f080e86;
    public static int payment_paysel_other_group_bg = 0x7f080e87;
    public static int payment_paysel_popup_icon_close = 0x7f080e88;
    public static int payment_paysel_right_arrow_white = 0x7f080e89;
    /**
     * The thumb and track entries run from 0x7f080e8a to 0x7f080e8f: one thumb, an off track, two
     * on tracks and two track selectors, each an independent ID.
     */
    public static int payment_paysel_switch_thumb = 0x7f080e8a;
    public static int payment_paysel_switch_track_off = 0x7f080e8b;
    public static int payment_paysel_switch_track_on = 0x7f080e8c;
    public static int payment_paysel_switch_track_on_99 = 0x7f080e8d;
    public static int payment_paysel_switch_track_selector = 0x7f080e8e;
    public static int payment_paysel_switch_track_selector_99 = 0x7f080e8f;
    public static int payment_paysel_tip_bg = 0x7f080e90;
    public static int payment_paysel_tip_close = 0x7f080e91;
    public static int payment_paysel_tip_triangle_bg = 0x7f080e92;
    public static int payment_paysel_topup_bg_99 = 0x7f080e93;
    public static int payment_paysel_topup_bg_disable = 0x7f080e94;
    public static int payment_paysel_topup_bg_global = 0x7f080e95;
    public static int payment_paysel_topup_bg_selector_99 = 0x7f080e96;
    public static int payment_paysel_topup_bg_selector_global = 0x7f080e97;
    public static int payway_op_gradient_bg = 0x7f080ea1;
    public static int payway_promotion_icon_suffix = 0x7f080ea2;
    public static int payway_select_off_icon_bg = 0x7f080ea3;
    public static int pop_back_trans = 0x7f080ec5;

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a holder
     * for the static ID fields.
     */
    private R$drawable() {
    }
}
