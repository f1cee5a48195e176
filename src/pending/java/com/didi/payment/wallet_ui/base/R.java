package com.didi.payment.wallet_ui.base;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int wallet_anim_bottom_translate_alpha_enter = 2130772167;
        public static int wallet_anim_bottom_translate_alpha_out = 2130772168;
        public static int wallet_anim_scale_alpha_enter = 2130772172;
        public static int wallet_anim_scale_alpha_out = 2130772173;
        public static int wallet_anim_top_translate_enter = 2130772174;
        public static int wallet_anim_top_translate_out = 2130772175;
    }

    public static final class attr {
        private attr() {}

        public static int btnLevel = 2130968742;
        public static int btnLogo = 2130968743;
        public static int btnType = 2130968744;
        public static int navLevel = 2130969922;
        public static int navTitle = 2130969923;
        public static int subText = 2130970432;
        public static int walletTypeface = 2130970760;
    }

    public static final class color {
        private color() {}

        public static int fintech_theme_color = 2131100254;
        public static int go_color_background_brand = 2131100322;
        public static int go_color_background_brand_active = 2131100323;
        public static int go_color_background_brand_light = 2131100324;
        public static int go_color_background_disabled = 2131100325;
        public static int go_color_background_inverse_primary = 2131100326;
        public static int go_color_background_inverse_secondary = 2131100327;
        public static int go_color_background_negative = 2131100328;
        public static int go_color_background_negative_active = 2131100329;
        public static int go_color_background_negative_light = 2131100330;
        public static int go_color_background_overlay = 2131100331;
        public static int go_color_background_positive = 2131100332;
        public static int go_color_background_positive_active = 2131100333;
        public static int go_color_background_positive_light = 2131100334;
        public static int go_color_background_primary = 2131100335;
        public static int go_color_background_secondary = 2131100336;
        public static int go_color_background_secondary_active = 2131100337;
        public static int go_color_background_tertiary = 2131100338;
        public static int go_color_background_warning = 2131100339;
        public static int go_color_background_warning_active = 2131100340;
        public static int go_color_background_warning_light = 2131100341;
        public static int go_color_blue_1 = 2131100342;
        public static int go_color_blue_10 = 2131100343;
        public static int go_color_blue_2 = 2131100344;
        public static int go_color_blue_3 = 2131100345;
        public static int go_color_blue_4 = 2131100346;
        public static int go_color_blue_5 = 2131100347;
        public static int go_color_blue_6 = 2131100348;
        public static int go_color_blue_7 = 2131100349;
        public static int go_color_blue_8 = 2131100350;
        public static int go_color_blue_9 = 2131100351;
        public static int go_color_content_brand = 2131100418;
        public static int go_color_content_disabled = 2131100419;
        public static int go_color_content_inverse_primary = 2131100420;
        public static int go_color_content_negative = 2131100421;
        public static int go_color_content_oncolor = 2131100422;
        public static int go_color_content_positive = 2131100423;
        public static int go_color_content_primary = 2131100424;
        public static int go_color_content_secondary = 2131100425;
        public static int go_color_content_tertiary = 2131100426;
        public static int go_color_content_warning = 2131100427;
        public static int go_color_fintech_background_brand = 2131100428;
        public static int go_color_fintech_background_brand_active = 2131100429;
        public static int go_color_fintech_background_brand_light = 2131100430;
        public static int go_color_fintech_content_brand = 2131100431;
        public static int go_color_green_1 = 2131100498;
        public static int go_color_green_10 = 2131100499;
        public static int go_color_green_2 = 2131100500;
        public static int go_color_green_3 = 2131100501;
        public static int go_color_green_4 = 2131100502;
        public static int go_color_green_5 = 2131100503;
        public static int go_color_green_6 = 2131100504;
        public static int go_color_green_7 = 2131100505;
        public static int go_color_green_8 = 2131100506;
        public static int go_color_green_9 = 2131100507;
        public static int go_color_grey_1 = 2131100508;
        public static int go_color_grey_2 = 2131100509;
        public static int go_color_grey_3 = 2131100510;
        public static int go_color_grey_4 = 2131100511;
        public static int go_color_grey_5 = 2131100512;
        public static int go_color_grey_6 = 2131100513;
        public static int go_color_lemon_1 = 2131100514;
        public static int go_color_lemon_10 = 2131100515;
        public static int go_color_lemon_2 = 2131100516;
        public static int go_color_lemon_3 = 2131100517;
        public static int go_color_lemon_4 = 2131100518;
        public static int go_color_lemon_5 = 2131100519;
        public static int go_color_lemon_6 = 2131100520;
        public static int go_color_lemon_7 = 2131100521;
        public static int go_color_lemon_8 = 2131100522;
        public static int go_color_lemon_9 = 2131100523;
        public static int go_color_orange_1 = 2131100524;
        public static int go_color_orange_10 = 2131100525;
        public static int go_color_orange_2 = 2131100526;
        public static int go_color_orange_3 = 2131100527;
        public static int go_color_orange_4 = 2131100528;
        public static int go_color_orange_5 = 2131100529;
        public static int go_color_orange_6 = 2131100530;
        public static int go_color_orange_7 = 2131100531;
        public static int go_color_orange_8 = 2131100532;
        public static int go_color_orange_9 = 2131100533;
        public static int go_color_outline_primary = 2131100534;
        public static int go_color_outline_secondary = 2131100535;
        public static int go_color_outline_tertiary = 2131100536;
        public static int go_color_purple_1 = 2131100537;
        public static int go_color_purple_10 = 2131100538;
        public static int go_color_purple_2 = 2131100539;
        public static int go_color_purple_3 = 2131100540;
        public static int go_color_purple_4 = 2131100541;
        public static int go_color_purple_5 = 2131100542;
        public static int go_color_purple_6 = 2131100543;
        public static int go_color_purple_7 = 2131100544;
        public static int go_color_purple_8 = 2131100545;
        public static int go_color_purple_9 = 2131100546;
        public static int go_color_red_1 = 2131100547;
        public static int go_color_red_10 = 2131100548;
        public static int go_color_red_2 = 2131100549;
        public static int go_color_red_3 = 2131100550;
        public static int go_color_red_4 = 2131100551;
        public static int go_color_red_5 = 2131100552;
        public static int go_color_red_6 = 2131100553;
        public static int go_color_red_7 = 2131100554;
        public static int go_color_red_8 = 2131100555;
        public static int go_color_red_9 = 2131100556;
        public static int go_color_safe = 2131100557;
        public static int go_color_safe_dim = 2131100558;
        public static int go_color_safe_light = 2131100559;
        public static int go_color_yellow_1 = 2131100560;
        public static int go_color_yellow_10 = 2131100561;
        public static int go_color_yellow_2 = 2131100562;
        public static int go_color_yellow_3 = 2131100563;
        public static int go_color_yellow_4 = 2131100564;
        public static int go_color_yellow_5 = 2131100565;
        public static int go_color_yellow_6 = 2131100566;
        public static int go_color_yellow_7 = 2131100567;
        public static int go_color_yellow_8 = 2131100568;
        public static int go_color_yellow_9 = 2131100569;
        public static int wallet_theme_color = 2131102210;
    }

    public static final class dimen {
        private dimen() {}

        public static int go_font_size_20 = 2131165692;
        public static int go_font_size_24 = 2131165693;
        public static int go_font_size_28 = 2131165694;
        public static int go_font_size_32 = 2131165695;
        public static int go_font_size_36 = 2131165696;
        public static int go_font_size_40 = 2131165697;
        public static int go_font_size_48 = 2131165698;
        public static int go_font_size_60 = 2131165699;
        public static int go_font_size_88 = 2131165700;
        public static int go_radius_24 = 2131165701;
        public static int go_radius_32 = 2131165702;
        public static int go_radius_40 = 2131165703;
        public static int go_radius_64 = 2131165704;
        public static int wallet_dp_0_5 = 2131167195;
        public static int wallet_dp_1 = 2131167196;
        public static int wallet_dp_10 = 2131167197;
        public static int wallet_dp_100 = 2131167198;
        public static int wallet_dp_101 = 2131167199;
        public static int wallet_dp_102 = 2131167200;
        public static int wallet_dp_103 = 2131167201;
        public static int wallet_dp_104 = 2131167202;
        public static int wallet_dp_105 = 2131167203;
        public static int wallet_dp_106 = 2131167204;
        public static int wallet_dp_107 = 2131167205;
        public static int wallet_dp_108 = 2131167206;
        public static int wallet_dp_109 = 2131167207;
        public static int wallet_dp_10_5 = 2131167208;
        public static int wallet_dp_11 = 2131167209;
        public static int wallet_dp_110 = 2131167210;
        public static int wallet_dp_115 = 2131167211;
        public static int wallet_dp_11_5 = 2131167212;
        public static int wallet_dp_12 = 2131167213;
        public static int wallet_dp_120 = 2131167214;
        public static int wallet_dp_126 = 2131167215;
        public static int wallet_dp_12_5 = 2131167216;
        public static int wallet_dp_13 = 2131167217;
        public static int wallet_dp_130 = 2131167218;
        public static int wallet_dp_13_5 = 2131167219;
        public static int wallet_dp_14 = 2131167220;
        public static int wallet_dp_140 = 2131167221;
        public static int wallet_dp_14_5 = 2131167222;
        public static int wallet_dp_15 = 2131167223;
        public static int wallet_dp_150 = 2131167224;
        public static int wallet_dp_15_5 = 2131167225;
        public static int wallet_dp_16 = 2131167226;
        public static int wallet_dp_160 = 2131167227;
        public static int wallet_dp_16_5 = 2131167228;
        public static int wallet_dp_17 = 2131167229;
        public static int wallet_dp_170 = 2131167230;
        public static int wallet_dp_17_5 = 2131167231;
        public static int wallet_dp_18 = 2131167232;
        public static int wallet_dp_180 = 2131167233;
        public static int wallet_dp_18_5 = 2131167234;
        public static int wallet_dp_19 = 2131167235;
        public static int wallet_dp_190 = 2131167236;
        public static int wallet_dp_19_5 = 2131167237;
        public static int wallet_dp_1_5 = 2131167238;
        public static int wallet_dp_2 = 2131167239;
        public static int wallet_dp_20 = 2131167240;
        public static int wallet_dp_200 = 2131167241;
        public static int wallet_dp_21 = 2131167242;
        public static int wallet_dp_210 = 2131167243;
        public static int wallet_dp_21_5 = 2131167244;
        public static int wallet_dp_22 = 2131167245;
        public static int wallet_dp_220 = 2131167246;
        public static int wallet_dp_22_5 = 2131167247;
        public static int wallet_dp_23 = 2131167248;
        public static int wallet_dp_230 = 2131167249;
        public static int wallet_dp_24 = 2131167250;
        public static int wallet_dp_240 = 2131167251;
        public static int wallet_dp_25 = 2131167252;
        public static int wallet_dp_26 = 2131167253;
        public static int wallet_dp_27 = 2131167254;
        public static int wallet_dp_28 = 2131167255;
        public static int wallet_dp_29 = 2131167256;
        public static int wallet_dp_2_5 = 2131167257;
        public static int wallet_dp_3 = 2131167258;
        public static int wallet_dp_30 = 2131167259;
        public static int wallet_dp_30_5 = 2131167260;
        public static int wallet_dp_31 = 2131167261;
        public static int wallet_dp_31_5 = 2131167262;
        public static int wallet_dp_32 = 2131167263;
        public static int wallet_dp_33 = 2131167264;
        public static int wallet_dp_34 = 2131167265;
        public static int wallet_dp_35 = 2131167266;
        public static int wallet_dp_35_5 = 2131167267;
        public static int wallet_dp_36 = 2131167268;
        public static int wallet_dp_37 = 2131167269;
        public static int wallet_dp_38 = 2131167270;
        public static int wallet_dp_39 = 2131167271;
        public static int wallet_dp_3_5 = 2131167272;
        public static int wallet_dp_4 = 2131167273;
        public static int wallet_dp_40 = 2131167274;
        public static int wallet_dp_41 = 2131167275;
        public static int wallet_dp_42 = 2131167276;
        public static int wallet_dp_43 = 2131167277;
        public static int wallet_dp_44 = 2131167278;
        public static int wallet_dp_45 = 2131167279;
        public static int wallet_dp_46 = 2131167280;
        public static int wallet_dp_47 = 2131167281;
        public static int wallet_dp_48 = 2131167282;
        public static int wallet_dp_49 = 2131167283;
        public static int wallet_dp_4_5 = 2131167284;
        public static int wallet_dp_5 = 2131167285;
        public static int wallet_dp_50 = 2131167286;
        public static int wallet_dp_51 = 2131167287;
        public static int wallet_dp_52 = 2131167288;
        public static int wallet_dp_53 = 2131167289;
        public static int wallet_dp_54 = 2131167290;
        public static int wallet_dp_55 = 2131167291;
        public static int wallet_dp_56 = 2131167292;
        public static int wallet_dp_57 = 2131167293;
        public static int wallet_dp_58 = 2131167294;
        public static int wallet_dp_59 = 2131167295;
        public static int wallet_dp_5_5 = 2131167296;
        public static int wallet_dp_6 = 2131167297;
        public static int wallet_dp_60 = 2131167298;
        public static int wallet_dp_61 = 2131167299;
        public static int wallet_dp_62 = 2131167300;
        public static int wallet_dp_63 = 2131167301;
        public static int wallet_dp_64 = 2131167302;
        public static int wallet_dp_65 = 2131167303;
        public static int wallet_dp_66 = 2131167304;
        public static int wallet_dp_67 = 2131167305;
        public static int wallet_dp_68 = 2131167306;
        public static int wallet_dp_69 = 2131167307;
        public static int wallet_dp_6_5 = 2131167308;
        public static int wallet_dp_7 = 2131167309;
        public static int wallet_dp_70 = 2131167310;
        public static int wallet_dp_71 = 2131167311;
        public static int wallet_dp_72 = 2131167312;
        public static int wallet_dp_73 = 2131167313;
        public static int wallet_dp_74 = 2131167314;
        public static int wallet_dp_75 = 2131167315;
        public static int wallet_dp_76 = 2131167316;
        public static int wallet_dp_77 = 2131167317;
        public static int wallet_dp_78 = 2131167318;
        public static int wallet_dp_79 = 2131167319;
        public static int wallet_dp_7_5 = 2131167320;
        public static int wallet_dp_8 = 2131167321;
        public static int wallet_dp_80 = 2131167322;
        public static int wallet_dp_81 = 2131167323;
        public static int wallet_dp_82 = 2131167324;
        public static int wallet_dp_83 = 2131167325;
        public static int wallet_dp_84 = 2131167326;
        public static int wallet_dp_85 = 2131167327;
        public static int wallet_dp_86 = 2131167328;
        public static int wallet_dp_87 = 2131167329;
        public static int wallet_dp_88 = 2131167330;
        public static int wallet_dp_89 = 2131167331;
        public static int wallet_dp_8_5 = 2131167332;
        public static int wallet_dp_9 = 2131167333;
        public static int wallet_dp_90 = 2131167334;
        public static int wallet_dp_91 = 2131167335;
        public static int wallet_dp_92 = 2131167336;
        public static int wallet_dp_93 = 2131167337;
        public static int wallet_dp_94 = 2131167338;
        public static int wallet_dp_95 = 2131167339;
        public static int wallet_dp_96 = 2131167340;
        public static int wallet_dp_97 = 2131167341;
        public static int wallet_dp_98 = 2131167342;
        public static int wallet_dp_99 = 2131167343;
        public static int wallet_dp_9_5 = 2131167344;
        public static int wallet_sp_10 = 2131167347;
        public static int wallet_sp_11 = 2131167348;
        public static int wallet_sp_12 = 2131167349;
        public static int wallet_sp_13 = 2131167350;
        public static int wallet_sp_14 = 2131167351;
        public static int wallet_sp_15 = 2131167352;
        public static int wallet_sp_16 = 2131167353;
        public static int wallet_sp_17 = 2131167354;
        public static int wallet_sp_18 = 2131167355;
        public static int wallet_sp_19 = 2131167356;
        public static int wallet_sp_20 = 2131167357;
        public static int wallet_sp_21 = 2131167358;
        public static int wallet_sp_22 = 2131167359;
        public static int wallet_sp_23 = 2131167360;
        public static int wallet_sp_24 = 2131167361;
        public static int wallet_sp_25 = 2131167362;
        public static int wallet_sp_26 = 2131167363;
        public static int wallet_sp_27 = 2131167364;
        public static int wallet_sp_28 = 2131167365;
        public static int wallet_sp_29 = 2131167366;
        public static int wallet_sp_30 = 2131167367;
        public static int wallet_sp_31 = 2131167368;
        public static int wallet_sp_32 = 2131167369;
        public static int wallet_sp_33 = 2131167370;
        public static int wallet_sp_34 = 2131167371;
        public static int wallet_sp_4 = 2131167372;
        public static int wallet_sp_5 = 2131167373;
        public static int wallet_sp_6 = 2131167374;
        public static int wallet_sp_7 = 2131167375;
        public static int wallet_sp_8 = 2131167376;
        public static int wallet_sp_9 = 2131167377;
    }

    public static final class drawable {
        private drawable() {}

        public static int wallet_edit_cursor_drawable = 2131235129;
        public static int wallet_icon_arrow_left = 2131235251;
        public static int wallet_icon_arrow_left_white = 2131235252;
        public static int wallet_icon_arrow_right = 2131235255;
        public static int wallet_icon_bubble_arrow = 2131235264;
        public static int wallet_icon_bubble_arrow_left = 2131235265;
        public static int wallet_icon_close = 2131235277;
        public static int wallet_icon_dialog_close = 2131235279;
        public static int wallet_icon_drawer_close = 2131235280;
        public static int wallet_icon_drawer_close_round = 2131235281;
        public static int wallet_icon_error_place_holder = 2131235283;
        public static int wallet_icon_go_toast_fail = 2131235296;
        public static int wallet_icon_go_toast_success = 2131235297;
        public static int wallet_icon_loading_place_holder = 2131235307;
        public static int wallet_icon_nav_close_black = 2131235310;
        public static int wallet_icon_nav_close_white = 2131235311;
        public static int wallet_icon_operation_dialog_close_white = 2131235313;
        public static int wallet_icon_push_notice = 2131235314;
        public static int wallet_icon_warn = 2131235325;
    }

    public static final class id {
        private id() {}

        public static int big = 2131362060;
        public static int bold = 2131362071;
        public static int boldItalic = 2131362072;
        public static int btn_title = 2131362290;
        public static int cl_content = 2131362519;
        public static int cl_insert_parent = 2131362529;
        public static int cl_parent = 2131362534;
        public static int cl_top_image = 2131362549;
        public static int extraBold = 2131363187;
        public static int extraBoldItalic = 2131363188;
        public static int first = 2131363262;
        public static int fl_bottom_btn = 2131363283;
        public static int fl_insert = 2131363301;
        public static int italic = 2131364042;
        public static int iv_bg = 2131364138;
        public static int iv_close = 2131364165;
        public static int iv_content_bg = 2131364170;
        public static int iv_image = 2131364239;
        public static int iv_rich_logo = 2131364330;
        public static int large = 2131364446;
        public static int ll_content = 2131364676;
        public static int ll_horizontal_btn = 2131364704;
        public static int ll_parent = 2131364737;
        public static int ll_vertical_btn = 2131364794;
        public static int main_card = 2131364885;
        public static int medium = 2131365101;
        public static int mediumItalic = 2131365102;
        public static int mid = 2131365133;
        public static int regular = 2131365912;
        public static int rv_content = 2131366079;
        public static int sc_bg_container = 2131366118;
        public static int second = 2131366173;
        public static int small = 2131366275;
        public static int thin = 2131366544;
        public static int thinItalic = 2131366545;
        public static int top_image_text = 2131366686;
        public static int tv_btn_first = 2131366985;
        public static int tv_btn_horizontal_first = 2131366986;
        public static int tv_btn_horizontal_second = 2131366987;
        public static int tv_btn_second = 2131366988;
        public static int tv_btn_third = 2131366989;
        public static int tv_btn_vertical_first = 2131366990;
        public static int tv_btn_vertical_second = 2131366991;
        public static int tv_btn_vertical_third = 2131366992;
        public static int tv_content = 2131367032;
        public static int tv_rich_main = 2131367415;
        public static int tv_rich_sub = 2131367416;
        public static int tv_title = 2131367499;
        public static int v_close = 2131367721;
        public static int v_line_1 = 2131367749;
        public static int v_line_2 = 2131367750;
        public static int v_line_3 = 2131367751;
    }

    public static final class layout {
        private layout() {}

        public static int wallet_edit_text_default = 2131559971;
        public static int wallet_ui_dialog_drawer = 2131560068;
        public static int wallet_ui_dialog_drawer_head = 2131560069;
        public static int wallet_ui_dialog_operation = 2131560070;
        public static int wallet_ui_dialog_operation_v2 = 2131560071;
        public static int wallet_ui_dialog_system = 2131560072;
        public static int wallet_ui_drawer_dialog = 2131560073;
        public static int wallet_ui_rich_button = 2131560076;
    }

    public static final class string {
        private string() {}

        public static int big_hide_4 = 2131953775;
        public static int big_hide_6 = 2131953776;
        public static int small_hide_4 = 2131957026;
    }

    public static final class style {
        private style() {}

        public static int WalletDialog = 2132018212;
        public static int WalletDialogPushAnim = 2132018213;
        public static int WalletDialogScaleAlphaAnim = 2132018214;
        public static int WalletDialogTranslateAlphaAnim = 2132018215;
        public static int WalletLoadingDialog = 2132018223;
        public static int WalletPushDialog = 2132018224;
    }

    public static final class styleable {
        private styleable() {}

        public static int WalletButtonBase_android_text = 0;
        public static int WalletButtonBase_btnType = 1;
        public static int WalletButton_btnLevel = 0;
        public static int WalletButton_btnType = 1;
        public static int WalletEdit_walletTypeface = 0;
        public static int WalletLoadingView_android_color = 0;
        public static int WalletRichButton_android_text = 0;
        public static int WalletRichButton_btnLogo = 1;
        public static int WalletRichButton_btnType = 2;
        public static int WalletRichButton_subText = 3;
        public static int WalletText_walletTypeface = 0;
        public static int WalletThemeContainer_android_enabled = 0;
        public static int WalletThemeContainer_btnLevel = 1;
        public static int WalletTopNavigationBar_android_background = 0;
        public static int WalletTopNavigationBar_navLevel = 1;
        public static int WalletTopNavigationBar_navTitle = 2;
        public static int[] WalletButton = {2130968742, 2130968744};
        public static int[] WalletButtonBase = {16843087, 2130968744};
        public static int[] WalletEdit = {2130970760};
        public static int[] WalletLoadingView = {16843173};
        public static int[] WalletRichButton = {16843087, 2130968743, 2130968744, 2130970432};
        public static int[] WalletText = {2130970760};
        public static int[] WalletThemeContainer = {16842766, 2130968742};
        public static int[] WalletTopNavigationBar = {16842964, 2130969922, 2130969923};
    }
}
