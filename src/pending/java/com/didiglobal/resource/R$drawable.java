/*
 * Supplies a fixed set of public static int identifiers, all prefixed 0x7f08 and strictly
 * ascending in declaration order. Callers read them by name, nothing here alters them, and because
 * they are not final they are neither inlined nor usable as switch case labels.
 */
package com.didiglobal.resource;

public final class R$drawable {

    /**
     * Private and empty so that no instance is ever created; the class only groups static fields.
     */
    private R$drawable(){

    }

    /**
     * The values start at 0x7f080118 and have wide gaps, for example 0x7f08011c to 0x7f080120, so
     * arithmetic across fields has no meaning.
     */
    public static int bg_grab_matching_dialog = 0x7f080118;

    public static int bg_grab_matching_dialog_dark = 0x7f080119;

    public static int bg_guide_white_round_corner = 0x7f08011a;

    public static int bg_heatmap_navi = 0x7f08011b;

    public static int bg_heatmap_navi_dark = 0x7f08011c;

    public static int bg_item_msg_speaker = 0x7f080120;

    public static int bg_psg_confirm_normal = 0x7f08012e;

    public static int bg_psg_confirm_pressed = 0x7f08012f;

    public static int bg_trip_picker_item_address_from_point = 0x7f080143;

    public static int bg_trip_picker_item_address_to_point = 0x7f080144;

    public static int bg_trip_picker_item_dotted_line = 0x7f080145;

    public static int bottomsheet_icon_target_arrow = 0x7f08017e;

    public static int button_common_orange_disable = 0x7f0801d1;

    public static int button_common_orange_normal = 0x7f0801d2;

    public static int button_common_orange_pressed = 0x7f0801d3;

    public static int common_checkbox_off = 0x7f08022d;

    public static int common_checkbox_on = 0x7f08022e;

    public static int common_checkbox_on_dark = 0x7f08022f;

    public static int common_checkbox_selector = 0x7f080230;

    public static int common_confirm_button_bg = 0x7f080231;

    public static int component_guidev2_background = 0x7f0802a6;

    public static int floating_card_confirm_button_bg = 0x7f0803c9;

    public static int gd_floating_permission_hint_v2 = 0x7f08046c;

    public static int global_login_face_guide_image = 0x7f08051f;

    public static int global_mix_heat_map_dispatch_guide_hand = 0x7f080521;

    public static int global_mix_heat_map_left_line = 0x7f080522;

    public static int global_mix_heat_map_point = 0x7f080523;

    public static int global_mix_heat_map_right_line = 0x7f080524;

    public static int guide_v2_point = 0x7f0805c9;

    public static int ic_carpool_change_num_one_selected = 0x7f0805f5;

    public static int ic_carpool_change_num_two_selected = 0x7f0805f6;

    public static int ic_launcher_app = 0x7f08064d;

    public static int ic_launcher_round = 0x7f080651;

    public static int ic_notification = 0x7f0806ed;

    public static int ic_radio_carpool_change_num_selected = 0x7f080705;

    public static int ic_trip_picker_drv_star = 0x7f08071b;

    public static int ic_trip_picker_on = 0x7f08071c;

    public static int ic_trip_picker_psg_photo = 0x7f08071d;

    public static int ic_trip_picker_start_dest_dist = 0x7f08071e;

    /**
     * The name is spelled differently from the ic_trip_picker_ fields around it and must be
     * referenced exactly as written.
     */
    public static int ic_trpi_piker_sort_selected = 0x7f08071f;

    public static int icon_default_image = 0x7f080767;

    public static int icon_float_start_off_offline = 0x7f080771;

    public static int icon_float_start_off_online = 0x7f080772;

    public static int icon_floating_card_destination_refresh = 0x7f080774;

    public static int icon_floating_logo = 0x7f080775;

    public static int icon_modify_destination_tip = 0x7f080789;

    public static int icon_newbie_guide_hand = 0x7f08078d;

    public static int icon_offline_pay = 0x7f080790;

    public static int icon_online_pay = 0x7f080791;

    public static int icon_order_setting_gohome_open = 0x7f080795;

    public static int icon_order_setting_stayingarea_enable = 0x7f080796;

    public static int icon_speed_order = 0x7f0807a1;

    public static int icon_waiting = 0x7f0807ab;

    public static int icon_warning = 0x7f0807ad;

    public static int img_cp_desc = 0x7f0808f1;

    public static int location_error_notice_card_botton_up = 0x7f080944;

    /**
     * The main_order_info_voice fields follow text order, so voice_1 is 0x7f08098c, voice_10 is
     * 0x7f08098d and voice_3 only comes at 0x7f080990.
     */
    public static int main_order_info_voice_1 = 0x7f08098c;

    public static int main_order_info_voice_10 = 0x7f08098d;

    public static int main_order_info_voice_12 = 0x7f08098e;

    public static int main_order_info_voice_13 = 0x7f08098f;

    public static int main_order_info_voice_3 = 0x7f080990;

    public static int main_order_info_voice_6 = 0x7f080991;

    public static int main_order_info_voice_7 = 0x7f080992;

    public static int one_login_selector_bts_border = 0x7f080daf;

    public static int one_login_selector_bts_btn_orange = 0x7f080db0;

    public static int one_login_selector_bts_btn_orange_txt = 0x7f080db1;

    public static int one_login_shape_bts_btn_gray_box_nor = 0x7f080db2;

    public static int one_login_shape_bts_btn_orange_box_nor = 0x7f080db3;

    public static int one_login_shape_bts_button_border_disable = 0x7f080db4;

    public static int one_login_shape_bts_button_border_nor = 0x7f080db5;

    public static int one_login_shape_bts_button_border_press = 0x7f080db6;

    public static int one_login_shape_bts_button_orange_disable = 0x7f080db7;

    public static int one_login_shape_bts_button_orange_nor = 0x7f080db8;

    public static int one_login_shape_bts_button_orange_press = 0x7f080db9;

    public static int one_login_shape_edit_text_cursor = 0x7f080dba;

    public static int one_rating_lable_light_shape = 0x7f080e53;

    public static int one_rating_small_star_gary = 0x7f080e54;

    public static int one_rating_small_star_light = 0x7f080e55;

    public static int one_rating_star_gary = 0x7f080e56;

    public static int one_rating_star_light = 0x7f080e57;

    public static int open_ride_arrow_shadow_circle_left = 0x7f080e5b;

    public static int open_ride_arrow_shadow_circle_right = 0x7f080e5c;

    public static int safety_tool_kit_contact_add_icon = 0x7f080f23;

    public static int shimmer_loading_view_rounded_rectangle = 0x7f080fde;

    public static int slider_start_left_icon = 0x7f080fe1;

    public static int splash_page_app_bg = 0x7f080fe2;

    public static int splash_page_app_logo = 0x7f080fe3;

    public static int staying_area_order_heat_map_switch_selected = 0x7f080fed;

    public static int staying_area_price_heat_map_switch_selected = 0x7f080fee;

    public static int staying_area_selected_dot = 0x7f080fef;

    public static int switch_off_pinche = 0x7f080ffa;

    public static int switch_on_pinche = 0x7f080ffb;

    public static int trip_center_select = 0x7f0810c2;

    public static int trip_center_select_night = 0x7f0810c3;

    /**
     * Holds the highest value in the class, 0x7f0810d2; every field here lies between 0x7f080118
     * and this value.
     */
    public static int vertical_imaginary_line_v2 = 0x7f0810d2;

}
