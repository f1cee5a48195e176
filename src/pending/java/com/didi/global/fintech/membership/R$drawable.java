/*
 * Maps each drawable name used by the package to an int ID, which the resource system turns into a
 * Drawable when a caller loads it through Resources or a Context. The field holds only the ID. It
 * can be passed to calls such as setImageResource or setBackgroundResource, but not used where a
 * Drawable object is needed. The fields are static but not final, so their values are read at run
 * time and cannot serve as switch case labels. Many names come in sets that differ only by a
 * suffix, and every member of a set has its own ID.
 */
package com.didi.global.fintech.membership;

public final class R$drawable {
    public static int fnt_mmb_icon_bank = 2131231691;
    public static int fnt_mmb_icon_close = 2131231692;
    public static int fnt_mmb_icon_dialog_close = 2131231693;
    public static int fnt_mmb_icon_error_place_holder = 2131231694;
    public static int fnt_mmb_icon_faq = 2131231695;
    public static int fnt_mmb_icon_jump_arrow = 2131231696;
    public static int fnt_mmb_icon_loading_place_holder = 2131231697;
    public static int fnt_mmb_icon_multi_radio_large = 2131231698;
    public static int fnt_mmb_icon_operation_dialog_close_white = 2131231699;
    public static int fnt_mmb_icon_search = 2131231700;
    public static int fnt_mmb_inner_channel_bg_99 = 2131231701;
    public static int fnt_mmb_loading_99_brand_ic = 2131231702;
    public static int fnt_mmb_loading_conta_99_brand_ic = 2131231703;
    public static int fnt_mmb_loading_global_brand_ic = 2131231704;
    public static int fnt_mmb_nav_icon_back_dark = 2131231705;
    public static int fnt_mmb_pay_result_bg_for_99 = 2131231706;
    public static int membership_default_404 = 2131233737;
    public static int membership_icon_back = 2131233738;
    public static int membership_loading_anim = 2131233739;
    public static int membership_loading_background = 2131233740;
    /**
     * membership_loading_point1 to point3 hold 2131233741 to 2131233743, but nothing in this class
     * keeps them adjacent. Code should name each field rather than add 1 to point1.
     */
    public static int membership_loading_point1 = 2131233741;
    public static int membership_loading_point2 = 2131233742;
    public static int membership_loading_point3 = 2131233743;
    public static int membership_mistaken_identity = 2131233744;
    public static int mmb_all_input_cursor_style_99 = 2131233755;
    public static int mmb_all_input_cursor_style_global = 2131233756;
    public static int mmb_baseline_chevron_right_24 = 2131233757;
    public static int mmb_baseline_search_20 = 2131233758;
    public static int mmb_baseline_visibility_24 = 2131233759;
    public static int mmb_baseline_visibility_off_24 = 2131233760;
    public static int mmb_bg_country_search = 2131233761;
    public static int mmb_bg_dialog_device_opeate = 2131233762;
    /**
     * Suffixes such as e3e3e6_r9 or f5f5f7_r16 are only text in the name. The look comes from the
     * resource behind the ID, so any rename or edit has to be checked against that resource.
     */
    public static int mmb_bg_e3e3e6_r9 = 2131233763;
    public static int mmb_bg_f5f5f7_r16 = 2131233764;
    public static int mmb_bg_fde5db_r9 = 2131233765;
    /**
     * The _99 and _global forms are separate resources: mmb_bg_item_input_captcha_99 is 2131233766
     * and mmb_bg_item_input_captcha_global is 2131233767. A caller switches between them by
     * passing a different ID, and editing one resource leaves its partner unchanged.
     */
    public static int mmb_bg_item_input_captcha_99 = 2131233766;
    public static int mmb_bg_item_input_captcha_global = 2131233767;
    public static int mmb_bg_item_input_phone_num_99 = 2131233768;
    public static int mmb_bg_item_input_phone_num_global = 2131233769;
    public static int mmb_bg_item_input_phone_num_nor_99 = 2131233770;
    public static int mmb_bg_item_input_phone_num_nor_global = 2131233771;
    public static int mmb_bg_item_input_phone_num_nor_gray = 2131233772;
    public static int mmb_bg_item_input_pwd_nor_99 = 2131233773;
    public static int mmb_bg_item_input_pwd_nor_global = 2131233774;
    public static int mmb_bg_item_input_pwd_nor_gray = 2131233775;
    public static int mmb_bg_login_pre_phone = 2131233776;
    /**
     * mmb_bg_login_pre_phone (2131233776) and its _selected_99 and _selected_global forms
     * (2131233777, 2131233778) are three drawables. Showing a selected look means passing one of
     * the latter two IDs instead of the first.
     */
    public static int mmb_bg_login_pre_phone_selected_99 = 2131233777;
    public static int mmb_bg_login_pre_phone_selected_global = 2131233778;
    public static int mmb_black_text_color_selector = 2131233779;
    public static int mmb_card_item_divider = 2131233780;
    public static int mmb_checkbox_multiple_selector_99 = 2131233781;
    public static int mmb_checkbox_multiple_selector_global = 2131233782;
    public static int mmb_common_btn_bg_neg_selector_for_latour = 2131233783;
    public static int mmb_common_btn_bg_selector_for_latour = 2131233784;
    public static int mmb_common_btn_text_color_neg_selector = 2131233785;
    public static int mmb_common_btn_text_color_selector = 2131233786;
    public static int mmb_common_icon_closed = 2131233787;
    public static int mmb_edit_text_cursor = 2131233788;
    public static int mmb_gray_text_color_selector = 2131233789;
    public static int mmb_icon_arrow_right = 2131233790;
    public static int mmb_icon_btg_logo = 2131233791;
    public static int mmb_icon_checkbox_disable = 2131233792;
    public static int mmb_icon_checkbox_multiple_selected_99 = 2131233793;
    public static int mmb_icon_checkbox_multiple_selected_global = 2131233794;
    public static int mmb_icon_checkbox_multiple_unselected_99 = 2131233795;
    public static int mmb_icon_checkbox_multiple_unselected_global = 2131233796;
    public static int mmb_icon_close_img = 2131233797;
    public static int mmb_icon_close_press = 2131233798;
    public static int mmb_icon_help = 2131233799;
    public static int mmb_icon_multi_checkbox_multiple_selected_99 = 2131233800;
    public static int mmb_icon_multi_checkbox_multiple_selected_global = 2131233801;
    public static int mmb_icon_open_finance = 2131233802;
    public static int mmb_icon_pay_paypal = 2131233803;
    public static int mmb_icon_pay_success = 2131233804;
    public static int mmb_icon_pix_cpf = 2131233805;
    public static int mmb_icon_popup_close_def = 2131233806;
    public static int mmb_icon_question_mark = 2131233807;
    public static int mmb_icon_reason_input = 2131233808;
    public static int mmb_icon_search = 2131233809;
    public static int mmb_icon_term_selected = 2131233810;
    public static int mmb_icon_term_unsel = 2131233811;
    public static int mmb_loading_background = 2131233812;
    public static int mmb_otherbg = 2131233813;
    public static int mmb_pix_copy_bg = 2131233814;
    public static int mmb_pix_item_round_border = 2131233815;
    public static int mmb_pre_phone_99 = 2131233816;
    public static int mmb_pre_phone_global = 2131233817;
    public static int mmb_retry_btn_bg = 2131233818;
    public static int mmb_round_cancel_24 = 2131233819;
    public static int mmb_secondary_button_text_color_selector = 2131233820;
    public static int mmb_selector_cancel_btn_for_99 = 2131233821;
    public static int mmb_selector_cancel_btn_for_99_driver = 2131233822;
    public static int mmb_selector_checkbox_for_latour = 2131233823;
    public static int mmb_selector_drawer_close_btn = 2131233824;
    public static int mmb_selector_pay_btn_for_99 = 2131233825;
    public static int mmb_selector_pay_btn_for_global = 2131233826;
    public static int mmb_shape_background_99pay_for_99 = 2131233827;
    public static int mmb_shape_background_didipay_for_global = 2131233828;
    public static int mmb_shape_cancel_btn_disable_for_99 = 2131233829;
    public static int mmb_shape_cancel_btn_enable_for_99 = 2131233830;
    public static int mmb_shape_country_select_frame = 2131233831;
    public static int mmb_shape_dot = 2131233832;
    public static int mmb_shape_drawer_bg = 2131233833;
    public static int mmb_shape_feedback_input_bg = 2131233834;
    public static int mmb_shape_installment_bg_normal = 2131233835;
    public static int mmb_shape_label_warning_bg = 2131233836;
    public static int mmb_shape_main_color_dot = 2131233837;
    /**
     * The pay button shapes come in enable and disable forms for several suffixes. For example,
     * mmb_shape_pay_btn_enable_for_global is 2131233849 and mmb_shape_pay_btn_disable_for_global
     * is 2131233841. Because the two forms are separate IDs, code that changes a button's look
     * passes a different ID for each state.
     */
    public static int mmb_shape_pay_btn_disable_for_99 = 2131233838;
    public static int mmb_shape_pay_btn_disable_for_99_soda = 2131233839;
    public static int mmb_shape_pay_btn_disable_for_99_soda_rider = 2131233840;
    public static int mmb_shape_pay_btn_disable_for_global = 2131233841;
    public static int mmb_shape_pay_btn_disable_for_global_driver = 2131233842;
    public static int mmb_shape_pay_btn_disable_for_global_soda = 2131233843;
    public static int mmb_shape_pay_btn_disable_for_global_soda_rider = 2131233844;
    public static int mmb_shape_pay_btn_enable_for_99 = 2131233845;
    public static int mmb_shape_pay_btn_enable_for_99_driver = 2131233846;
    public static int mmb_shape_pay_btn_enable_for_99_soda = 2131233847;
    public static int mmb_shape_pay_btn_enable_for_99_soda_rider = 2131233848;
    public static int mmb_shape_pay_btn_enable_for_global = 2131233849;
    public static int mmb_shape_pay_btn_enable_for_global_driver = 2131233850;
    public static int mmb_shape_pay_btn_enable_for_global_soda = 2131233851;
    public static int mmb_shape_pay_btn_enable_for_global_soda_rider = 2131233852;
    public static int mmb_shape_radius_corner_14_solid_ffca00 = 2131233853;
    public static int mmb_shape_radius_corner_white = 2131233854;
    public static int mmb_shape_secondary_button_for_driver_99 = 2131233855;
    public static int mmb_shape_top_divider_btn_bg = 2131233856;
    public static int mmb_shape_top_up_disable = 2131233857;
    public static int mmb_shape_top_up_for_99 = 2131233858;
    public static int mmb_shape_top_up_for_99_selector = 2131233859;
    public static int mmb_shape_top_up_for_global = 2131233860;
    /**
     * The thumb and track _on and _off entries have IDs of their own, apart from the _selector
     * entries. Code can therefore set either fixed drawable directly instead of the selector.
     * Which states a selector covers is defined in its resource, not here.
     */
    public static int mmb_switch_custom_thumb_off = 2131233861;
    public static int mmb_switch_custom_thumb_on = 2131233862;
    public static int mmb_switch_custom_thumb_selector = 2131233863;
    public static int mmb_switch_custom_track_off = 2131233864;
    public static int mmb_switch_custom_track_on = 2131233865;
    public static int mmb_switch_custom_track_on_99 = 2131233866;
    public static int mmb_switch_custom_track_selector_99 = 2131233867;
    public static int mmb_tab_background = 2131233868;
    public static int mmb_tab_indicator_dot = 2131233869;
    public static int mmb_term_checkbox_selector = 2131233870;
    public static int mmb_top_left_right_conner = 2131233871;
    public static int mmb_vertical_divier = 2131233872;
    public static int wm_icon_device_right = 2131235386;

    private R$drawable() {
    }
}
