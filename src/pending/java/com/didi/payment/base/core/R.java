package com.didi.payment.base.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int pay_base_slide_in = 2130772118;
        public static int pay_base_slide_out = 2130772119;
        public static int wallet_slide_in_bottom = 2130772176;
        public static int wallet_slide_out_bottom = 2130772177;

        private anim() {
        }
    }

    public static final class attr {
        public static int cap_round = 2130968801;
        public static int flChildSpacing = 2130969260;
        public static int flChildSpacingForLastRow = 2130969261;
        public static int flFlow = 2130969262;
        public static int flMaxRows = 2130969263;
        public static int flMinChildSpacing = 2130969264;
        public static int flRowSpacing = 2130969265;
        public static int flRowVerticalGravity = 2130969266;
        public static int flRtl = 2130969267;
        public static int init_swap = 2130969504;
        public static int marketingBackgroundColor = 2130969767;
        public static int marketingContent = 2130969768;
        public static int marketingContentColor = 2130969769;
        public static int marketingRightImg = 2130969770;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099706;
        public static int color_333333 = 2131099822;
        public static int color_666666 = 2131099825;
        public static int dark_gray = 2131100022;
        public static int line_dark_gray = 2131100809;
        public static int one_payment_creditcard_line_gray = 2131101773;
        public static int one_payment_creditcard_text_gray = 2131101775;
        public static int one_payment_creditcard_text_xblack = 2131101778;
        public static int pay_base_black = 2131101830;
        public static int pay_base_orange = 2131101831;
        public static int transparent = 2131102033;
        public static int wallet_color_000000 = 2131102084;
        public static int wallet_color_1E1E1E = 2131102094;
        public static int wallet_color_333333 = 2131102100;
        public static int wallet_color_33D4D7D9 = 2131102102;
        public static int wallet_color_3FC790 = 2131102103;
        public static int wallet_color_5C6166 = 2131102105;
        public static int wallet_color_666666 = 2131102108;
        public static int wallet_color_919599 = 2131102113;
        public static int wallet_color_999999 = 2131102115;
        public static int wallet_color_D4D7D9 = 2131102125;
        public static int wallet_color_F3F4F5 = 2131102136;
        public static int wallet_color_FF4060 = 2131102142;
        public static int wallet_color_FF7F41 = 2131102150;
        public static int wallet_color_FF8040 = 2131102151;
        public static int wallet_color_FFCA00 = 2131102157;
        public static int wallet_color_FFFFFF = 2131102168;
        public static int white = 2131102213;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_r10_00ca79 = 2131231024;
        public static int bg_r10_ee8650 = 2131231025;
        public static int bg_r18_f5f8f9 = 2131231032;
        public static int common_main_list_right_arrow_icon = 2131231371;
        public static int common_title_back_arrow = 2131231385;
        public static int gradient_corner_gray = 2131232183;
        public static int icon_fin_popup_close = 2131232624;
        public static int one_pay_base_frozen = 2131234236;
        public static int one_pay_base_transfer_failed = 2131234237;
        public static int one_payment_base_common_item_bg_pressed = 2131234242;
        public static int one_payment_base_common_item_bg_selector = 2131234243;
        public static int one_payment_creditcard_global_btn_title_back_selector = 2131234280;
        public static int one_payment_global_close = 2131234312;
        public static int pay_base_icon_webview_error_busy = 2131234399;
        public static int pay_base_icon_webview_error_connectfail = 2131234400;
        public static int pay_base_icon_webview_error_notfound = 2131234401;
        public static int popup_icon_close_def = 2131234502;
        public static int selector_balance_type = 2131234598;
        public static int shape_solid_white_r_20 = 2131234764;
        public static int shape_top_corner_solid_white = 2131234765;
        public static int shape_wallet_btn_background = 2131234772;
        public static int wallet_common_intercept_icon = 2131235121;
        public static int wallet_save_web_image = 2131235344;
        public static int wallet_service_enter_icon = 2131235345;
        public static int wallet_setting_entrance_icon = 2131235346;
        public static int wallet_toast_icon_fail = 2131235358;
        public static int wallet_toast_icon_successful = 2131235359;

        private drawable() {
        }
    }

    public static final class id {
        public static int align = 2131361950;
        public static int auto = 2131362009;
        public static int bottom = 2131362093;
        public static int btn_close = 2131362202;
        public static int btn_service = 2131362279;
        public static int btn_setting = 2131362280;
        public static int button_top_bottom_1 = 2131362346;
        public static int button_top_bottom_2 = 2131362347;
        public static int button_top_bottom_3 = 2131362348;
        public static int center = 2131362469;
        public static int cr_title_bar = 2131362749;
        public static int custom_nav = 2131362807;
        public static int divider_line = 2131362969;
        public static int history_contacts_title_bar = 2131363716;
        public static int image_close = 2131363953;
        public static int iv_left = 2131364257;
        public static int iv_market_info_icon = 2131364269;
        public static int iv_right = 2131364331;
        public static int layout_title_bar = 2131364509;
        public static int line_divider_content = 2131364601;
        public static int ll_btn_area_vertical = 2131364666;
        public static int ll_content_root = 2131364680;
        public static int ll_title_content_area = 2131364772;
        public static int ll_wallet_common_intercept_content = 2131364796;
        public static int root_view = 2131366051;
        public static int source_image_view = 2131366295;
        public static int space_right = 2131366301;
        public static int text_message = 2131366528;
        public static int text_title = 2131366532;
        public static int top = 2131366669;
        public static int tv_account_apply_error_title = 2131366885;
        public static int tv_album = 2131366912;
        public static int tv_camera = 2131366997;
        public static int tv_cancel = 2131366998;
        public static int tv_file = 2131367123;
        public static int tv_market_info_text = 2131367247;
        public static int tv_right = 2131367417;
        public static int tv_title = 2131367499;
        public static int v_file = 2131367731;
        public static int vd_btn_close = 2131367796;
        public static int vd_btn_neg = 2131367797;
        public static int vd_btn_pos = 2131367798;
        public static int vd_content_tv = 2131367799;
        public static int vd_header_iv = 2131367800;
        public static int vd_title_tv = 2131367801;
        public static int wallet_crop_view = 2131367927;
        public static int wallet_src_pic = 2131367944;
        public static int web_error_image = 2131367963;
        public static int web_error_text = 2131367964;
        public static int web_error_view = 2131367965;
        public static int web_title_bar = 2131367968;
        public static int web_view = 2131367969;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_fintech_resources = 2131558476;
        public static int dialog_select_image = 2131558721;
        public static int fragment_verify_dialog = 2131558826;
        public static int one_payment_creditcard_global_v_title_bar = 2131559633;
        public static int pay_base_activity_web = 2131559664;
        public static int pay_base_global_dialog_alert = 2131559667;
        public static int pay_homeland_city_error_view = 2131559669;
        public static int wallet_a_crop = 2131559953;
        public static int wallet_title_bar = 2131560062;
        public static int wallet_ui_float_marketing = 2131560074;

        private layout() {
        }
    }

    public static final class string {
        public static int Fintech_Payment_Experience_cyCg_WxdY = 2131951894;
        public static int Fintech_Payment_Experience_eNda_PczC = 2131951895;
        public static int Fintech_Payment_Experience_hNOu_Nawr = 2131951896;
        public static int Fintech_Payment_Experience_nWqu_xLez = 2131951897;
        public static int crop_image_argument_fail = 2131953982;
        public static int crop_image_open_file_fail = 2131953983;
        public static int crop_image_to_use = 2131953984;
        public static int crop_image_too_small = 2131953985;
        public static int pay_base_confirm = 2131956605;
        public static int pay_base_network_error = 2131956606;
        public static int pay_base_webview_error_busy = 2131956607;
        public static int pay_base_webview_error_connectfail = 2131956608;
        public static int pay_base_webview_error_notfound = 2131956609;
        public static int wallet_common_btn_details = 2131957411;
        public static int wallet_common_btn_next_time = 2131957412;
        public static int wallet_common_btn_verify_now = 2131957413;
        public static int wallet_common_intercept_title = 2131957414;

        private string() {
        }
    }

    public static final class style {
        public static int TextStyle_bold_black_lineSpacingExtra = 2132017962;
        public static int TextStyle_gray_lineSpacingExtra = 2132017963;
        public static int drawer_dialog_slide_animation = 2132018641;
        public static int transparent_activity = 2132018791;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircleLoadingView_cap_round = 0;
        public static int CircleLoadingView_init_swap = 1;
        public static int FloatMarketingView_marketingBackgroundColor = 0;
        public static int FloatMarketingView_marketingContent = 1;
        public static int FloatMarketingView_marketingContentColor = 2;
        public static int FloatMarketingView_marketingRightImg = 3;
        public static int FlowLayout_android_gravity = 0;
        public static int FlowLayout_flChildSpacing = 1;
        public static int FlowLayout_flChildSpacingForLastRow = 2;
        public static int FlowLayout_flFlow = 3;
        public static int FlowLayout_flMaxRows = 4;
        public static int FlowLayout_flMinChildSpacing = 5;
        public static int FlowLayout_flRowSpacing = 6;
        public static int FlowLayout_flRowVerticalGravity = 7;
        public static int FlowLayout_flRtl = 8;
        public static int FlowLayout_itemSpacing = 9;
        public static int FlowLayout_lineSpacing = 10;
        public static int[] CircleLoadingView = {2130968801, 2130969504};
        public static int[] FloatMarketingView = {2130969767, 2130969768, 2130969769, 2130969770};
        public static int[] FlowLayout = {16842927, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969552, 2130969689};

        private styleable() {
        }
    }
}
