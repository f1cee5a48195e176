/*
 * Maps drawable resource names to the integer ids that Android resource calls take, one public
 * static int per drawable, so code can write R$drawable.df_loading instead of a raw number. Each
 * id follows the Android resource id layout: the top byte 0x7f is the package id, the next byte
 * 0x08 is the type id, and the low 16 bits are the entry index. For example, 0x7f080333 is entry
 * 0x0333 of type 0x08. The class has no behaviour; callers read the static fields and hand the
 * value to resource lookups.
 */
package com.didi.security.difaceglobal;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated. It serves purely as a namespace for the static fields below.
 */
public final class R$drawable {
  /**
   * None of these fields is final, so none is a compile-time constant. They cannot be used as
   * switch case labels, and each read takes the field's current value instead of a copy inlined at
   * the use site. Values rise with the alphabetical field order, starting at entry 0x0092 here,
   * but they are not contiguous, so an id should never be derived from a neighbour by adding an
   * offset.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080092;
  public static int abc_action_bar_item_background_material = 0x7f080093;
  public static int abc_btn_borderless_material = 0x7f080094;
  public static int abc_btn_check_material = 0x7f080095;
  public static int abc_btn_check_material_anim = 0x7f080096;
  /**
   * Only frames 000 and 015 of this animation sequence have fields; the ids are 0x7f080097 and
   * 0x7f080098, so no intermediate frame ids lie between them in this class.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080097;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f080098;
  public static int abc_btn_colored_material = 0x7f080099;
  public static int abc_btn_default_mtrl_shape = 0x7f08009a;
  public static int abc_btn_radio_material = 0x7f08009b;
  public static int abc_btn_radio_material_anim = 0x7f08009c;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08009d;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08009e;
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08009f;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a0;
  public static int abc_cab_background_internal_bg = 0x7f0800a1;
  public static int abc_cab_background_top_material = 0x7f0800a2;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f0800a3;
  public static int abc_control_background_material = 0x7f0800a4;
  public static int abc_dialog_material_background = 0x7f0800a5;
  public static int abc_edit_text_material = 0x7f0800a6;
  public static int abc_ic_ab_back_material = 0x7f0800a7;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0800a8;
  public static int abc_ic_clear_material = 0x7f0800a9;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800aa;
  public static int abc_ic_go_search_api_material = 0x7f0800ab;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800ac;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0800ad;
  public static int abc_ic_menu_overflow_material = 0x7f0800ae;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800af;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b0;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f0800b1;
  public static int abc_ic_search_api_material = 0x7f0800b2;
  public static int abc_ic_voice_search_api_material = 0x7f0800b3;
  public static int abc_item_background_holo_dark = 0x7f0800b4;
  public static int abc_item_background_holo_light = 0x7f0800b5;
  public static int abc_list_divider_material = 0x7f0800b6;
  public static int abc_list_divider_mtrl_alpha = 0x7f0800b7;
  public static int abc_list_focused_holo = 0x7f0800b8;
  public static int abc_list_longpressed_holo = 0x7f0800b9;
  public static int abc_list_pressed_holo_dark = 0x7f0800ba;
  public static int abc_list_pressed_holo_light = 0x7f0800bb;
  public static int abc_list_selector_background_transition_holo_dark = 0x7f0800bc;
  public static int abc_list_selector_background_transition_holo_light = 0x7f0800bd;
  public static int abc_list_selector_disabled_holo_dark = 0x7f0800be;
  public static int abc_list_selector_disabled_holo_light = 0x7f0800bf;
  public static int abc_list_selector_holo_dark = 0x7f0800c0;
  public static int abc_list_selector_holo_light = 0x7f0800c1;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800c2;
  public static int abc_popup_background_mtrl_mult = 0x7f0800c3;
  public static int abc_ratingbar_indicator_material = 0x7f0800c4;
  public static int abc_ratingbar_material = 0x7f0800c5;
  public static int abc_ratingbar_small_material = 0x7f0800c6;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0800c7;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800c8;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800c9;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f0800ca;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f0800cb;
  public static int abc_seekbar_thumb_material = 0x7f0800cc;
  public static int abc_seekbar_tick_mark_material = 0x7f0800cd;
  public static int abc_seekbar_track_material = 0x7f0800ce;
  public static int abc_spinner_mtrl_am_alpha = 0x7f0800cf;
  public static int abc_spinner_textfield_background_material = 0x7f0800d0;
  /**
   * The id jumps from 0x7f0800d0 on the previous line to 0x7f0800d3 here, leaving entries 0x00d1
   * and 0x00d2 without a field in this class. Code that walks ids by incrementing from one field
   * would reach ids this class does not name.
   */
  public static int abc_switch_thumb_material = 0x7f0800d3;
  public static int abc_switch_track_mtrl_alpha = 0x7f0800d4;
  public static int abc_tab_indicator_material = 0x7f0800d5;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f0800d6;
  public static int abc_text_cursor_material = 0x7f0800d7;
  /**
   * Another gap: abc_text_cursor_material is 0x7f0800d7 and this is 0x7f0800db, so entries 0x00d8
   * to 0x00da have no field here.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f0800db;
  public static int abc_textfield_default_mtrl_alpha = 0x7f0800dc;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800dd;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800de;
  public static int abc_textfield_search_material = 0x7f0800df;
  public static int abc_vector_test = 0x7f0800e0;
  /**
   * Entries 0x00e1 and 0x00e2 are not adjacent to abc_vector_test's 0x00e0 by name order alone.
   * The next field is 0x7f0800e2, so entry 0x00e1 has no name in this class.
   */
  public static int access_security_camera_permission_bg = 0x7f0800e2;
  public static int act_titlebar_back_arrow = 0x7f0800e3;
  public static int action_timeout_dialog_bg = 0x7f0800e4;
  public static int alpha_star = 0x7f0800ea;
  public static int avd_hide_password = 0x7f0800f3;
  public static int avd_show_password = 0x7f0800f4;
  public static int base_one_address_hot_city_star = 0x7f0800fc;
  public static int bg_common_btn_free_dialog = 0x7f08010d;
  public static int bg_common_btn_pressed_free_dialog = 0x7f08010e;
  /**
   * bioassay_failed_compare (0x7f08014b) and br_bioassay_failed_compare (0x7f08017f) are separate
   * ids that differ only by the br_ prefix. Nothing here links them, so a caller must reference
   * the exact field it wants.
   */
  public static int bioassay_face_icon = 0x7f08014a;
  public static int bioassay_failed_compare = 0x7f08014b;
  public static int bioassay_failed_system_busy = 0x7f08014c;
  public static int bottom_dialog_button_selector = 0x7f08017a;
  /**
   * The br_ entries run from 0x7f08017f to 0x7f08018d. Several mirror df_ names further down with
   * different ids; for example, br_df_take_photo_icon2 is 0x7f08018b while df_take_photo_icon2 is
   * 0x7f08033d.
   */
  public static int br_bioassay_failed_compare = 0x7f08017f;
  public static int br_bioassay_failed_system_busy = 0x7f080180;
  public static int br_df_appeal_cdt_preview = 0x7f080181;
  public static int br_df_appeal_doc_cdt = 0x7f080182;
  public static int br_df_appeal_doc_passport = 0x7f080183;
  public static int br_df_appeal_driver_license_g1 = 0x7f080184;
  public static int br_df_appeal_driver_license_g1_preview = 0x7f080185;
  public static int br_df_appeal_passport_preview = 0x7f080186;
  public static int br_df_appeal_self_photo = 0x7f080187;
  public static int br_df_appeal_self_photo_preview = 0x7f080188;
  public static int br_df_guide_face_place_holder = 0x7f080189;
  public static int br_df_take_photo_confirm_icon = 0x7f08018a;
  public static int br_df_take_photo_icon2 = 0x7f08018b;
  public static int br_df_take_photo_retake_icon = 0x7f08018c;
  public static int br_guide_act_demo_face = 0x7f08018d;
  /**
   * The checkbox and radio drawables come as state pairs plus transition animations in both
   * directions. Each of the four checkbox ids and four radio ids is separate, and a caller that
   * swaps states must name both the static and the animated field itself.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08018f;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080190;
  public static int btn_checkbox_unchecked_mtrl = 0x7f080191;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080192;
  public static int btn_orangeshape_selector = 0x7f080193;
  public static int btn_radio_off_mtrl = 0x7f080196;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080197;
  public static int btn_radio_on_mtrl = 0x7f080198;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080199;
  public static int checkbox_check_status = 0x7f0801f5;
  public static int close_btn_normal1 = 0x7f080202;
  public static int common_bg_area_normal = 0x7f080220;
  public static int common_bg_area_pressed = 0x7f080221;
  public static int common_bg_area_selector = 0x7f080222;
  public static int common_btn_close_nine = 0x7f080223;
  public static int common_btn_orange_normal = 0x7f080224;
  public static int common_btn_orange_pressed = 0x7f080225;
  public static int common_btn_orange_selector = 0x7f080226;
  public static int common_btn_selector = 0x7f080227;
  public static int common_btn_white_normal = 0x7f080228;
  public static int common_btn_white_pressed = 0x7f080229;
  public static int common_btn_white_selector = 0x7f08022a;
  public static int common_btn_white_selector_not_recommend = 0x7f08022b;
  public static int common_btn_white_selector_recommend = 0x7f08022c;
  public static int common_dialog_bg = 0x7f080232;
  public static int common_dialog_bg_shape = 0x7f080233;
  public static int common_dialog_bg_white = 0x7f080234;
  /**
   * The common_dialog_btn_bg_shape_ group has twenty ids, 0x7f080235 through 0x7f080248, with no
   * gaps. Each of the four name infixes l, lr, n and r carries the same five suffixes in the same
   * alphabetical order: nonrecommend_press, nonrecommend_selector, normal, recommend_press,
   * recommend_selector. For example, the l normal id is 0x7f080237 and the lr normal id is
   * 0x7f08023c, five apart.
   */
  public static int common_dialog_btn_bg_shape_l_nonrecommend_press = 0x7f080235;
  public static int common_dialog_btn_bg_shape_l_nonrecommend_selector = 0x7f080236;
  public static int common_dialog_btn_bg_shape_l_normal = 0x7f080237;
  public static int common_dialog_btn_bg_shape_l_recommend_press = 0x7f080238;
  public static int common_dialog_btn_bg_shape_l_recommend_selector = 0x7f080239;
  public static int common_dialog_btn_bg_shape_lr_nonrecommend_press = 0x7f08023a;
  public static int common_dialog_btn_bg_shape_lr_nonrecommend_selector = 0x7f08023b;
  public static int common_dialog_btn_bg_shape_lr_normal = 0x7f08023c;
  public static int common_dialog_btn_bg_shape_lr_recommend_press = 0x7f08023d;
  public static int common_dialog_btn_bg_shape_lr_recommend_selector = 0x7f08023e;
  public static int common_dialog_btn_bg_shape_n_nonrecommend_press = 0x7f08023f;
  public static int common_dialog_btn_bg_shape_n_nonrecommend_selector = 0x7f080240;
  public static int common_dialog_btn_bg_shape_n_normal = 0x7f080241;
  public static int common_dialog_btn_bg_shape_n_recommend_press = 0x7f080242;
  public static int common_dialog_btn_bg_shape_n_recommend_selector = 0x7f080243;
  public static int common_dialog_btn_bg_shape_r_nonrecommend_press = 0x7f080244;
  public static int common_dialog_btn_bg_shape_r_nonrecommend_selector = 0x7f080245;
  public static int common_dialog_btn_bg_shape_r_normal = 0x7f080246;
  public static int common_dialog_btn_bg_shape_r_recommend_press = 0x7f080247;
  public static int common_dialog_btn_bg_shape_r_recommend_selector = 0x7f080248;
  public static int common_dialog_btn_close_selector = 0x7f080249;
  public static int common_dialog_cancel_guide_icon = 0x7f08024a;
  /**
   * The common_dialog_icon_ entries are contiguous from 0x7f08024b to 0x7f08026b, which is 0x20 +
   * 1 = 33 ids, one per line down to common_dialog_icon_yingyongbao. Each is an independent
   * drawable; nothing in this class groups or indexes them.
   */
  public static int common_dialog_icon_address = 0x7f08024b;
  public static int common_dialog_icon_anzhi = 0x7f08024c;
  public static int common_dialog_icon_baidu = 0x7f08024d;
  public static int common_dialog_icon_bus_service = 0x7f08024e;
  public static int common_dialog_icon_channel = 0x7f08024f;
  public static int common_dialog_icon_correct = 0x7f080250;
  public static int common_dialog_icon_crash = 0x7f080251;
  public static int common_dialog_icon_gps_error = 0x7f080252;
  public static int common_dialog_icon_heart = 0x7f080253;
  public static int common_dialog_icon_hongbao = 0x7f080254;
  public static int common_dialog_icon_huawei = 0x7f080255;
  public static int common_dialog_icon_info = 0x7f080256;
  public static int common_dialog_icon_jinli = 0x7f080257;
  public static int common_dialog_icon_lenovo = 0x7f080258;
  public static int common_dialog_icon_meizu = 0x7f080259;
  public static int common_dialog_icon_micro_error = 0x7f08025a;
  public static int common_dialog_icon_pay = 0x7f08025b;
  public static int common_dialog_icon_price_rising = 0x7f08025c;
  public static int common_dialog_icon_prompt = 0x7f08025d;
  public static int common_dialog_icon_rongyao = 0x7f08025e;
  public static int common_dialog_icon_samsung = 0x7f08025f;
  public static int common_dialog_icon_samsung_s6 = 0x7f080260;
  public static int common_dialog_icon_smartisan = 0x7f080261;
  public static int common_dialog_icon_success = 0x7f080262;
  public static int common_dialog_icon_thanks = 0x7f080263;
  public static int common_dialog_icon_tianyu = 0x7f080264;
  public static int common_dialog_icon_time = 0x7f080265;
  public static int common_dialog_icon_tuxing = 0x7f080266;
  public static int common_dialog_icon_txshoujiguanjia = 0x7f080267;
  public static int common_dialog_icon_wandoujia = 0x7f080268;
  public static int common_dialog_icon_white_correct = 0x7f080269;
  public static int common_dialog_icon_wifi = 0x7f08026a;
  public static int common_dialog_icon_yingyongbao = 0x7f08026b;
  public static int common_dialog_link_icon = 0x7f08026c;
  /**
   * Ids 0x7f08026d and 0x7f08026e, which fall between common_dialog_link_icon (0x7f08026c) and
   * this field (0x7f08026f), have no field in this class.
   */
  public static int common_download_progressbar = 0x7f08026f;
  public static int common_full_open_on_phone = 0x7f080270;
  /**
   * These eighteen ids run contiguously from 0x7f080273 to 0x7f080284 in two blocks of nine, one
   * for icon and one for text. Each block holds dark and light, each with focused, normal and
   * normal_background, plus a single disabled entry. The bare dark and light names are separate
   * ids from their focused and normal variants.
   */
  public static int common_google_signin_btn_icon_dark = 0x7f080273;
  public static int common_google_signin_btn_icon_dark_focused = 0x7f080274;
  public static int common_google_signin_btn_icon_dark_normal = 0x7f080275;
  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f080276;
  public static int common_google_signin_btn_icon_disabled = 0x7f080277;
  public static int common_google_signin_btn_icon_light = 0x7f080278;
  public static int common_google_signin_btn_icon_light_focused = 0x7f080279;
  public static int common_google_signin_btn_icon_light_normal = 0x7f08027a;
  public static int common_google_signin_btn_icon_light_normal_background = 0x7f08027b;
  public static int common_google_signin_btn_text_dark = 0x7f08027c;
  public static int common_google_signin_btn_text_dark_focused = 0x7f08027d;
  public static int common_google_signin_btn_text_dark_normal = 0x7f08027e;
  public static int common_google_signin_btn_text_dark_normal_background = 0x7f08027f;
  public static int common_google_signin_btn_text_disabled = 0x7f080280;
  public static int common_google_signin_btn_text_light = 0x7f080281;
  public static int common_google_signin_btn_text_light_focused = 0x7f080282;
  public static int common_google_signin_btn_text_light_normal = 0x7f080283;
  public static int common_google_signin_btn_text_light_normal_background = 0x7f080284;
  /**
   * After the block above, common_icn_information sits at 0x7f080286, skipping 0x0285.
   */
  public static int common_icn_information = 0x7f080286;
  public static int common_loading_progress_bar = 0x7f08028a;
  public static int common_popup_press_txt_cancel_color_selector = 0x7f080290;
  public static int common_popup_press_txt_color_selector = 0x7f080291;
  public static int common_popup_press_txt_confirm_color_selector = 0x7f080292;
  public static int common_press_dark_alpha_4_selector = 0x7f080293;
  public static int common_switch_close = 0x7f080295;
  public static int common_switch_open = 0x7f080296;
  public static int common_switch_selector = 0x7f080297;
  public static int common_tips_bg_shape = 0x7f080298;
  public static int common_title_bar_btn_back_selector = 0x7f08029a;
  public static int common_title_bar_ic_back_normal = 0x7f08029b;
  public static int common_title_bar_ic_back_pressed = 0x7f08029c;
  public static int common_titlebar_bg = 0x7f08029e;
  public static int common_titlebar_shadow = 0x7f08029f;
  public static int common_toast_bg = 0x7f0802a0;
  public static int common_toast_icon_complete = 0x7f0802a1;
  public static int common_toast_icon_error = 0x7f0802a2;
  public static int common_toast_icon_info = 0x7f0802a3;
  public static int common_toast_round_corner_bg = 0x7f0802a4;
  public static int container_icon_close_normal = 0x7f0802aa;
  public static int container_icon_close_press = 0x7f0802ab;
  /**
   * The design_ and dev_ entries jump from 0x7f0802ab to 0x7f0802f5. The intervening ids have no
   * fields here.
   */
  public static int design_fab_background = 0x7f0802f5;
  public static int design_ic_visibility = 0x7f0802f6;
  public static int design_ic_visibility_off = 0x7f0802f7;
  public static int design_password_eye = 0x7f0802f8;
  public static int design_snackbar_background = 0x7f0802f9;
  public static int dev_item_background = 0x7f0802fc;
  public static int dev_item_background_normal = 0x7f0802fd;
  public static int dev_item_background_pressed = 0x7f0802fe;
  /**
   * The df_ entries run from 0x7f0802ff to 0x7f080344 and are contiguous within that span, one
   * field per id.
   */
  public static int df_additional_doc_checkbox_indicator = 0x7f0802ff;
  public static int df_appeal_camera_down_arrow = 0x7f080300;
  public static int df_appeal_cdr_preview = 0x7f080301;
  public static int df_appeal_cdt_preview = 0x7f080302;
  public static int df_appeal_doc_cdr = 0x7f080303;
  public static int df_appeal_doc_rg = 0x7f080304;
  public static int df_appeal_driver_license_g1 = 0x7f080305;
  public static int df_appeal_driver_license_g1_preview = 0x7f080306;
  public static int df_appeal_driver_license_g2_qr = 0x7f080307;
  public static int df_appeal_driver_license_g2_qr_preview = 0x7f080308;
  public static int df_appeal_result_failed = 0x7f080309;
  public static int df_appeal_result_success = 0x7f08030a;
  public static int df_appeal_result_underway = 0x7f08030b;
  public static int df_appeal_rg_back_preview = 0x7f08030c;
  public static int df_appeal_rg_front_preview = 0x7f08030d;
  public static int df_appeal_right_arrow = 0x7f08030e;
  public static int df_appeal_small_gray_dot = 0x7f08030f;
  public static int df_appeal_submit_demo_icon = 0x7f080310;
  public static int df_back_confirm_fragment_bg = 0x7f080311;
  public static int df_bio_voice_off = 0x7f080312;
  public static int df_bio_voice_on = 0x7f080313;
  /**
   * df_btn_negative and its three suffixed variants (_honghu, _hxz, _rlab) are four consecutive
   * ids, 0x7f080314 to 0x7f080317. df_btn_positive repeats the same pattern at 0x7f080318 to
   * 0x7f08031b. A caller choosing a variant has to reference the exact field; no id is computed
   * from a suffix.
   */
  public static int df_btn_negative = 0x7f080314;
  public static int df_btn_negative_honghu = 0x7f080315;
  public static int df_btn_negative_hxz = 0x7f080316;
  public static int df_btn_negative_rlab = 0x7f080317;
  public static int df_btn_positive = 0x7f080318;
  public static int df_btn_positive_honghu = 0x7f080319;
  public static int df_btn_positive_hxz = 0x7f08031a;
  public static int df_btn_positive_rlab = 0x7f08031b;
  public static int df_checkbox_btn_image = 0x7f08031c;
  public static int df_checkbox_checked = 0x7f08031d;
  public static int df_checkbox_unchecked = 0x7f08031e;
  public static int df_del_photo_icon = 0x7f08031f;
  public static int df_dialog_camera_permissio_icon = 0x7f080320;
  public static int df_driver_license_with_qr = 0x7f080321;
  public static int df_driver_license_without_qr = 0x7f080322;
  public static int df_face_gradient_rect_area = 0x7f080323;
  /**
   * The df_global_ entries sit beside the plain df_ ones as separate ids. For example,
   * df_global_checkbox_btn_image is 0x7f080326 and df_checkbox_btn_image is 0x7f08031c, so
   * switching between them means changing the field referenced.
   */
  public static int df_global_additional_doc_checkbox_indicator = 0x7f080324;
  public static int df_global_agreement_checkbox_btn_image = 0x7f080325;
  public static int df_global_checkbox_btn_image = 0x7f080326;
  public static int df_global_checkbox_checked = 0x7f080327;
  public static int df_global_checkbox_checked_2 = 0x7f080328;
  public static int df_global_dialog_negative_btn_bg = 0x7f080329;
  public static int df_global_dialog_positive_btn_bg = 0x7f08032a;
  /**
   * The _br suffixed button backgrounds are distinct ids from their unsuffixed partners:
   * 0x7f08032b versus 0x7f08032a here, and 0x7f08032e versus 0x7f08032d two lines below.
   */
  public static int df_global_dialog_positive_btn_bg_br = 0x7f08032b;
  public static int df_global_negative_btn_bg = 0x7f08032c;
  public static int df_global_positive_btn_bg = 0x7f08032d;
  public static int df_global_positive_btn_bg_br = 0x7f08032e;
  public static int df_guide_face_place_holder = 0x7f08032f;
  public static int df_icon_close = 0x7f080330;
  public static int df_linearlayout_horizonal_divider = 0x7f080331;
  public static int df_linearlayout_vertical_divider = 0x7f080332;
  /**
   * df_loading has five ids from 0x7f080333 to 0x7f080337. They include two with the _hxz stem,
   * df_loading_hxz and df_loading_hxz_rider, which are separate entries 0x0335 and 0x0336.
   */
  public static int df_loading = 0x7f080333;
  public static int df_loading_honghu = 0x7f080334;
  public static int df_loading_hxz = 0x7f080335;
  public static int df_loading_hxz_rider = 0x7f080336;
  public static int df_loading_rlab = 0x7f080337;
  public static int df_seek_dot = 0x7f080338;
  public static int df_select_driver_checkbox_indicator = 0x7f080339;
  public static int df_star_play_progress_seek = 0x7f08033a;
  /**
   * df_take_photo_confirm_icon (0x7f08033b) has a br_df_ counterpart at 0x7f08018a. Neither field
   * refers to the other.
   */
  public static int df_take_photo_confirm_icon = 0x7f08033b;
  public static int df_take_photo_icon = 0x7f08033c;
  public static int df_take_photo_icon2 = 0x7f08033d;
  public static int df_take_photo_retake_icon = 0x7f08033e;
  public static int df_view_rounded_corner_border_bg = 0x7f08033f;
  /**
   * The df_webview_progressbar ids run 0x7f080340 to 0x7f080343, each suffix a separate entry.
   * Suffix names are matched only by the exact field name.
   */
  public static int df_webview_progressbar = 0x7f080340;
  public static int df_webview_progressbar_honhu = 0x7f080341;
  public static int df_webview_progressbar_hxz = 0x7f080342;
  public static int df_webview_progressbar_pink = 0x7f080343;
  public static int df_white_rounded_corner_bg = 0x7f080344;
  /**
   * The dialog_ entries skip several ids: 0x7f080346, 0x7f080348 and 0x7f08034b have no fields
   * between the values listed here.
   */
  public static int dialog_ad_pic_ticket = 0x7f080345;
  public static int dialog_bg_weixinpay = 0x7f080347;
  public static int dialog_icn_time = 0x7f080349;
  public static int dialog_icon_correct = 0x7f08034a;
  public static int dialog_icon_weixinpay = 0x7f08034c;
  public static int dialog_info = 0x7f08034d;
  public static int dimsk_notify_dialog_root_view_bg = 0x7f080361;
  public static int dmsk_notify_dialog_blue_btn_bg = 0x7f080366;
  public static int env_icon_btn = 0x7f0803bc;
  /**
   * fpp_loading_br and fpp_loading_global are adjacent ids, 0x7f0803db and 0x7f0803dc, and are
   * otherwise unrelated in this class.
   */
  public static int fpp_loading_br = 0x7f0803db;
  public static int fpp_loading_global = 0x7f0803dc;
  public static int free_dialog_bg_shape_2 = 0x7f0803dd;
  public static int free_dialog_bg_shape_6 = 0x7f0803de;
  public static int free_dialog_place_holder = 0x7f0803df;
  public static int free_dialog_place_holder_fill = 0x7f0803e0;
  /**
   * The ids jump from 0x7f0803e0 to 0x7f080586 here, so entry indices between 0x03e1 and 0x0585
   * have no field in this class.
   */
  public static int globalcommon_dialog_bg_shape = 0x7f080586;
  public static int googleg_disabled_color_18 = 0x7f0805b3;
  public static int googleg_standard_color_18 = 0x7f0805b4;
  public static int guide_act_demo_face = 0x7f0805c4;
  public static int ic_arrow_arabic = 0x7f0805e7;
  public static int ic_back_arrow = 0x7f0805eb;
  public static int ic_back_arrow_curve = 0x7f0805ec;
  public static int ic_back_arrow_white = 0x7f0805ed;
  public static int ic_close_x1 = 0x7f0805fb;
  public static int ic_close_x2 = 0x7f0805fc;
  public static int ic_confirm_tick = 0x7f080600;
  public static int ic_exclamation1 = 0x7f080609;
  /**
   * ic_launcher_background and ic_launcher_foreground are consecutive ids, 0x7f08064f and
   * 0x7f080650.
   */
  public static int ic_launcher_background = 0x7f08064f;
  public static int ic_launcher_foreground = 0x7f080650;
  public static int ic_mtrl_chip_checked_black = 0x7f0806ea;
  public static int ic_mtrl_chip_checked_circle = 0x7f0806eb;
  public static int ic_mtrl_chip_close_circle = 0x7f0806ec;
  public static int ic_right_arrow = 0x7f080707;
  /**
   * The camera-related ic_ entries from ic_switch_camera to ic_timer are contiguous, 0x7f08070d to
   * 0x7f080712, and ic_trash_can follows at 0x7f080718.
   */
  public static int ic_switch_camera = 0x7f08070d;
  public static int ic_take_photo = 0x7f08070e;
  public static int ic_take_photo_2 = 0x7f08070f;
  public static int ic_take_video_start = 0x7f080710;
  public static int ic_take_video_stop = 0x7f080711;
  public static int ic_timer = 0x7f080712;
  public static int ic_trash_can = 0x7f080718;
  public static int ic_upload_add = 0x7f080722;
  public static int ic_video_play_1 = 0x7f080723;
  public static int ic_video_play_2 = 0x7f080724;
  public static int ic_video_record_1 = 0x7f080725;
  public static int icon_back_global = 0x7f08073c;
  public static int icon_back_global_title = 0x7f08073d;
  public static int icon_back_right_global = 0x7f08073e;
  /**
   * icon_check_false and icon_check_true are consecutive, 0x7f080752 and 0x7f080753.
   * icon_common_checkbox_checked (0x7f08075d) and icon_common_checkbox_unchecked (0x7f08075f) are
   * two apart, so 0x7f08075e has no field here.
   */
  public static int icon_check_false = 0x7f080752;
  public static int icon_check_true = 0x7f080753;
  public static int icon_common_checkbox_checked = 0x7f08075d;
  public static int icon_common_checkbox_unchecked = 0x7f08075f;
  public static int item_selected = 0x7f08090b;
  /**
   * The id jumps from item_selected's 0x7f08090b to 0x7f080c8e. The entry index is still well
   * inside the 16-bit range, whose maximum is 0xffff.
   */
  public static int mtrl_tabs_default_indicator = 0x7f080c8e;
  public static int navigation_empty_icon = 0x7f080c98;
  /**
   * The notification_ entries run contiguously from 0x7f080cb0 to 0x7f080cb7, skip 0x0cb8, then
   * continue at 0x7f080cb9 to 0x7f080cbc.
   */
  public static int notification_action_background = 0x7f080cb0;
  public static int notification_bg = 0x7f080cb1;
  public static int notification_bg_low = 0x7f080cb2;
  public static int notification_bg_low_normal = 0x7f080cb3;
  public static int notification_bg_low_pressed = 0x7f080cb4;
  public static int notification_bg_normal = 0x7f080cb5;
  public static int notification_bg_normal_pressed = 0x7f080cb6;
  public static int notification_icon_background = 0x7f080cb7;
  public static int notification_template_icon_bg = 0x7f080cb9;
  public static int notification_template_icon_low_bg = 0x7f080cba;
  public static int notification_tile_bg = 0x7f080cbb;
  public static int notify_panel_notification_icon_bg = 0x7f080cbc;
  public static int onesdk_global_right_arrow = 0x7f080e5a;
  /**
   * The safety_ entries are contiguous from 0x7f080f0b to 0x7f080f22, which is 0x17 + 1 = 24 ids.
   * The torch and volume buttons each appear as an off/on pair of consecutive ids, for example
   * 0x7f080f0e and 0x7f080f0f.
   */
  public static int safety_god_image_default_pic = 0x7f080f0b;
  public static int safety_onesdk_btn_close = 0x7f080f0c;
  public static int safety_onesdk_btn_takephoto = 0x7f080f0d;
  public static int safety_onesdk_btn_torch_off = 0x7f080f0e;
  public static int safety_onesdk_btn_torch_on = 0x7f080f0f;
  public static int safety_onesdk_btn_volume_off = 0x7f080f10;
  public static int safety_onesdk_btn_volume_on = 0x7f080f11;
  public static int safety_onesdk_check_big_img_bg = 0x7f080f12;
  public static int safety_onesdk_default_bg = 0x7f080f13;
  public static int safety_onesdk_detection_focus_icon = 0x7f080f14;
  public static int safety_onesdk_df_cancel_dialog_bg = 0x7f080f15;
  public static int safety_onesdk_dialog_bg = 0x7f080f16;
  public static int safety_onesdk_global_permission_icon = 0x7f080f17;
  public static int safety_onesdk_icon_back = 0x7f080f18;
  public static int safety_onesdk_icon_close = 0x7f080f19;
  public static int safety_onesdk_icon_shoot_require = 0x7f080f1a;
  public static int safety_onesdk_icon_volume_off = 0x7f080f1b;
  public static int safety_onesdk_icon_volume_on = 0x7f080f1c;
  public static int safety_onesdk_icon_zoom_in = 0x7f080f1d;
  public static int safety_onesdk_loading = 0x7f080f1e;
  public static int safety_onesdk_permission_dialog = 0x7f080f1f;
  public static int safety_onesdk_permission_icon = 0x7f080f20;
  public static int safety_onesdk_scan_bg = 0x7f080f21;
  public static int safety_onesdk_themecolor_stroke_border_btn_bg = 0x7f080f22;
  /**
   * After the safety_ run, setting_btn_switch jumps to 0x7f080f3d. The shape_ entries then
   * continue non-contiguously at 0x7f080f59, 0x7f080f5a and 0x7f080fc7.
   */
  public static int setting_btn_switch = 0x7f080f3d;
  public static int shape_button_orange_default = 0x7f080f59;
  public static int shape_button_orange_pressed = 0x7f080f5a;
  public static int shape_round_red_solid = 0x7f080fc7;
  /**
   * The tips_ entries are contiguous, 0x7f081002 to 0x7f081006. titlebar1 and the three toast_
   * icons follow directly at 0x7f081008 to 0x7f08100b, with 0x7f081007 unnamed.
   */
  public static int tips_guide_circle = 0x7f081002;
  public static int tips_guide_icon = 0x7f081003;
  public static int tips_guide_ring = 0x7f081004;
  public static int tips_icon_close = 0x7f081005;
  public static int tips_pic_triangle = 0x7f081006;
  public static int titlebar1 = 0x7f081008;
  public static int toast_icon_right = 0x7f081009;
  public static int toast_icon_time = 0x7f08100a;
  public static int toast_icon_warning = 0x7f08100b;
  /**
   * tooltip_frame_dark and tooltip_frame_light are consecutive ids, 0x7f081067 and 0x7f081068.
   */
  public static int tooltip_frame_dark = 0x7f081067;
  public static int tooltip_frame_light = 0x7f081068;
  public static int transparent = 0x7f0810b7;
  public static int unified_bottom_dialog_icon_close = 0x7f0810cc;
  /**
   * The webview title bar ids are not contiguous. The two selectors are 0x7f08122f and 0x7f081230,
   * and the normal/pressed pairs sit at 0x7f081232–0x7f081233 and 0x7f081235–0x7f081236. This
   * leaves 0x1231 and 0x1234 unnamed.
   */
  public static int webview_common_title_bar_btn_close_selector = 0x7f08122f;
  public static int webview_common_title_bar_btn_more_selector = 0x7f081230;
  public static int webview_title_bar_close_normal = 0x7f081232;
  public static int webview_title_bar_close_pressed = 0x7f081233;
  public static int webview_title_bar_more_normal = 0x7f081235;
  /**
   * This is the highest id in the class. Its entry index, 0x1236 (4662), still fits in the 16-bit
   * entry field, so every id here keeps the same 0x7f08 upper half.
   */
  public static int webview_title_bar_more_pressed = 0x7f081236;

  /**
   * The private constructor blocks instantiation from outside the class. Since no other
   * constructor exists, the class is only ever used through its static fields.
   */
  private R$drawable() {
  }
}
