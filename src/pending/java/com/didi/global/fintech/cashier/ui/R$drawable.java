/*
 * Assigns identifiers to the drawables used across the cashier screens: icons, shapes, selectors
 * and backgrounds. Callers pass these identifiers to ImageView.setImageResource,
 * View.setBackgroundResource or ContextCompat.getDrawable, which load the drawable for the current
 * configuration. Several drawables come in sets whose names end in _for_99, _for_global or a
 * driver or soda variant. The caller picks the set; nothing in this class chooses between them.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$drawable {
    public static int app_not_find = 2131230961;
    public static int bg_result_page_bottom = 2131231037;
    public static int bg_result_page_top = 2131231038;
    public static int cashier_operation_arrow = 2131231214;
    /**
     * common_icon_closed, gc_icon_close_48_48 and icon_close_white are three different
     * identifiers; using one in place of another loads a different drawable even though the names
     * look alike.
     */
    public static int common_icon_closed = 2131231367;
    public static int fast_pay_setting_center_99 = 2131231681;
    public static int fast_pay_setting_item = 2131231682;
    public static int gc_channel_group_bg = 2131231772;
    public static int gc_channel_item_ic_arrow_right = 2131231773;
    /**
     * Entries ending in _color_selector sit in the drawable table, so these identifiers go through
     * drawable APIs and not through R$color.
     */
    public static int gc_channel_item_main_title_color_selector = 2131231774;
    public static int gc_channel_item_right_txt_color_selector = 2131231775;
    public static int gc_channel_item_sign_guide_bg = 2131231776;
    public static int gc_channel_item_sign_guide_ic_triangle_gray = 2131231777;
    public static int gc_channel_item_subtitle_color_selector = 2131231778;
    public static int gc_common_icon_net_err = 2131231779;
    /**
     * The 48_48 is only part of the name; the drawn size comes from the resource and the view's
     * layout, not from this value.
     */
    public static int gc_icon_close_48_48 = 2131231781;
    public static int gc_meal_card_cvv_retry = 2131231782;
    public static int gc_pay_method_group_bg = 2131231784;
    /**
     * The enable and disable header backgrounds are separate identifiers, so a header's background
     * changes only when the caller sets the other identifier.
     */
    public static int gc_pay_method_group_header_bg_disable = 2131231785;
    public static int gc_pay_method_group_header_bg_enable = 2131231787;
    public static int gc_pay_method_group_title_color_selector = 2131231789;
    public static int gc_pay_method_ic_triangle_gray = 2131231790;
    public static int gc_pay_method_ic_triangle_red = 2131231791;
    public static int gc_pay_method_item_lock_bg = 2131231795;
    public static int gc_pay_method_page_bg = 2131231796;
    public static int gc_shape_red_point_f2183d = 2131231822;
    public static int global_cashier_card_item_divider = 2131231889;
    public static int global_cashier_com_icon_conn = 2131231890;
    public static int global_cashier_cvv_card_bg = 2131231891;
    public static int global_cashier_cvv_et_bg = 2131231892;
    public static int global_cashier_cvv_et_focus_bg = 2131231893;
    public static int global_cashier_edit_text_cursor = 2131231895;
    public static int global_cashier_gray_text_color_selector = 2131231898;
    public static int global_cashier_icon_99pay_logo = 2131231899;
    public static int global_cashier_icon_add_card = 2131231900;
    public static int global_cashier_icon_arrow = 2131231901;
    public static int global_cashier_icon_back = 2131231902;
    public static int global_cashier_icon_bank = 2131231903;
    public static int global_cashier_icon_faq = 2131231905;
    public static int global_cashier_icon_jump_arrow = 2131231906;
    public static int global_cashier_icon_search = 2131231909;
    /**
     * Pairs such as inner_channel_bg_99 and inner_channel_bg_global, and the six main_logo_bg_for_
     * entries below, differ only in suffix; the identifier passed decides which look appears.
     */
    public static int global_cashier_inner_channel_bg_99 = 2131231910;
    public static int global_cashier_inner_channel_bg_global = 2131231911;
    public static int global_cashier_main_logo_bg_for_99 = 2131231917;
    public static int global_cashier_main_logo_bg_for_99_driver = 2131231918;
    public static int global_cashier_main_logo_bg_for_99_soda = 2131231919;
    public static int global_cashier_main_logo_bg_for_global = 2131231920;
    public static int global_cashier_main_logo_bg_for_global_driver = 2131231921;
    public static int global_cashier_main_logo_bg_for_global_soda = 2131231922;
    public static int global_cashier_main_logo_for_global = 2131231923;
    public static int global_cashier_nav_icon_back_dark = 2131231924;
    /**
     * The pay-result backgrounds also come in a 99 and a global version, with distinct values
     * 2131231925 and 2131231926.
     */
    public static int global_cashier_pay_result_bg_for_99 = 2131231925;
    public static int global_cashier_pay_result_bg_for_global = 2131231926;
    public static int global_cashier_retry_btn_bg = 2131231927;
    public static int global_cashier_retry_icon = 2131231928;
    public static int global_cashier_shape_dot = 2131231929;
    public static int global_cashier_shape_main_color_dot = 2131231930;
    public static int global_cashier_term_checkbox_selector = 2131231931;
    public static int global_cashier_white_bg_20 = 2131231932;
    public static int global_cashier_white_bg_top_20 = 2131231933;
    public static int gua_dialog_icon_success = 2131232188;
    public static int icon_arrow_up = 2131232570;
    public static int icon_btg_logo = 2131232580;
    public static int icon_checkbox_disable = 2131232596;
    public static int icon_close_white = 2131232603;
    public static int icon_help = 2131232632;
    public static int icon_item_right_arrow_48_48 = 2131232641;
    public static int icon_open_finance = 2131232658;
    /**
     * icon_pay_success and gua_dialog_icon_success are separate images with different identifiers,
     * 2131232663 and 2131232188.
     */
    public static int icon_pay_success = 2131232663;
    public static int icon_pix_cpf = 2131232664;
    public static int icon_question_mark = 2131232670;
    public static int icon_reason_input = 2131232671;
    public static int icon_term_selected = 2131232676;
    public static int icon_term_unsel = 2131232677;
    public static int layer_pop_up_arrow = 2131233058;
    public static int otherbg = 2131234398;
    public static int pic_feedback_header_99 = 2131234468;
    public static int pic_feedback_header_global = 2131234469;
    public static int pix_copy_bg = 2131234478;
    public static int pix_item_round_border = 2131234487;
    /**
     * There are two cancel-button selectors but four pay-button selectors (99, 99_driver, global,
     * global_driver), so a global cancel button has no entry of its own here.
     */
    public static int selector_cancel_btn_for_99 = 2131234600;
    public static int selector_cancel_btn_for_99_driver = 2131234601;
    public static int selector_checkbox_for_latour = 2131234602;
    public static int selector_pay_btn_selected_for_99 = 2131234615;
    public static int selector_pay_btn_selected_for_99_driver = 2131234616;
    public static int selector_pay_btn_selected_for_global = 2131234617;
    public static int selector_pay_btn_selected_for_global_driver = 2131234618;
    public static int shape_background_99pay_for_99 = 2131234625;
    public static int shape_background_didipay_for_global = 2131234626;
    public static int shape_bnpl_tag_bg = 2131234642;
    public static int shape_bnpl_type_bg_select = 2131234643;
    public static int shape_cancel_btn_disable_for_99 = 2131234653;
    public static int shape_cancel_btn_enable_for_99 = 2131234654;
    public static int shape_feedback_input_bg = 2131234680;
    public static int shape_installment_bg_normal = 2131234711;
    public static int shape_installment_bg_select = 2131234712;
    public static int shape_installment_label_bg = 2131234713;
    public static int shape_installment_tr_tag = 2131234714;
    /**
     * shape_item_divider and global_cashier_card_item_divider are distinct divider identifiers,
     * and each loads its own drawable.
     */
    public static int shape_item_divider = 2131234715;
    public static int shape_label_bg = 2131234717;
    public static int shape_label_warning_bg = 2131234719;
    public static int shape_limit_rule_header = 2131234720;
    public static int shape_limit_rule_table_bg = 2131234721;
    public static int shape_meal_card_cvv_retry_bg = 2131234723;
    public static int shape_operation_button_bg = 2131234725;
    public static int shape_operation_button_click = 2131234726;
    public static int shape_operation_link_bg = 2131234727;
    public static int shape_pop_up_tip = 2131234747;
    public static int shape_r7_f9f9f9 = 2131234751;
    public static int shape_r_20_solid_ff6929_for_global = 2131234752;
    public static int shape_r_20_solid_ffde6f_for_99 = 2131234753;
    public static int shape_radius_corner_14_solid_ffca00 = 2131234754;
    public static int shape_secondary_button_for_driver_99 = 2131234761;
    /**
     * The top-up shapes come as one disable entry plus 99 and global forms, each with a plain and
     * a _selector identifier.
     */
    public static int shape_top_up_disable = 2131234767;
    public static int shape_top_up_for_99 = 2131234768;
    public static int shape_top_up_for_99_selector = 2131234769;
    public static int shape_top_up_for_global = 2131234770;
    public static int shape_top_up_for_global_selector = 2131234771;
    /**
     * The switch entries include both the on and off pieces and the selectors. The track has an
     * extra _99 on state and _99 selector, while the thumb has a single set.
     */
    public static int switch_custom_thumb_off = 2131234802;
    public static int switch_custom_thumb_on = 2131234803;
    public static int switch_custom_thumb_selector = 2131234804;
    public static int switch_custom_track_off = 2131234805;
    public static int switch_custom_track_on = 2131234806;
    public static int switch_custom_track_on_99 = 2131234807;
    public static int switch_custom_track_selector = 2131234808;
    public static int switch_custom_track_selector_99 = 2131234809;

    /**
     * Private; only static identifiers, no instances.
     */
    private R$drawable() {
    }
}
