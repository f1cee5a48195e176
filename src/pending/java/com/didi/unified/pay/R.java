package com.didi.unified.pay;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bottom_in = 2130771983;
        public static int bottom_out = 2130771984;
        public static int right_slide_in = 2130772128;
        public static int right_slide_out = 2130772129;
        public static int slide_back_in = 2130772132;
        public static int slide_back_out = 2130772133;

        private anim() {
        }
    }

    public static final class array {
        public static int gplus_colors = 2130903063;
        public static int gua_gplus_colors = 2130903064;

        private array() {
        }
    }

    public static final class attr {
        public static int cpbStyle = 2130969034;
        public static int cpb_bgcolor = 2130969036;
        public static int cpb_color = 2130969037;
        public static int cpb_colors = 2130969038;
        public static int cpb_max_sweep_angle = 2130969041;
        public static int cpb_min_sweep_angle = 2130969042;
        public static int cpb_rotation_speed = 2130969045;
        public static int cpb_stroke_width = 2130969046;
        public static int cpb_sweep_speed = 2130969047;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099706;
        public static int color_333333 = 2131099822;
        public static int color_666666 = 2131099825;
        public static int cpb_default_bgcolor = 2131099983;
        public static int cpb_default_color = 2131099984;
        public static int cpb_success_bgcolor = 2131099985;
        public static int dark_gray = 2131100022;
        public static int gray = 2131100593;
        public static int grayscale_color_2 = 2131100603;
        public static int gua_cpb_success_bgcolor = 2131100612;
        public static int gua_oc_color_FFE600 = 2131100613;
        public static int gua_oc_pay_button_text_color = 2131100614;
        public static int light_gray = 2131100789;
        public static int light_gray_s = 2131100790;
        public static int light_gray_ss = 2131100791;
        public static int light_gray_sss = 2131100792;
        public static int light_gray_ssss = 2131100793;
        public static int light_grey_ss_l = 2131100794;
        public static int light_orange = 2131100800;
        public static int link_gray = 2131100811;
        public static int oc_color_00B0FF = 2131101537;
        public static int oc_color_00ccaa = 2131101539;
        public static int oc_color_08FC9153 = 2131101540;
        public static int oc_color_0A000000 = 2131101541;
        public static int oc_color_14000000 = 2131101545;
        public static int oc_color_19000000 = 2131101546;
        public static int oc_color_1A000000 = 2131101547;
        public static int oc_color_232323 = 2131101552;
        public static int oc_color_2660250D = 2131101553;
        public static int oc_color_2A2A2A = 2131101554;
        public static int oc_color_2EAB8C = 2131101555;
        public static int oc_color_31000000 = 2131101556;
        public static int oc_color_31FC9153 = 2131101557;
        public static int oc_color_333333 = 2131101558;
        public static int oc_color_4A4C5B = 2131101560;
        public static int oc_color_6625262D = 2131101562;
        public static int oc_color_666666 = 2131101563;
        public static int oc_color_80000000 = 2131101564;
        public static int oc_color_878787 = 2131101565;
        public static int oc_color_919599 = 2131101567;
        public static int oc_color_999999 = 2131101568;
        public static int oc_color_ADADAD = 2131101570;
        public static int oc_color_CCCCCC = 2131101573;
        public static int oc_color_D6D6D6 = 2131101574;
        public static int oc_color_DDDDDD = 2131101575;
        public static int oc_color_E4D4AF = 2131101576;
        public static int oc_color_E5E5E5 = 2131101577;
        public static int oc_color_E6F7FF = 2131101579;
        public static int oc_color_EAFFFFFF = 2131101580;
        public static int oc_color_EBEBEB = 2131101581;
        public static int oc_color_EEEEEE = 2131101582;
        public static int oc_color_F0F0F0 = 2131101583;
        public static int oc_color_F3F4F5 = 2131101586;
        public static int oc_color_F5F5F5 = 2131101588;
        public static int oc_color_F8F8F8 = 2131101590;
        public static int oc_color_FA8919 = 2131101592;
        public static int oc_color_FAFAFA = 2131101593;
        public static int oc_color_FC9153 = 2131101594;
        public static int oc_color_FCF4EF = 2131101595;
        public static int oc_color_FCFCFC = 2131101596;
        public static int oc_color_FFDD00 = 2131101612;
        public static int oc_color_FFF6F2 = 2131101616;
        public static int oc_color_FFFFFF = 2131101620;
        public static int oc_color_alpha_60 = 2131101621;
        public static int oc_color_b30a121a = 2131101622;
        public static int oc_color_eb000000 = 2131101623;
        public static int oc_color_f2ffffff = 2131101624;
        public static int oc_color_f5ffffff = 2131101625;
        public static int oc_color_ff5e1f = 2131101628;
        public static int oc_color_ff7733 = 2131101629;
        public static int oc_color_ff8903 = 2131101630;
        public static int oc_color_form_bg = 2131101631;
        public static int oc_pay_button_text_color = 2131101632;
        public static int oc_taxi_select_passenger_credit_bg = 2131101633;
        public static int orange = 2131101805;
        public static int pay_title_error = 2131101848;
        public static int red = 2131101918;
        public static int transparent = 2131102033;
        public static int white = 2131102213;

        private color() {
        }
    }

    public static final class dimen {
        public static int cpb_default_stroke_width = 2131165448;
        public static int font_size_large = 2131165642;
        public static int font_size_medium = 2131165654;
        public static int font_size_small = 2131165657;
        public static int g_confirm_btn_height = 2131165667;
        public static int g_pay_item_height = 2131165668;
        public static int g_payment_bubble_default_offset = 2131165669;
        public static int g_payment_bubble_default_radius = 2131165670;
        public static int g_payment_bubble_triangle_height = 2131165671;
        public static int g_payment_bubble_triangle_width = 2131165672;
        public static int next_dialog_loading_wh = 2131166721;
        public static int next_slow_for_pay = 2131166722;
        public static int oc_confirm_btn_height = 2131166738;
        public static int oc_fail_state_text_height = 2131166739;
        public static int oc_fail_state_text_width = 2131166740;
        public static int oc_loading_point_radius = 2131166741;
        public static int oc_loading_width = 2131166742;
        public static int oc_operation_cell_height = 2131166743;
        public static int oc_pay_btn_height_dimen = 2131166744;
        public static int oc_pay_intem_margin_bottom = 2131166745;
        public static int oc_pay_item_margin_dimen = 2131166746;
        public static int oc_pay_margin_edge_dimen = 2131166747;
        public static int oc_pay_margin_edge_dimen_global = 2131166748;
        public static int oc_pay_method_icon_dimen = 2131166749;
        public static int oc_pay_state_margin = 2131166750;
        public static int oc_pay_title_height_dimen = 2131166751;
        public static int oc_pay_title_height_margin = 2131166752;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int _99_checkbox_selected = 2131230767;
        public static int _99_checkbox_unselected = 2131230770;
        public static int _99_page_close = 2131230849;
        public static int btn_protocol_select = 2131231124;
        public static int btn_protocol_unselected = 2131231125;
        public static int cashier_1_network_error = 2131231211;
        public static int cashier_1_shape_solid_f7f9fa_r_6 = 2131231212;
        public static int common_icon_right = 2131231368;
        public static int common_map_bubble_load1 = 2131231372;
        public static int common_map_bubble_load2 = 2131231373;
        public static int common_map_bubble_load3 = 2131231374;
        public static int common_map_bubble_load4 = 2131231375;
        public static int dialog_icon_success = 2131231563;
        public static int didipay_button_disabled_shape = 2131231579;
        public static int didipay_button_normal_shape = 2131231580;
        public static int didipay_button_pressed_shape = 2131231581;
        public static int didipay_button_selector = 2131231582;
        public static int g_ic_payment_helper = 2131231720;
        public static int g_ic_payment_method_head_arrow = 2131231721;
        public static int g_ic_payment_paytype_refresh = 2131231722;
        public static int g_ic_payment_pix_prepay_cancel_arrow = 2131231723;
        public static int g_ic_payment_pix_prepay_copy = 2131231724;
        public static int g_ic_payment_question_mark = 2131231725;
        public static int g_icon_payment_success = 2131231727;
        public static int g_paybtn_normal_shape = 2131231728;
        public static int g_paybtn_pressed_shape = 2131231729;
        public static int g_paybtn_selector = 2131231730;
        public static int g_paying_loading_progress = 2131231731;
        public static int g_paying_progress_icon = 2131231732;
        public static int g_payment_add_card_installment = 2131231735;
        public static int g_payment_bg = 2131231736;
        public static int g_payment_icon_close = 2131231739;
        public static int g_payment_installment_checkbox = 2131231740;
        public static int g_payment_installment_divider = 2131231741;
        public static int g_payment_installment_shadow = 2131231742;
        public static int g_yellow_btn_bg_selector = 2131231745;
        public static int g_yellow_btn_text_color_selector = 2131231746;
        public static int global_paymethod_balance_text_color_selector = 2131232072;
        public static int global_paymethod_new_balance_text_color_selector = 2131232073;
        public static int gua_cancel_button_normal_shape = 2131232184;
        public static int gua_cancel_fee_btn_selector = 2131232185;
        public static int gua_cancel_fee_icon = 2131232186;
        public static int gua_cancel_loading_selector = 2131232187;
        public static int gua_oc_button_disabled_shape = 2131232189;
        public static int gua_oc_button_normal_shape = 2131232190;
        public static int gua_oc_button_pressed_shape = 2131232191;
        public static int gua_oc_button_selector = 2131232192;
        public static int gua_oc_pay_channel_selector = 2131232193;
        public static int gua_pay_channel_selector = 2131232194;
        public static int icon_bad = 2131232575;
        public static int icon_reason_input = 2131232671;
        public static int new_g_icon_channel_right_arrow = 2131233954;
        public static int new_g_icon_close_normal = 2131233955;
        public static int new_g_icon_close_press = 2131233956;
        public static int new_g_icon_fee_right_arrow = 2131233957;
        public static int new_g_icon_installment_check = 2131233958;
        public static int new_g_icon_installment_uncheck = 2131233959;
        public static int new_g_net_error = 2131233960;
        public static int new_g_title_bg_shape = 2131233961;
        public static int new_g_title_close_selector = 2131233962;
        public static int oc_button_disabled_shape = 2131233987;
        public static int oc_button_normal_shape = 2131233988;
        public static int oc_button_pressed_shape = 2131233989;
        public static int oc_button_selector = 2131233990;
        public static int oc_common_icon_close_selector = 2131233991;
        public static int oc_common_titlebar_close = 2131233992;
        public static int oc_common_titlebar_close_pressed = 2131233993;
        public static int oc_failed_state_cancle_normal_shape = 2131233994;
        public static int oc_failed_state_cancle_presses_shape = 2131233995;
        public static int oc_failed_state_cancle_selector = 2131233996;
        public static int oc_failed_state_dialog_shape = 2131233997;
        public static int oc_failed_state_ok_normal_shape = 2131233998;
        public static int oc_failed_state_ok_presses_shape = 2131233999;
        public static int oc_failed_state_ok_selector = 2131234000;
        public static int oc_home_web_loading_anim = 2131234001;
        public static int oc_home_web_loading_icon = 2131234002;
        public static int oc_image_holder_big_with_top_corners = 2131234003;
        public static int oc_image_holder_logo = 2131234004;
        public static int oc_loading_animation = 2131234005;
        public static int oc_pay_channel_selector = 2131234006;
        public static int oc_pay_item_bg_drawable = 2131234007;
        public static int oc_pay_protocol_switch_selector = 2131234008;
        public static int oc_view_normal_drawable = 2131234009;
        public static int oc_view_press_drawable = 2131234010;
        public static int oc_view_selector = 2131234011;
        public static int pay_btn_select = 2131234402;
        public static int pay_btn_unselected = 2131234403;
        public static int pay_cashier_btn_selector = 2131234408;
        public static int pay_checkbox = 2131234409;
        public static int pay_icon_right_grey = 2131234414;
        public static int pay_round_corner_textview = 2131234416;
        public static int payment_marking_bg = 2131234420;
        public static int shape_feedback_input_bg = 2131234680;
        public static int wallet_global_btn_bg_cancel_pay = 2131235142;
        public static int wallet_global_btn_bg_confirm_pay = 2131235143;
        public static int wallet_global_paymethod_bg_gray_circle = 2131235181;
        public static int wallet_global_paymethod_bg_red_circle = 2131235182;
        public static int wallet_global_paymethod_bg_red_oval = 2131235183;
        public static int wallet_global_paymethod_list_99_check_selector = 2131235187;
        public static int wallet_global_paymethod_list_bg_sale_text = 2131235188;
        public static int wallet_global_paymethod_list_bg_topup_text = 2131235189;
        public static int wallet_global_paymethod_list_check_disable = 2131235190;
        public static int wallet_global_paymethod_list_check_normal = 2131235191;
        public static int wallet_global_paymethod_list_check_right_arrow = 2131235192;
        public static int wallet_global_paymethod_list_check_selected = 2131235193;
        public static int wallet_global_paymethod_list_check_selector = 2131235194;
        public static int wallet_global_paymethod_list_close = 2131235195;
        public static int wallet_global_paymethod_list_icon_99pay_normal = 2131235198;
        public static int wallet_global_paymethod_list_icon_bank_disable = 2131235199;
        public static int wallet_global_paymethod_list_icon_bank_normal = 2131235200;
        public static int wallet_global_paymethod_list_icon_bank_selector = 2131235201;
        public static int wallet_global_paymethod_list_icon_enterprise_disable = 2131235202;
        public static int wallet_global_paymethod_list_icon_enterprise_normal = 2131235203;
        public static int wallet_global_paymethod_list_icon_enterprise_selector = 2131235204;
        public static int wallet_global_paymethod_list_icon_paypal_disable = 2131235205;
        public static int wallet_global_paymethod_list_icon_paypal_normal = 2131235206;
        public static int wallet_global_paymethod_list_icon_paypal_selector = 2131235207;
        public static int wallet_global_paymethod_list_less = 2131235208;
        public static int wallet_global_paymethod_list_marketing_text_color_selector = 2131235209;
        public static int wallet_global_paymethod_list_more = 2131235210;
        public static int wallet_global_paymethod_list_old_title_color_selector = 2131235211;
        public static int wallet_global_paymethod_list_subtitle_tip = 2131235212;
        public static int wallet_global_paymethod_list_tip_text_color_selector = 2131235213;
        public static int wallet_global_paymethod_list_title_text_color_selector = 2131235214;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_installment = 2131362232;
        public static int center_text = 2131362477;
        public static int close_btn = 2131362565;
        public static int container_body_installment = 2131362700;
        public static int container_title_installment = 2131362708;
        public static int dialog_top_image = 2131362926;
        public static int drawer_btn = 2131362988;
        public static int drawer_close_btn = 2131362995;
        public static int drawer_feedback_input = 2131363002;
        public static int drawer_outer_layout = 2131363004;
        public static int drawer_title = 2131363007;
        public static int fl_container = 2131363290;
        public static int fv_pix_prepay_fee = 2131363383;
        public static int g_pay_toal_fee = 2131363387;
        public static int g_pay_total_fee_more = 2131363388;
        public static int g_payment_activity_installment_list_item_cb = 2131363389;
        public static int g_payment_activity_installment_list_item_subtitle = 2131363390;
        public static int g_payment_activity_installment_list_item_tips = 2131363391;
        public static int g_payment_activity_installment_list_item_title = 2131363392;
        public static int g_payment_balance_checkbox = 2131363393;
        public static int g_payment_balance_label = 2131363394;
        public static int g_payment_balance_value = 2131363395;
        public static int g_payment_center = 2131363396;
        public static int g_payment_content = 2131363397;
        public static int g_payment_deduction = 2131363398;
        public static int g_payment_discount = 2131363399;
        public static int g_payment_error_icon = 2131363400;
        public static int g_payment_error_text = 2131363401;
        public static int g_payment_fee = 2131363402;
        public static int g_payment_layout_balance = 2131363403;
        public static int g_payment_layout_bill_amount = 2131363404;
        public static int g_payment_layout_installment = 2131363405;
        public static int g_payment_layout_paymentcheck = 2131363406;
        public static int g_payment_layout_trans_fee = 2131363407;
        public static int g_payment_line = 2131363408;
        public static int g_payment_loading_icon = 2131363409;
        public static int g_payment_loading_progressbar = 2131363410;
        public static int g_payment_loading_text = 2131363411;
        public static int g_payment_merchant = 2131363412;
        public static int g_payment_merchant_label = 2131363413;
        public static int g_payment_merchant_value = 2131363414;
        public static int g_payment_net_error_icon = 2131363415;
        public static int g_payment_paytype_desc = 2131363416;
        public static int g_payment_paytype_icon = 2131363417;
        public static int g_payment_paytype_name = 2131363418;
        public static int g_payment_pix_code = 2131363419;
        public static int g_payment_pix_prepay = 2131363420;
        public static int g_payment_process_icon = 2131363421;
        public static int g_payment_red_point = 2131363422;
        public static int g_payment_root = 2131363423;
        public static int g_payment_state = 2131363424;
        public static int g_payment_submit = 2131363425;
        public static int g_payment_success_icon = 2131363426;
        public static int g_payment_tip_dialog_close = 2131363427;
        public static int g_payment_title = 2131363428;
        public static int g_payment_title_close_layout = 2131363429;
        public static int g_payment_title_msg = 2131363430;
        public static int g_payment_title_pix_close_layout = 2131363431;
        public static int g_payment_title_top = 2131363432;
        public static int g_pix_prepay_close_image = 2131363433;
        public static int g_pix_prepay_close_layout = 2131363434;
        public static int header_image_view = 2131363694;
        public static int img_trans_fee_question_mark = 2131363988;
        public static int input_count_tip = 2131364016;
        public static int input_hint_tv = 2131364017;
        public static int iv_arrow = 2131364121;
        public static int iv_close = 2131364165;
        public static int iv_discount_icon = 2131364189;
        public static int iv_fee_arrow = 2131364209;
        public static int iv_guide_icon = 2131364225;
        public static int iv_guide_red_point = 2131364226;
        public static int iv_helper = 2131364230;
        public static int iv_left = 2131364257;
        public static int iv_page_loading_icon = 2131364288;
        public static int iv_paymethod_arrow = 2131364295;
        public static int iv_paymethod_check = 2131364296;
        public static int iv_paymethod_desc_tip = 2131364297;
        public static int iv_paymethod_icon = 2131364298;
        public static int iv_protocol_switch = 2131364317;
        public static int iv_protocol_url = 2131364318;
        public static int layout_bottom_bar = 2131364471;
        public static int layout_title_bar = 2131364509;
        public static int left_icon = 2131364524;
        public static int ll_cancel = 2131364667;
        public static int ll_confirm = 2131364674;
        public static int ll_content = 2131364676;
        public static int ll_discount_container = 2131364688;
        public static int ll_empty = 2131364691;
        public static int ll_page_loading = 2131364736;
        public static int ll_paymethod_container = 2131364740;
        public static int ll_pix_prepay_copy_container = 2131364744;
        public static int ll_submit = 2131364765;
        public static int ll_submit_center = 2131364766;
        public static int ll_total_discount = 2131364784;
        public static int oc_btn_pay = 2131365387;
        public static int oc_btn_pay_loading = 2131365388;
        public static int oc_cancel_btn_pay = 2131365389;
        public static int oc_cancel_ll_pay_area = 2131365390;
        public static int oc_cancel_pay_area = 2131365391;
        public static int oc_cancel_pay_root = 2131365392;
        public static int oc_cancel_pay_title = 2131365393;
        public static int oc_cancel_paymethod_view = 2131365394;
        public static int oc_fl_pay_state = 2131365395;
        public static int oc_include_pay_title = 2131365396;
        public static int oc_iv_close_icon_container = 2131365397;
        public static int oc_iv_fail_state_icon = 2131365398;
        public static int oc_iv_line = 2131365399;
        public static int oc_iv_pay_checkbox = 2131365400;
        public static int oc_iv_pay_icon = 2131365401;
        public static int oc_iv_pay_pay_line = 2131365402;
        public static int oc_iv_pay_voucher_icon = 2131365403;
        public static int oc_iv_platform_know_more = 2131365404;
        public static int oc_iv_platform_pay_checkbox = 2131365405;
        public static int oc_iv_platform_pay_icon = 2131365406;
        public static int oc_iv_web_error = 2131365407;
        public static int oc_ll_cancel_pay_biz_view = 2131365408;
        public static int oc_ll_fail_state_btn = 2131365409;
        public static int oc_ll_pay_area = 2131365410;
        public static int oc_ll_pay_biz_view = 2131365411;
        public static int oc_ll_pay_list_content = 2131365412;
        public static int oc_ll_pay_total_fee = 2131365413;
        public static int oc_ll_platform_pay = 2131365414;
        public static int oc_ll_root = 2131365415;
        public static int oc_ll_voucher_right = 2131365416;
        public static int oc_ll_web_error = 2131365417;
        public static int oc_lv_platform_pay = 2131365418;
        public static int oc_pay_item = 2131365419;
        public static int oc_pay_root = 2131365420;
        public static int oc_pay_supplement_container = 2131365421;
        public static int oc_pay_supplement_container_subline = 2131365422;
        public static int oc_pay_total_fee_container = 2131365423;
        public static int oc_pay_totalpayview = 2131365424;
        public static int oc_paymethod_view = 2131365425;
        public static int oc_pb_pay_item_loading = 2131365426;
        public static int oc_pb_platform_item_loading = 2131365427;
        public static int oc_platform_pay_state = 2131365428;
        public static int oc_rl_pay_item = 2131365429;
        public static int oc_rl_pay_item_title = 2131365430;
        public static int oc_rl_pay_platform_item = 2131365431;
        public static int oc_rl_pay_voucher = 2131365432;
        public static int oc_rl_platform_pay = 2131365433;
        public static int oc_round_progress_bar = 2131365434;
        public static int oc_sv_pay_list = 2131365435;
        public static int oc_tv_cancel_fee_State = 2131365436;
        public static int oc_tv_fail_state_cancle = 2131365437;
        public static int oc_tv_fail_state_ok = 2131365438;
        public static int oc_tv_fail_state_str = 2131365439;
        public static int oc_tv_loading = 2131365440;
        public static int oc_tv_more_pay_item = 2131365441;
        public static int oc_tv_pay_deduct_message = 2131365442;
        public static int oc_tv_pay_downgradle = 2131365443;
        public static int oc_tv_pay_marketing = 2131365444;
        public static int oc_tv_pay_promotion = 2131365445;
        public static int oc_tv_pay_statement = 2131365446;
        public static int oc_tv_pay_title = 2131365447;
        public static int oc_tv_pay_toal_fee = 2131365448;
        public static int oc_tv_pay_toal_fee_unit = 2131365449;
        public static int oc_tv_pay_total_fee_more = 2131365450;
        public static int oc_tv_pay_type_info = 2131365451;
        public static int oc_tv_platform_pay_balance = 2131365452;
        public static int oc_tv_platform_pay_downgradle = 2131365453;
        public static int oc_tv_platform_pay_title = 2131365454;
        public static int oc_tv_platform_pay_value = 2131365455;
        public static int oc_tv_title = 2131365456;
        public static int oc_tv_total_str = 2131365457;
        public static int oc_tv_voucher_desc = 2131365458;
        public static int oc_tv_voucher_left = 2131365459;
        public static int oc_tv_voucher_mount = 2131365460;
        public static int oc_tv_web_error = 2131365461;
        public static int oc_uni_center_logo = 2131365462;
        public static int oc_uni_fl_component_container = 2131365463;
        public static int oc_uni_rl_rootview = 2131365464;
        public static int oc_uni_view_gray = 2131365465;
        public static int oc_view_titlebar = 2131365466;
        public static int oc_view_webview = 2131365467;
        public static int outer_frame_layout = 2131365531;
        public static int paysel_card_nupay_guide_container = 2131365657;
        public static int right_outer_layout = 2131365986;
        public static int rl_add_card = 2131365998;
        public static int rl_content = 2131366010;
        public static int statusbarutil_fake_status_bar_view = 2131366350;
        public static int statusbarutil_translucent_view = 2131366351;
        public static int sv_pix_code_cancel = 2131366420;
        public static int sv_pix_code_confirm = 2131366421;
        public static int sv_pix_code_paid = 2131366422;
        public static int sv_pix_prepay_code_cancel = 2131366423;
        public static int sv_pix_prepay_code_confirm = 2131366424;
        public static int sv_pix_prepay_code_paid = 2131366425;
        public static int title_installment = 2131366596;
        public static int total_pay_area_desc = 2131366703;
        public static int total_pay_area_label = 2131366704;
        public static int total_pay_area_value = 2131366705;
        public static int tv_agent_retry = 2131366908;
        public static int tv_bill_amount = 2131366950;
        public static int tv_cancel = 2131366998;
        public static int tv_confirm = 2131367027;
        public static int tv_content = 2131367032;
        public static int tv_discount = 2131367077;
        public static int tv_discount_deduction = 2131367080;
        public static int tv_discount_mount = 2131367081;
        public static int tv_discount_name = 2131367082;
        public static int tv_fee = 2131367116;
        public static int tv_fee_cashback = 2131367117;
        public static int tv_fee_original = 2131367119;
        public static int tv_feedback_msg = 2131367121;
        public static int tv_guide_title = 2131367150;
        public static int tv_installment_item_bottom_tip = 2131367194;
        public static int tv_installment_item_price = 2131367195;
        public static int tv_installment_item_tip = 2131367196;
        public static int tv_less = 2131367232;
        public static int tv_main_title = 2131367244;
        public static int tv_more = 2131367263;
        public static int tv_page_title = 2131367298;
        public static int tv_payment_method_title = 2131367311;
        public static int tv_paymethod_add_card = 2131367313;
        public static int tv_paymethod_copy_writing = 2131367314;
        public static int tv_paymethod_desc = 2131367315;
        public static int tv_paymethod_discount_tags = 2131367316;
        public static int tv_paymethod_head_arrow = 2131367317;
        public static int tv_paymethod_head_title = 2131367318;
        public static int tv_paymethod_installment = 2131367319;
        public static int tv_paymethod_label = 2131367320;
        public static int tv_paymethod_marketing = 2131367322;
        public static int tv_paymethod_name = 2131367323;
        public static int tv_paymethod_right_text_green_bg = 2131367325;
        public static int tv_paymethod_right_text_grey = 2131367326;
        public static int tv_pix_code_detail = 2131367345;
        public static int tv_pix_code_info = 2131367346;
        public static int tv_pix_code_title = 2131367348;
        public static int tv_pix_prepay_code_cancel = 2131367356;
        public static int tv_pix_prepay_code_info = 2131367357;
        public static int tv_pix_prepay_code_tips = 2131367359;
        public static int tv_pix_prepay_code_title = 2131367360;
        public static int tv_pix_prepay_container_code = 2131367361;
        public static int tv_pre_pay_value = 2131367374;
        public static int tv_sub_content = 2131367467;
        public static int tv_submit = 2131367473;
        public static int tv_subtitle = 2131367474;
        public static int tv_title = 2131367499;
        public static int tv_topup = 2131367528;
        public static int tv_trans_fee_display = 2131367554;
        public static int tv_trans_fee_slash = 2131367555;
        public static int v_err_msg = 2131367729;
        public static int v_feedback_msg = 2131367730;
        public static int v_line = 2131367748;
        public static int vs_payment_method_head = 2131367880;
        public static int webView = 2131367961;

        private id() {
        }
    }

    public static final class integer {
        public static int anim_down_slide_out_duration = 2131427330;
        public static int anim_left_slide_in_duration = 2131427331;
        public static int anim_left_slide_out_duration = 2131427332;
        public static int anim_right_slide_in_duration = 2131427333;
        public static int anim_right_slide_out_duration = 2131427334;
        public static int anim_up_slide_in_duration = 2131427335;
        public static int cpb_default_max_sweep_angle = 2131427344;
        public static int cpb_default_min_sweep_angle = 2131427345;
        public static int fragment_switch_duration_mills = 2131427350;
        public static int oc_evaluate_max_length = 2131427405;
        public static int pacific_route_width = 2131427420;
        public static int page_collapse_or_expand_duration_mills = 2131427421;
        public static int start_angle = 2131427425;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_pre_pay_layout = 2131558523;
        public static int dialog_pay_failed_layout = 2131558713;
        public static int g_activity_ayden = 2131558831;
        public static int g_pay_supply_item = 2131558835;
        public static int g_payment_activity_installment = 2131558836;
        public static int g_payment_activity_installment_header_item = 2131558837;
        public static int g_payment_activity_installment_list_item = 2131558838;
        public static int g_payment_banlance = 2131558839;
        public static int g_payment_error = 2131558840;
        public static int g_payment_feedback_dialog = 2131558841;
        public static int g_payment_layout = 2131558842;
        public static int g_payment_layout_bubble = 2131558843;
        public static int g_payment_loading = 2131558844;
        public static int g_payment_pay_confirm_dialog = 2131558845;
        public static int g_payment_pay_password_dialog = 2131558846;
        public static int g_payment_pay_tip_dialog = 2131558847;
        public static int g_payment_paytype = 2131558848;
        public static int g_payment_popup_window = 2131558849;
        public static int g_payment_title = 2131558850;
        public static int g_payment_total_fee = 2131558851;
        public static int gua_oc_cancel_fee_pay_item_layout = 2131558993;
        public static int gua_oc_pay_cancel_fee_layout = 2131558994;
        public static int gua_oc_unified_pay_channel_item = 2131558995;
        public static int gua_oc_unified_pay_include_pay_total_fee = 2131558996;
        public static int gua_oc_unified_pay_loading_view_layout = 2131558997;
        public static int new_g_payment_amount_bill = 2131559469;
        public static int new_g_payment_banlance = 2131559470;
        public static int new_g_payment_discount = 2131559471;
        public static int new_g_payment_discount_item = 2131559472;
        public static int new_g_payment_installment = 2131559473;
        public static int new_g_payment_layout = 2131559474;
        public static int new_g_payment_loading = 2131559475;
        public static int new_g_payment_merchant = 2131559476;
        public static int new_g_payment_paytype = 2131559477;
        public static int new_g_payment_pix_code = 2131559478;
        public static int new_g_payment_pix_prepay = 2131559479;
        public static int new_g_payment_state = 2131559480;
        public static int new_g_payment_submit = 2131559481;
        public static int new_g_payment_title = 2131559482;
        public static int new_g_payment_total_fee = 2131559483;
        public static int new_g_payment_transaction_fee = 2131559484;
        public static int new_g_payment_voucher_container = 2131559485;
        public static int new_g_payment_voucher_item = 2131559486;
        public static int oc_uni_cancel_pay_activity_layout = 2131559503;
        public static int oc_uni_pay_activity_layout = 2131559504;
        public static int oc_uni_pay_confirm_pay_layout = 2131559505;
        public static int oc_uni_pay_web_layout = 2131559506;
        public static int oc_unified_pay_activity_bankpay = 2131559507;
        public static int oc_unified_pay_channel_item = 2131559508;
        public static int oc_unified_pay_dialog_image_hint = 2131559509;
        public static int oc_unified_pay_failed_state_layout = 2131559510;
        public static int oc_unified_pay_feedback_layout = 2131559511;
        public static int oc_unified_pay_include_card_title = 2131559512;
        public static int oc_unified_pay_include_pay_total_fee = 2131559513;
        public static int oc_unified_pay_layout = 2131559514;
        public static int oc_unified_pay_loading_view_layout = 2131559515;
        public static int oc_unified_pay_platform_item = 2131559516;
        public static int oc_unified_pay_supply_item = 2131559517;
        public static int total_pay_area = 2131559806;
        public static int view_pre_pay_layout = 2131559886;
        public static int wallet_global_v_99_paymethod_add_card = 2131560035;
        public static int wallet_global_v_99_paymethod_head = 2131560036;
        public static int wallet_global_v_99_paymethod_list_card = 2131560037;
        public static int wallet_global_v_99_paymethod_list_card_nubank_guide_view = 2131560038;
        public static int wallet_global_v_99_paymethod_list_select = 2131560039;
        public static int wallet_global_v_paymethod_list_card = 2131560046;
        public static int wallet_global_v_paymethod_list_expand_shrink = 2131560047;
        public static int wallet_global_v_paymethod_list_select = 2131560048;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int btn_page_close = 2131689472;
        public static int btn_pay_select = 2131689473;
        public static int btn_pay_unselected = 2131689474;
        public static int common_icon_down = 2131689475;
        public static int dialog_icn_wifi_error = 2131689476;
        public static int dialog_icon_exclam = 2131689477;
        public static int dialog_icon_success = 2131689478;
        public static int dialog_icon_thanks = 2131689479;
        public static int gua_btn_pay_select = 2131689480;
        public static int gua_btn_pay_unselected = 2131689481;
        public static int icon_canceltrip = 2131689484;
        public static int icon_loading_page = 2131689485;
        public static int icon_rightarrow_orange = 2131689486;
        public static int pay_icon_balance = 2131689488;
        public static int pay_icon_change = 2131689489;
        public static int pay_icon_chuxingcard = 2131689490;
        public static int pay_icon_company = 2131689491;
        public static int pay_icon_dd_credit = 2131689492;
        public static int pay_icon_dd_pay = 2131689493;
        public static int pay_icon_dd_thcz = 2131689494;
        public static int pay_icon_experience_card = 2131689495;
        public static int pay_icon_lovepay = 2131689496;
        public static int pay_icon_right_oringe = 2131689497;
        public static int pay_icon_visa = 2131689498;
        public static int pay_icon_yufu = 2131689499;
        public static int pay_icon_zhift = 2131689500;

        private mipmap() {
        }
    }

    public static final class string {
        public static int Finance_LightSpeedPC_Close_this_hwap = 2131951773;
        public static int Finance_latour_If_there_Vcts = 2131951805;
        public static int Finance_latour_Please_set_ddXF = 2131951818;
        public static int Finance_latour_Yes_No_MraM = 2131951831;
        public static int Fintech_Payment_feedback_xufg_teFv = 2131952084;
        public static int Fintech_Payment_questionnaire_iKXH_TlcC = 2131952303;
        public static int Fintech_Payment_questionnaire_lUgX_kMlH = 2131952304;
        public static int Fintech_Payment_questionnaire_wrDw_bmrx = 2131952305;
        public static int Fintech_Payment_questionnaire_ytsE_lpSj = 2131952306;
        public static int GRider_1_odOJ_qRps = 2131953022;
        public static int GRider_Interest_Got_it_LERY = 2131953043;
        public static int GRider_Interest_Order_Amount_lPAn = 2131953044;
        public static int GRider_Interest_Transaction_charges_Nuds = 2131953045;
        public static int GRider_Prepay_2_hour_qidq = 2131953109;
        public static int GRider_Prepay_Cancel_oTCB = 2131953110;
        public static int GRider_Prepay_Copy_code_Sdgo = 2131953111;
        public static int GRider_Prepay_Don_t_IUpX = 2131953112;
        public static int GRider_Prepay_Failure_to_GLbw = 2131953113;
        public static int GRider_Prepay_If_you_kess = 2131953114;
        public static int GRider_Prepay_Open_your_gBTO = 2131953115;
        public static int GRider_Prepay_Payment_completed_CWrs = 2131953116;
        public static int GRider_Prepay_Transaction_code_rmjK = 2131953118;
        public static int GRider_Prepay_Try_again_SSkP = 2131953119;
        public static int GRider_Prepay_You_can_KanG = 2131953120;
        public static int GRider_installment_1x_unk_Ztwa = 2131953181;
        public static int GRider_installment_Boleto_Amount_HOCc = 2131953182;
        public static int GRider_installment_Choose_your_CKcy = 2131953183;
        public static int GRider_installment_Confirmation_nYsJ = 2131953184;
        public static int GRider_installment_Instalment_mosN = 2131953185;
        public static int GRider_installment_Payment_of_NwMD = 2131953186;
        public static int GRider_installment_Payments_by_IQtz = 2131953187;
        public static int GRider_installment_Selection_of_NeLu = 2131953188;
        public static int GRider_installment_The_cash_fGEb = 2131953189;
        public static int GRider_installment__total_Ixnx = 2131953190;
        public static int GRider_installment__unk_kGjf = 2131953191;
        public static int GRider_installment_actual_monthly_Ains = 2131953192;
        public static int GRider_notify_Abandonment_of_yidq = 2131953206;
        public static int GRider_notify_Continue_to_huzG = 2131953207;
        public static int GRider_notify_Give_up_wqLb = 2131953208;
        public static int GRider_notify_Will_you_uLhH = 2131953209;
        public static int GRider_payment_After_replication_xuDZ = 2131953220;
        public static int GRider_payment_Cancel_XoqA = 2131953223;
        public static int GRider_payment_Cancel_ntbd = 2131953225;
        public static int GRider_payment_Copy_PIX_ybbs = 2131953228;
        public static int GRider_payment_Copy_successfully_Lycd = 2131953229;
        public static int GRider_payment_Download_99APP_SZxt = 2131953230;
        public static int GRider_payment_Download_brand_yMxP = 2131953231;
        public static int GRider_payment_I_have_uyIU = 2131953232;
        public static int GRider_payment_Now_you_hRdY = 2131953233;
        public static int GRider_payment_PIX_Payment_ijVw = 2131953234;
        public static int GRider_payment_Please_upgrade_Hjmv = 2131953235;
        public static int GRider_payment_Return_to_cFOA = 2131953236;
        public static int GRider_payment_Store_msqZ = 2131953238;
        public static int GRider_payment_Upgrade_pKtH = 2131953240;
        public static int GRider_payment_Upgrade_the_Xgzd = 2131953241;
        public static int GRider_payment_You_need_IYhj = 2131953242;
        public static int Wallet_App_latour_No_kmMz = 2131953648;
        public static int Wallet_App_payment_Finished_jAkV = 2131953651;
        public static int app_name = 2131953731;
        public static int car_confirm = 2131953852;
        public static int car_no_pwd_pay_fail_title = 2131953853;
        public static int car_no_pwd_pay_wait_title = 2131953854;
        public static int cpb_default_rotation_speed = 2131953980;
        public static int cpb_default_sweep_speed = 2131953981;
        public static int g_payment_addcard = 2131954508;
        public static int g_payment_cancel_fee_pay_way = 2131954509;
        public static int g_payment_label = 2131954510;
        public static int g_payment_loading = 2131954511;
        public static int g_payment_ok = 2131954512;
        public static int g_payment_paying = 2131954513;
        public static int g_payment_refreshing = 2131954514;
        public static int g_payment_success = 2131954515;
        public static int g_payment_topup = 2131954516;
        public static int oc_close_button = 2131955559;
        public static int oc_fail_state_cancel = 2131955560;
        public static int oc_fail_state_retry = 2131955561;
        public static int oc_high_light_text = 2131955562;
        public static int oc_pay_bill_refresh_failed = 2131955563;
        public static int oc_pay_closed = 2131955564;
        public static int oc_pay_detail_str = 2131955565;
        public static int oc_pay_fee_detail_str = 2131955566;
        public static int oc_pay_loading_state_string = 2131955567;
        public static int oc_pay_more_item = 2131955568;
        public static int oc_pay_net_failed = 2131955569;
        public static int oc_pay_select_channel = 2131955570;
        public static int oc_pay_success_state_string = 2131955571;
        public static int oc_pay_success_string = 2131955572;
        public static int oc_pay_title_str = 2131955573;
        public static int oc_pay_total_fee_str = 2131955574;
        public static int oc_pay_total_str = 2131955575;
        public static int oc_pay_unit_str = 2131955576;
        public static int oc_pay_voucher_deduction_str = 2131955577;
        public static int oc_uni_pay_balance_label = 2131955578;
        public static int oc_uni_pay_err_loop_timeout = 2131955579;
        public static int oc_uni_pay_i_know = 2131955580;
        public static int oc_uni_pay_loading_bill = 2131955581;
        public static int oc_uni_pay_no_voucher = 2131955582;
        public static int oc_uni_pay_not_support = 2131955583;
        public static int oc_uni_pay_not_support_voucher = 2131955584;
        public static int oc_uni_pay_result_unknown = 2131955585;
        public static int oc_uni_pay_voucher_deduction = 2131955586;
        public static int oc_uni_pay_voucher_deduction_choose = 2131955587;
        public static int oc_uni_pay_voucher_deduction_value = 2131955588;
        public static int oc_uni_pre_pay_explain = 2131955589;
        public static int oc_uni_pre_pay_page_loading = 2131955590;
        public static int oc_uni_pre_pay_part_fee = 2131955591;
        public static int oc_uni_pre_pay_protocol_agree = 2131955592;
        public static int oc_uni_pre_pay_protocol_title = 2131955593;
        public static int oc_uni_pre_pay_queryloading = 2131955594;
        public static int oc_uni_pre_pay_retry = 2131955595;
        public static int oc_uni_voice_change_coupons = 2131955596;
        public static int oc_uni_voice_total_message = 2131955597;
        public static int oc_voice_btn_to_jump = 2131955598;
        public static int oc_voice_button = 2131955599;
        public static int oc_voice_jump = 2131955600;
        public static int oc_voice_loading = 2131955601;
        public static int one_payment_global_net_empty_tip = 2131956306;
        public static int one_payment_global_paylist_see_less = 2131956317;
        public static int one_payment_global_paylist_see_more = 2131956318;
        public static int one_payment_global_paylist_title = 2131956320;
        public static int pay_fail = 2131956610;
        public static int scar_pay_stop_content = 2131956899;

        private string() {
        }
    }

    public static final class style {
        public static int Animation_Activity_Didi = 2132017183;
        public static int CPB = 2132017483;
        public static int CircularProgressBar = 2132017492;
        public static int GlobalMerchantActivityTheme = 2132017553;
        public static int GlobalMerchantPayStatusActivityTheme = 2132017554;
        public static int OnePassengerTheme = 2132017660;
        public static int OnePassengerTheme_NoTitle = 2132017661;
        public static int OnePassengerTheme_NoTitle_Translucent = 2132017662;
        public static int Translucent_NoTitle_Dialog = 2132018206;
        public static int feedback_dialog_style = 2132018648;
        public static int pay_dialog_style = 2132018771;
        public static int pay_dialog_style_2 = 2132018772;
        public static int pay_dialog_style_animation = 2132018773;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CircularProgressBar;
        public static int CircularProgressBar_bgColor;
        public static int CircularProgressBar_cpbStyle = 1;
        public static int CircularProgressBar_cpb_bgcolor = 2;
        public static int CircularProgressBar_cpb_color = 3;
        public static int CircularProgressBar_cpb_colors = 4;
        public static int CircularProgressBar_cpb_max_sweep_angle = 5;
        public static int CircularProgressBar_cpb_min_sweep_angle = 6;
        public static int CircularProgressBar_cpb_rotation_speed = 7;
        public static int CircularProgressBar_cpb_stroke_width = 8;
        public static int CircularProgressBar_cpb_sweep_speed = 9;
        public static int CircularProgressBar_fgColor = 10;
        public static int CircularProgressBar_progressWidth = 11;

        static {
            int[] attrs = new int[12];
            attrs[0] = 2130968702;
            attrs[1] = 2130969034;
            attrs[2] = 2130969036;
            attrs[3] = 2130969037;
            attrs[4] = 2130969038;
            attrs[5] = 2130969041;
            attrs[6] = 2130969042;
            attrs[7] = 2130969045;
            attrs[8] = 2130969046;
            attrs[9] = 2130969047;
            attrs[10] = 2130969255;
            attrs[11] = 2130970141;
            CircularProgressBar = attrs;
        }

        private styleable() {
        }
    }
}
