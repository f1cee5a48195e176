package com.didi.payment.commonsdk;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int common_titlebar_id = 2131953955;
        public static int Others_platform_Copy_kszg = 2131953474;
        public static int wallet_account_location_failed_title = 2131957342;
        public static int wallet_account_location_failed_refresh = 2131957341;

        public static int GWallet_Operation_OK_jLdZ = 2131953285;
        public static int Global_Rider_BR_PAX_Wallet_Release1_Already_vRgb = 2131953365;

        public static int Fintech_Payment_Experience_Yzdv_Dgue = 2131951892;
        public static int Fintech_Payment_Experience_auBI_NCrL = 2131951893;
        public static int Fleet_feedback_Please_describe_wzte = 2131952386;
        public static int GWallet_Operation_failed_HAmB = 2131953286;

        public static int Fintech_Payment_Experience_vHMG_lcYF = 2131951898;
        public static int Fintech_Payment_management_Got_it_JAnQ = 2131952121;

        public static int wallet_account_location_none_title = 2131957344;
        public static int wallet_account_location_none_setting = 2131957343;

        public static int w_common_sdk_retry_title = 2131957334;
        public static int w_common_sdk_retry = 2131957333;
        public static int CS_payment_99pay_will_UuPo = 2131951660;
        public static int CS_payment_Access_to_PWhJ =2131951661;
        public static int CS_payment_Go_on_jlHt =2131951662;
        public static int Fintech_Payment_pix_Gjcx_JRAD = 2131952289;
        public static int Fintech_Payment_pix_HlMf_qbGI = 2131952290;

        public static int GRider_Cognition_Submit_us_XGVv = 2131953041;
        public static int GRider_reminder_You_currently_ZrqL = 2131953271;

        public static int Fintech_Payment_questionnaire_RBAa_sViv = 2131952302;

        public static int Fintech_Payment_V2_XlFe_NyNx = 2131952007;
        public static int Fintech_Payment_V2_DTBj_rONS = 2131952004;
        public static int Fintech_Payment_V2_jTYT_ikrY = 2131952008;
        public static int Fintech_Payment_pix_WIox_Bqtx = 2131952291;

        public static int Fintech_Payment_pix_egZL_tPrj = 2131952292;
        public static int Fintech_Payment_questionnaire_AMCA_YUKx = 2131952301;

        public static int GRider_payment_Confirmation_Uuml = 2131953226;
        public static int GRider_payment_Copy_successfully_Lycd = 2131953229;
        public static int Fintech_Payment_issues_dzBA_Yupp = 2131952094;
        public static int GRider_sharing_Unable_to_IuyB = 2131953278;

        public static int Fintech_Payment_issues_Qban_vqdM = 2131952092;
        public static int wallet_account_back_dialog_title = 2131957340;
        public static int wallet_account_back_dialog_content = 2131957337;
        public static int wallet_account_back_dialog_left_btn = 2131957338;
        public static int wallet_account_back_dialog_right_btn = 2131957339;
        public static int wallet_create_account_page_main_title = 2131957426;
        public static int wallet_create_account_page_sub_title = 2131957427;
        public static int wallet_create_account_page_input_name = 2131957425;
        public static int wallet_create_account_page_input_age = 2131957422;


        public static int wallet_create_account_page_input_email = 2131957424;
        public static int wallet_create_account_page_input_cpf = 2131957423;
        public static int wallet_create_account_page_birthday = 2131957419;
        public static int wallet_create_account_page_btn_submit = 2131957421;
        public static int wallet_create_account_page_btn_confirm = 2131957420;

        public static int wallet_create_account_page_term_text = 2131957429;
        public static int wallet_create_account_page_term_high_light_text = 2131957428;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_f3f4f5_r20 = 2131230997;
        public static int w_common_icon_search = 2131235059;
        public static int dialog_left_text_drawable = 2131231566;
        public static int no_icon = 2131233967;
        public static int yes_icon = 2131235391;
        public static int w_common_toast_new_bg = 2131235069;
        public static int w_common_submit_btn_bg = 2131235068;
        public static int w_common_icon_unchecked = 2131235061;

        public static int w_common_edittext_cursor_drawable = 2131235053;
        public static int w_common_sdk_net_error_icon = 2131235066;

        public static int w_common_icon_item_forward_arrow = 2131235058;
        public static int w_common_edittext_textcursor = 2131235054;
        public static int w_common_sdk_back_icon = 2131235064;
        public static int home_ic_example_next = 2131232223;

        public static int w_common_icon_checked = 2131235056;
        public static int wallet_global_main_list_close_icon = 2131235166;
        public static int w_common_rectangle_white_corner10_bg = 2131235062;
        public static int w_common_99logo = 2131235051;
        public static int w_common_icon_contacts = 2131235057;
        public static int w_common_rectangle_white_corner20_bg = 2131235063;

        public static int circle_gray_light_bg = 2131231231;
        public static int circle_gray_light_bg_r15 = 2131231232;
        public static int commonsdk_icon_99pay = 2131231397;
        public static int home_ic_doc_close = 2131232222;
        public static int home_ic_file_add = 2131232224;
        public static int home_ic_file_ext_jpg = 2131232225;
        public static int home_ic_file_ext_pdf = 2131232226;
        public static int layer_doc_error_line = 2131233057;
        public static int pix_icon_contact_perm_req = 2131234483;
        public static int pix_scan_enter = 2131234494;
        public static int pix_scan_file = 2131234495;
        public static int pix_scan_receive = 2131234496;
        public static int reason_input_icon = 2131234541;
        public static int region_gray_light_bg = 2131234547;
        public static int shape_doc_border = 2131234667;
        public static int shape_doc_red_border = 2131234670;
        public static int shape_penalty_tip_bg_r8 = 2131234746;
        public static int wallet_account_apply_error_icon = 2131235072;
        public static int wallet_account_section_light_green_bg = 2131235080;
        public static int wallet_check_box_bg = 2131235115;
        public static int wallet_checkbox_checked = 2131235116;
        public static int wallet_checkbox_un_checked = 2131235117;
        public static int wallet_global_balance_value_arrow_disable = 2131235139;
        public static int wallet_global_time_picker_close_icon = 2131235221;
        public static int wallet_time_picker_bg = 2131235356;
        public static int yes_no_btn_selected_bg = 2131235392;
        public static int yes_no_btn_selected_bg_99 = 2131235393;
    }

    public static final class id {
        private id() {
        }

        public static int bottom_container = 2131362103;
        public static int trans_bank_list_item_tv = 2131366723;
        public static int btn_submit = 2131362286;
        public static int yes_mask_view = 2131368021;
        public static int no_mask_view = 2131365347;

        public static int bg_img_scrollview = 2131362058;
        public static int w_common_sdk_net_error_view_container = 2131367883;
        public static int reasonInput_v = 2131365868;
        public static int button_container = 2131362328;
        public static int tv_title = 2131367499;

        public static int add_a_note_vp = 2131361931;
        public static int w_common_sdk_net_error_view_retry = 2131367884;

        public static int bgImg = 2131362051;
        public static int confirm_btn = 2131362650;

        public static int no_container = 2131365346;
        public static int rv_list = 2131366096;
        public static int option_check_img = 2131365501;

        public static int bank_list_page_titlebar = 2131362030;
        public static int down = 2131362978;
        public static int iv_dialog_close = 2131364188;

        public static int toast_msg_tv = 2131366632;
        public static int toast_icon_iv = 2131366629;
        public static int w_common_bank_list_options_lv = 2131367882;
        public static int input_left_number_tv = 2131364022;

        public static int fl_doc = 2131363296;
        public static int append_info_et = 2131361985;

        public static int left = 2131364517;
        public static int current_balance_tv = 2131362797;
        public static int iv_ext = 2131364205;

        public static int iv_left_img = 2131364259;
        public static int no_btn = 2131365345;
        public static int option_item_name_tv = 2131365502;

        public static int retry_btn_tv = 2131365959;
        public static int input_icon = 2131364018;
        public static int divider_line_bottom = 2131362970;

        public static int up = 2131367659;
        public static int dialog_container = 2131362910;
        public static int yes_btn = 2131368019;
        public static int yes_container = 2131368020;

        public static int content_container = 2131362716;
        public static int tv_tip = 2131367492;
        public static int rv_doc = 2131366084;

        public static int common_expand_img = 2131362605;
        public static int tv_number = 2131367288;
        public static int v_radio = 2131367769;
        public static int common_account_field_input_et = 2131362602;

        public static int tv_label = 2131367224;
        public static int iv_close = 2131364165;
        public static int ll_amount = 2131364643;
        public static int et_input = 2131363131;

        public static int tv_desc = 2131367068;
        public static int tv_dialog_confirm = 2131367071;
        public static int page_bottom_floating_btn_lay = 2131365550;

        public static int tv_dialog_title = 2131367075;
        public static int tv_reupload = 2131367414;
        public static int tv_currency = 2131367052;
        public static int et_amount = 2131363104;

        public static int common_account_field_hidden_info_tv = 2131362601;
        public static int common_account_field_input_tv = 2131362603;
        public static int common_account_field_label_tv = 2131362604;
        public static int right = 2131365974;

        public static int body_container = 2131362070;

        public static int tv_content = 2131367032;
        public static int tv_extra = 2131367113;
    }

    public static final class layout {
        private layout() {
        }

        public static int confirm_bottom_button = 2131558629;
        public static int base_custom_layout = 2131558549;

        public static int bottom_float_button_lay = 2131558555;
        public static int note_text_input = 2131559487;
        public static int wallet_ui_form_item_radio = 2131560075;
        public static int widget_wallet_amount_edit_text = 2131560130;
        public static int reason_input_view = 2131559723;

        public static int w_common_bank_list_fragment = 2131559947;
        public static int w_common_data_picker_titlebar = 2131559949;
        public static int w_common_datapicker_bottom = 2131559950;
        public static int w_common_sdk_net_error_view = 2131559951;

        public static int w_common_toast_new = 2131559952;
        public static int wallet_survey_and_input_dialog_activity = 2131560060;

        public static int trans_bank_list_item_lay = 2131559813;
        public static int wcommon_account_field_lay = 2131560128;

        public static int yes_or_no_animation_view = 2131560136;
        public static int simple_dialog_item_view = 2131559751;
        public static int view_penalty_document = 2131559882;
        public static int pix_option_item_lay = 2131559702;
        public static int view_penalty_document_list = 2131559883;
    }

    public static final class styleable {

        public static int[] WCommonEditText = {
                R.attr.enable_expand,
                R.attr.input_hint
        };
        public static int WCommonEditText_input_hint = 1;
        public static int WCommonEditText_enable_expand;

        public static int[] WalletAmountEditText = new int[]{R.attr.currency, R.attr.enableExceed,
                R.attr.extraText, R.attr.extraTextColor, R.attr.labelText, R.attr.maxValue,
                R.attr.minValue};

        public static int WalletAmountEditText_currency = 0;
        public static int WalletAmountEditText_enableExceed = 1;
        public static int WalletAmountEditText_extraText = 2;
        public static int WalletAmountEditText_extraTextColor = 3;
        public static int WalletAmountEditText_labelText = 4;
        public static int WalletAmountEditText_maxValue = 5;
        public static int WalletAmountEditText_minValue = 6;

        public static int[] WalletTriangleLabel = new int[]{R.attr.triangleLabelColor, R.attr.triangleLabelOrientation};
        public static int WalletTriangleLabel_triangleLabelOrientation = 1;
        public static int WalletTriangleLabel_triangleLabelColor = 0;

        private styleable() {
        }
    }

    public static final class style {
        public static int Wallet_ConfirmBtn_style = 2132018225;

        public static int DrawerDialogWindowAnim = 2132017511;
        public static int ActivityDrawerDialogWindowAnim = 2132017154;

        public static int common_edittext_text_style = 2132018624;

        private style() {
        }
    }

    public static final class dimen {
        private dimen() {
        }

        public static int maintitle_to_titlebar_margin = 2131166418;
        public static int title_h2 = 2131167034;
        public static int title_h1_desc = 2131167033;
        public static int title_h3 = 2131167036;
        public static int title_h3_desc = 2131167037;
        public static int title_h2_desc = 2131167035;
        public static int title_h1 = 2131167032;
        public static int confirm_btn_margin = 2131165447;
        public static int page_level_margin = 2131166841;
    }

    public static final class color {
        private color() {
        }

        public static int wallet_green_light = 2131102192;
        public static int wallet_green_dark = 2131102191;
        public static int wallet_color_EEFAF1 = 2131102132;
        public static int wallet_color_FF6F25 = 2131102147;
        public static int wallet_color_FF6F26 = 2131102148;
        public static int wallet_color_FFC816 = 2131102156;
        public static int wallet_button_text_disable = 2131102083;
        public static int wallet_color_FFDA63 = 2131102160;
    }

    public static final class attr {
        private attr() {
        }

        public static int labelText = 2130969571;
        public static int extraText = 2130969239;
        public static int extraTextColor = 2130969240;
        public static int currency = 2130969052;
        public static int maxValue = 2130969829;
        public static int minValue = 2130969862;
        public static int enableExceed = 2130969185;

        public static int triangleLabelColor = 2130970687;
        public static int triangleLabelOrientation = 2130970688;

        public static int enable_expand = 2130969186;
        public static int input_hint = 2130969512;

    }

    public static final class anim {
        private anim() {
        }

        public static int wallet_anim_fake = 2130772171;
    }
}
