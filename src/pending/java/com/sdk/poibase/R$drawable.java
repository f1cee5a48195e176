/*
 * Holds integer drawable resource ids for this package as public static int fields, one per
 * drawable name, for code that passes them to Android resource and view APIs. There are no methods
 * and no shared logic; each field is read on its own. The values rise strictly in declaration
 * order, which matches the alphabetical order of the names. The fields are not final, so the
 * language never treats them as compile-time constants, and every reader gets the value stored
 * when the class is first initialized.
 */
package com.sdk.poibase;

/**
 * The class is final and has only a private constructor, so nothing can subclass or instantiate
 * it; every use goes through the static fields.
 */
public final class R$drawable {

    /**
     * Nothing calls this constructor from here, so no R$drawable object can ever exist and
     * instance access to these fields has no meaning.
     */
    private R$drawable() {}

    /**
     * Because these fields are not final, none of them counts as a constant expression, so none
     * can be used as a case label in a switch; callers must branch with if and == instead.
     */
    public static int abc_ab_share_pack_mtrl_alpha=2131230866;
    public static int abc_action_bar_item_background_material=2131230867;
    public static int abc_btn_borderless_material=2131230868;
    public static int abc_btn_check_material=2131230869;
    public static int abc_btn_check_material_anim=2131230870;
    /**
     * The _000 and _015 ids differ by exactly one, 2131230871 and 2131230872. As plain ints they
     * are only equal-or-not handles, so code should compare them with == and never rely on their
     * arithmetic order.
     */
    public static int abc_btn_check_to_on_mtrl_000=2131230871;
    public static int abc_btn_check_to_on_mtrl_015=2131230872;
    public static int abc_btn_colored_material=2131230873;
    public static int abc_btn_default_mtrl_shape=2131230874;
    public static int abc_btn_radio_material=2131230875;
    public static int abc_btn_radio_material_anim=2131230876;
    public static int abc_btn_radio_to_on_mtrl_000=2131230877;
    public static int abc_btn_radio_to_on_mtrl_015=2131230878;
    /**
     * The _00001 and _00012 suffixes are part of the field names as written; nothing in this class
     * ties a number in a name to a field's value.
     */
    public static int abc_btn_switch_to_on_mtrl_00001=2131230879;
    public static int abc_btn_switch_to_on_mtrl_00012=2131230880;
    public static int abc_cab_background_internal_bg=2131230881;
    public static int abc_cab_background_top_material=2131230882;
    public static int abc_cab_background_top_mtrl_alpha=2131230883;
    public static int abc_control_background_material=2131230884;
    public static int abc_dialog_material_background=2131230885;
    public static int abc_edit_text_material=2131230886;
    public static int abc_ic_ab_back_material=2131230887;
    public static int abc_ic_arrow_drop_right_black_24dp=2131230888;
    public static int abc_ic_clear_material=2131230889;
    public static int abc_ic_commit_search_api_mtrl_alpha=2131230890;
    public static int abc_ic_go_search_api_material=2131230891;
    public static int abc_ic_menu_copy_mtrl_am_alpha=2131230892;
    public static int abc_ic_menu_cut_mtrl_alpha=2131230893;
    public static int abc_ic_menu_overflow_material=2131230894;
    public static int abc_ic_menu_paste_mtrl_am_alpha=2131230895;
    public static int abc_ic_menu_selectall_mtrl_alpha=2131230896;
    public static int abc_ic_menu_share_mtrl_alpha=2131230897;
    public static int abc_ic_search_api_material=2131230898;
    public static int abc_ic_voice_search_api_material=2131230899;
    public static int abc_item_background_holo_dark=2131230900;
    public static int abc_item_background_holo_light=2131230901;
    public static int abc_list_divider_material=2131230902;
    public static int abc_list_divider_mtrl_alpha=2131230903;
    public static int abc_list_focused_holo=2131230904;
    public static int abc_list_longpressed_holo=2131230905;
    public static int abc_list_pressed_holo_dark=2131230906;
    public static int abc_list_pressed_holo_light=2131230907;
    public static int abc_list_selector_background_transition_holo_dark=2131230908;
    public static int abc_list_selector_background_transition_holo_light=2131230909;
    public static int abc_list_selector_disabled_holo_dark=2131230910;
    public static int abc_list_selector_disabled_holo_light=2131230911;
    public static int abc_list_selector_holo_dark=2131230912;
    public static int abc_list_selector_holo_light=2131230913;
    public static int abc_menu_hardkey_panel_mtrl_mult=2131230914;
    public static int abc_popup_background_mtrl_mult=2131230915;
    public static int abc_ratingbar_indicator_material=2131230916;
    public static int abc_ratingbar_material=2131230917;
    public static int abc_ratingbar_small_material=2131230918;
    public static int abc_scrubber_control_off_mtrl_alpha=2131230919;
    public static int abc_scrubber_control_to_pressed_mtrl_000=2131230920;
    public static int abc_scrubber_control_to_pressed_mtrl_005=2131230921;
    public static int abc_scrubber_primary_mtrl_alpha=2131230922;
    public static int abc_scrubber_track_mtrl_alpha=2131230923;
    public static int abc_seekbar_thumb_material=2131230924;
    public static int abc_seekbar_tick_mark_material=2131230925;
    public static int abc_seekbar_track_material=2131230926;
    public static int abc_spinner_mtrl_am_alpha=2131230927;
    public static int abc_spinner_textfield_background_material=2131230928;
    public static int abc_star_black_48dp=2131230929;
    public static int abc_star_half_black_48dp=2131230930;
    public static int abc_switch_thumb_material=2131230931;
    public static int abc_switch_track_mtrl_alpha=2131230932;
    public static int abc_tab_indicator_material=2131230933;
    public static int abc_tab_indicator_mtrl_alpha=2131230934;
    public static int abc_text_cursor_material=2131230935;
    public static int abc_text_select_handle_left_mtrl=2131230936;
    public static int abc_text_select_handle_middle_mtrl=2131230937;
    public static int abc_text_select_handle_right_mtrl=2131230938;
    public static int abc_textfield_activated_mtrl_alpha=2131230939;
    public static int abc_textfield_default_mtrl_alpha=2131230940;
    public static int abc_textfield_search_activated_mtrl_alpha=2131230941;
    public static int abc_textfield_search_default_mtrl_alpha=2131230942;
    public static int abc_textfield_search_material=2131230943;
    /**
     * Values step by one along the abc_ block, from 2131230866 at the first field to 2131230944
     * here, so every name in that run has a different id.
     */
    public static int abc_vector_test=2131230944;
    /**
     * The value jumps from 2131230944 to 2131230954, a gap of ten; only the ids listed here are
     * defined by this class, so code must not derive an id by adding an offset to a neighbour.
     */
    public static int alpha_star=2131230954;
    public static int base_one_address_hot_city_star=2131230972;
    public static int bg_common_btn_free_dialog=2131230989;
    public static int bg_common_btn_pressed_free_dialog=2131230990;
    /**
     * After base_one_address_hot_city_star at 2131230972 and the two free_dialog button ids, this
     * value is 2131231098, so the order still rises even where the gaps grow large.
     */
    public static int bottom_dialog_button_selector=2131231098;
    public static int btn_checkbox_checked_mtrl=2131231119;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation=2131231120;
    public static int btn_checkbox_unchecked_mtrl=2131231121;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation=2131231122;
    public static int btn_orangeshape_selector=2131231123;
    public static int btn_radio_off_mtrl=2131231126;
    public static int btn_radio_off_to_on_mtrl_animation=2131231127;
    public static int btn_radio_on_mtrl=2131231128;
    public static int btn_radio_on_to_off_mtrl_animation=2131231129;
    /**
     * Each field is an independent static; assigning a new value to one, since none is final,
     * changes what every later reader in the process sees and leaves all the other fields
     * unchanged.
     */
    public static int checkbox_check_status=2131231221;
    public static int close_btn_normal1=2131231234;
    public static int common_bg_area_normal=2131231264;
    public static int common_bg_area_pressed=2131231265;
    /**
     * The _normal, _pressed and _selector names map to three distinct consecutive ids, 2131231264
     * to 2131231266. Choosing the selector id for a view is a separate decision from choosing
     * either single-state id.
     */
    public static int common_bg_area_selector=2131231266;
    public static int common_btn_close_nine=2131231267;
    public static int common_btn_orange_normal=2131231268;
    public static int common_btn_orange_pressed=2131231269;
    public static int common_btn_orange_selector=2131231270;
    public static int common_btn_selector=2131231271;
    public static int common_btn_white_normal=2131231272;
    public static int common_btn_white_pressed=2131231273;
    public static int common_btn_white_selector=2131231274;
    public static int common_btn_white_selector_not_recommend=2131231275;
    public static int common_btn_white_selector_recommend=2131231276;
    /**
     * The three common_dialog_bg fields differ only by suffix in name and by one in value; a typo
     * between them still compiles, because every field has the same int type.
     */
    public static int common_dialog_bg=2131231282;
    public static int common_dialog_bg_shape=2131231283;
    public static int common_dialog_bg_white=2131231284;
    /**
     * The common_dialog_btn_bg_shape block runs from 2131231285 to 2131231304 with no gaps, so
     * each combination of the l, lr, n and r prefixes with the press, selector and normal suffixes
     * named here gets its own id.
     */
    public static int common_dialog_btn_bg_shape_l_nonrecommend_press=2131231285;
    public static int common_dialog_btn_bg_shape_l_nonrecommend_selector=2131231286;
    public static int common_dialog_btn_bg_shape_l_normal=2131231287;
    public static int common_dialog_btn_bg_shape_l_recommend_press=2131231288;
    public static int common_dialog_btn_bg_shape_l_recommend_selector=2131231289;
    public static int common_dialog_btn_bg_shape_lr_nonrecommend_press=2131231290;
    public static int common_dialog_btn_bg_shape_lr_nonrecommend_selector=2131231291;
    public static int common_dialog_btn_bg_shape_lr_normal=2131231292;
    public static int common_dialog_btn_bg_shape_lr_recommend_press=2131231293;
    public static int common_dialog_btn_bg_shape_lr_recommend_selector=2131231294;
    public static int common_dialog_btn_bg_shape_n_nonrecommend_press=2131231295;
    public static int common_dialog_btn_bg_shape_n_nonrecommend_selector=2131231296;
    public static int common_dialog_btn_bg_shape_n_normal=2131231297;
    public static int common_dialog_btn_bg_shape_n_recommend_press=2131231298;
    public static int common_dialog_btn_bg_shape_n_recommend_selector=2131231299;
    public static int common_dialog_btn_bg_shape_r_nonrecommend_press=2131231300;
    public static int common_dialog_btn_bg_shape_r_nonrecommend_selector=2131231301;
    public static int common_dialog_btn_bg_shape_r_normal=2131231302;
    public static int common_dialog_btn_bg_shape_r_recommend_press=2131231303;
    public static int common_dialog_btn_bg_shape_r_recommend_selector=2131231304;
    public static int common_dialog_btn_close_selector=2131231305;
    public static int common_dialog_cancel_guide_icon=2131231306;
    /**
     * The common_dialog_icon_ run from 2131231307 to 2131231339 covers thirty-three names with
     * consecutive values, one per suffix exactly as written.
     */
    public static int common_dialog_icon_address=2131231307;
    public static int common_dialog_icon_anzhi=2131231308;
    public static int common_dialog_icon_baidu=2131231309;
    public static int common_dialog_icon_bus_service=2131231310;
    public static int common_dialog_icon_channel=2131231311;
    public static int common_dialog_icon_correct=2131231312;
    public static int common_dialog_icon_crash=2131231313;
    public static int common_dialog_icon_gps_error=2131231314;
    public static int common_dialog_icon_heart=2131231315;
    public static int common_dialog_icon_hongbao=2131231316;
    public static int common_dialog_icon_huawei=2131231317;
    public static int common_dialog_icon_info=2131231318;
    public static int common_dialog_icon_jinli=2131231319;
    public static int common_dialog_icon_lenovo=2131231320;
    public static int common_dialog_icon_meizu=2131231321;
    public static int common_dialog_icon_micro_error=2131231322;
    public static int common_dialog_icon_pay=2131231323;
    public static int common_dialog_icon_price_rising=2131231324;
    public static int common_dialog_icon_prompt=2131231325;
    public static int common_dialog_icon_rongyao=2131231326;
    public static int common_dialog_icon_samsung=2131231327;
    public static int common_dialog_icon_samsung_s6=2131231328;
    public static int common_dialog_icon_smartisan=2131231329;
    public static int common_dialog_icon_success=2131231330;
    public static int common_dialog_icon_thanks=2131231331;
    public static int common_dialog_icon_tianyu=2131231332;
    public static int common_dialog_icon_time=2131231333;
    public static int common_dialog_icon_tuxing=2131231334;
    public static int common_dialog_icon_txshoujiguanjia=2131231335;
    public static int common_dialog_icon_wandoujia=2131231336;
    public static int common_dialog_icon_white_correct=2131231337;
    public static int common_dialog_icon_wifi=2131231338;
    public static int common_dialog_icon_yingyongbao=2131231339;
    public static int common_dialog_link_icon=2131231340;
    /**
     * Values skip from 2131231340 to 2131231343 here, and again between several of the following
     * fields; no field here holds an id inside those gaps.
     */
    public static int common_download_progressbar=2131231343;
    public static int common_icn_information=2131231366;
    public static int common_loading_progress_bar=2131231370;
    public static int common_popup_press_txt_cancel_color_selector=2131231376;
    public static int common_popup_press_txt_color_selector=2131231377;
    public static int common_popup_press_txt_confirm_color_selector=2131231378;
    public static int common_press_dark_alpha_4_selector=2131231379;
    public static int common_switch_close=2131231381;
    public static int common_switch_open=2131231382;
    /**
     * common_switch_close, common_switch_open and common_switch_selector sit at 2131231381,
     * 2131231382 and 2131231383; a missing id is not handled here, because every name in this
     * class is bound to a value as soon as the class loads.
     */
    public static int common_switch_selector=2131231383;
    public static int common_tips_bg_shape=2131231384;
    public static int common_title_bar_btn_back_selector=2131231386;
    public static int common_title_bar_ic_back_normal=2131231387;
    public static int common_title_bar_ic_back_pressed=2131231388;
    public static int common_titlebar_bg=2131231390;
    public static int common_titlebar_shadow=2131231391;
    public static int common_toast_bg=2131231392;
    public static int common_toast_icon_complete=2131231393;
    public static int common_toast_icon_error=2131231394;
    public static int common_toast_icon_info=2131231395;
    public static int common_toast_round_corner_bg=2131231396;
    public static int container_icon_close_normal=2131231402;
    public static int container_icon_close_press=2131231403;
    /**
     * Ids climb from 2131231403 to 2131231557 between the container_icon and dialog_ fields, which
     * shows the values are not evenly spaced across the alphabetical order.
     */
    public static int dialog_ad_pic_ticket=2131231557;
    public static int dialog_bg_weixinpay=2131231559;
    public static int dialog_icn_time=2131231561;
    public static int dialog_icon_correct=2131231562;
    public static int dialog_icon_weixinpay=2131231564;
    public static int dialog_info=2131231565;
    /**
     * The _2 and _6 suffixes belong to the names only; their values, 2131231709 and 2131231710,
     * are consecutive and carry no link to those digits.
     */
    public static int free_dialog_bg_shape_2=2131231709;
    public static int free_dialog_bg_shape_6=2131231710;
    public static int free_dialog_place_holder=2131231711;
    public static int free_dialog_place_holder_fill=2131231712;
    public static int globalcommon_dialog_bg_shape=2131232134;
    /**
     * icon_check_false and icon_check_true are separate ids, 2131232594 and 2131232595; a caller
     * that flips state must swap between the two fields itself, because no boolean lookup is
     * provided.
     */
    public static int icon_check_false=2131232594;
    public static int icon_check_true=2131232595;
    public static int icon_common_checkbox_checked=2131232605;
    public static int icon_common_checkbox_unchecked=2131232607;
    public static int item_selected=2131233035;
    /**
     * The notification_ block from 2131233968 to 2131233980 has one skipped value, between
     * notification_icon_background at 2131233975 and notification_template_icon_bg at 2131233977.
     */
    public static int notification_action_background=2131233968;
    public static int notification_bg=2131233969;
    public static int notification_bg_low=2131233970;
    public static int notification_bg_low_normal=2131233971;
    public static int notification_bg_low_pressed=2131233972;
    public static int notification_bg_normal=2131233973;
    public static int notification_bg_normal_pressed=2131233974;
    public static int notification_icon_background=2131233975;
    public static int notification_template_icon_bg=2131233977;
    public static int notification_template_icon_low_bg=2131233978;
    public static int notification_tile_bg=2131233979;
    public static int notify_panel_notification_icon_bg=2131233980;
    /**
     * Reads of these fields are not synchronized; since every initializer here is a literal, any
     * thread that touches a field gets its declared value unless some code has assigned a new one.
     */
    public static int setting_btn_switch=2131234621;
    public static int shape_button_orange_default=2131234649;
    public static int shape_button_orange_pressed=2131234650;
    /**
     * test_level_drawable and the tips_guide_ fields take consecutive values from 2131234817 to
     * 2131234820, keeping the strict increase that holds through the whole class.
     */
    public static int test_level_drawable=2131234817;
    public static int tips_guide_circle=2131234818;
    public static int tips_guide_icon=2131234819;
    public static int tips_guide_ring=2131234820;
    public static int tips_icon_close=2131234821;
    public static int tips_pic_triangle=2131234822;
    /**
     * titlebar1 is named as it stands; its value, 2131234824, follows tips_pic_triangle at
     * 2131234822 with one value skipped between them.
     */
    public static int titlebar1=2131234824;
    public static int toast_icon_right=2131234825;
    public static int toast_icon_time=2131234826;
    public static int toast_icon_warning=2131234827;
    /**
     * The dark and light tooltip frame ids are adjacent, 2131234919 and 2131234920, so a theme
     * switch between them amounts to choosing one int field or the other.
     */
    public static int tooltip_frame_dark=2131234919;
    public static int tooltip_frame_light=2131234920;
    /**
     * transparent is an ordinary int field like the others, with no special zero or null meaning;
     * its value is 2131234999.
     */
    public static int transparent=2131234999;
    public static int unified_bottom_dialog_icon_close=2131235020;
    /**
     * The webview close and more selector ids are adjacent, while their normal and pressed ids
     * below step by one within each pair and skip a value between the pairs.
     */
    public static int webview_common_title_bar_btn_close_selector=2131235375;
    public static int webview_common_title_bar_btn_more_selector=2131235376;
    public static int webview_title_bar_close_normal=2131235378;
    public static int webview_title_bar_close_pressed=2131235379;
    public static int webview_title_bar_more_normal=2131235381;
    /**
     * This is the last and largest value in the class, 2131235382, so every id declared here lies
     * between 2131230866 and this number.
     */
    public static int webview_title_bar_more_pressed=2131235382;
}
