/*
 * Lists the view IDs the package's layouts give their views, so code can find a view in an
 * inflated hierarchy with findViewById. findViewById returns the first matching view below the
 * view or window it is called on, or null when none carries the ID. An ID that exists here is
 * therefore no promise that a given layout contains it. The fields are static but not final, so
 * they cannot be switch case labels, and code telling views apart by ID compares them in if
 * chains.
 */
package com.didi.global.fintech.membership;

public final class R$id {
    public static int block = 2131362067;
    public static int bottomLine = 2131362095;
    public static int bottom_img_res_info = 2131362112;
    public static int btn_confirm = 2131362209;
    public static int btn_desc = 2131362222;
    public static int btn_enable = 2131362225;
    public static int btn_get_code = 2131362230;
    public static int btn_layout = 2131362235;
    public static int btn_list_next = 2131362238;
    public static int btn_list_next_2 = 2131362239;
    public static int btn_not_now = 2131362249;
    /**
     * button_top_bottom_1 and button_top_bottom_2 (2131362346, 2131362347) are separate IDs. A
     * listener set on one never fires for the other.
     */
    public static int button_top_bottom_1 = 2131362346;
    public static int button_top_bottom_2 = 2131362347;
    public static int captchaConfirmButton = 2131362400;
    public static int captcha_code_inputView = 2131362401;
    public static int captcha_error_message_tv = 2131362402;
    public static int captcha_img_res_info = 2131362403;
    public static int captcha_img_rl = 2131362404;
    public static int cb_status = 2131362455;
    public static int centerImage = 2131362471;
    public static int cl_content = 2131362519;
    public static int cl_header = 2131362522;
    public static int cl_id_item = 2131362528;
    /**
     * The password screen IDs come in pairs with different values: passwordET is 2131365576 and
     * passwordET2 is 2131365577. The same holds for pwdError and pwdError2,
     * togglePasswordVisibility and togglePasswordVisibility2, and cl_password_1 and cl_password_2.
     * Mixing a plain name with its 2 partner binds a handler or error text to the other field.
     */
    public static int cl_password_1 = 2131362535;
    public static int cl_password_2 = 2131362536;
    public static int cl_rcvSms = 2131362541;
    public static int cl_rcvSms_1 = 2131362542;
    public static int codeResendButton = 2131362582;
    public static int code_error_message_tv = 2131362583;
    /**
     * confirm_btn, confirm_btn_1 and confirm_btn_2 are three IDs, 2131362650 to 2131362652. A
     * lookup with one the layout lacks returns null rather than falling back to another of them.
     */
    public static int confirm_btn = 2131362650;
    public static int confirm_btn_1 = 2131362651;
    public static int confirm_btn_2 = 2131362652;
    public static int container_method = 2131362706;
    public static int country_code_ll = 2131362744;
    public static int divider = 2131362961;
    public static int drawer_btn_cancel = 2131362989;
    public static int drawer_btn_horizontal = 2131362990;
    public static int drawer_btn_ok = 2131362991;
    public static int drawer_btn_v1 = 2131362992;
    public static int drawer_btn_v2 = 2131362993;
    public static int drawer_btn_vertical = 2131362994;
    public static int drawer_close_img = 2131362996;
    public static int drawer_outer_layout = 2131363004;
    public static int drawer_sub_title = 2131363006;
    public static int drawer_title = 2131363007;
    public static int drawer_title_ll = 2131363008;
    public static int esv_deviceManagement = 2131363101;
    public static int et_country = 2131363114;
    public static int et_phone_pre = 2131363143;
    public static int et_phone_terminal = 2131363144;
    public static int fl_insert_container = 2131363302;
    public static int fl_pre_phone_container = 2131363312;
    public static int fragment_container = 2131363350;
    public static int frame_netError = 2131363358;
    public static int hintTxt = 2131363712;
    /**
     * idNoET and idNoErrorTV, like nameET and nameErrorTV, pair an input with its error view under
     * neighbouring IDs. If the two views have different classes, casting a findViewById result to
     * the type of the other member of the pair throws ClassCastException at run time.
     */
    public static int idNoET = 2131363755;
    public static int idNoErrorTV = 2131363756;
    public static int imageView = 2131363942;
    public static int imgBgFL = 2131363965;
    public static int info_img = 2131364008;
    public static int inputPhoneConfirmButton = 2131364015;
    public static int input_instruction_tv = 2131364019;
    public static int input_instruction_tv_1 = 2131364020;
    public static int input_instruction_tv_2 = 2131364021;
    public static int item_view_line = 2131364073;
    public static int iv_clear = 2131364160;
    public static int iv_close = 2131364165;
    public static int iv_country_icon = 2131364173;
    public static int iv_dmItemDeviceRight = 2131364190;
    public static int iv_dmItemIcon = 2131364191;
    public static int iv_head = 2131364227;
    public static int iv_icon = 2131364237;
    public static int iv_info_img = 2131364242;
    public static int iv_item = 2131364246;
    public static int iv_item_icon = 2131364249;
    public static int iv_item_next = 2131364251;
    public static int iv_left = 2131364257;
    public static int iv_logo = 2131364264;
    public static int iv_phone_num_middle = 2131364304;
    /**
     * iv_switch_country and iv_switch_country2, and tv_switch_country_code,
     * tv_switch_country_code2 and tv_switch_country_code_pre, are each distinct IDs. Setting text
     * or an image on one leaves the others as they were.
     */
    public static int iv_switch_country = 2131364366;
    public static int iv_switch_country2 = 2131364367;
    public static int iv_top_right = 2131364386;
    public static int lav_notice_agreement = 2131364451;
    public static int layout_title_bar = 2131364509;
    public static int lbtn_cancel = 2131364514;
    public static int lbtn_confirm = 2131364515;
    public static int ll_btn_area = 2131364662;
    public static int ll_itemFirstLine = 2131364712;
    public static int ll_item_container = 2131364713;
    public static int ll_law = 2131364714;
    public static int ll_login_container = 2131364718;
    public static int ll_operate_container = 2131364730;
    public static int ll_other_option = 2131364735;
    public static int ll_phone_container = 2131364742;
    public static int ll_phone_input = 2131364743;
    public static int ll_search = 2131364759;
    public static int ll_vertical_btn = 2131364794;
    public static int loadingProgressBar = 2131364811;
    public static int membership_index_bar = 2131365103;
    public static int membership_iv_left_icon = 2131365104;
    public static int membership_iv_right_icon = 2131365105;
    public static int membership_rl_left_icon = 2131365106;
    public static int membership_rl_right_icon = 2131365107;
    /**
     * membership_title_view here is the view ID 2131365109, while R$layout.membership_title_view
     * is 2131559392. The shared name does not make them interchangeable: inflating takes the
     * R$layout field, and finding the view takes this one.
     */
    public static int membership_sdk_loading_view_iv_loading = 2131365108;
    public static int membership_title_view = 2131365109;
    public static int membership_tv_title = 2131365110;
    public static int nameET = 2131365273;
    public static int nameErrorTV = 2131365274;
    public static int passwordConfirmBtn = 2131365575;
    public static int passwordET = 2131365576;
    public static int passwordET2 = 2131365577;
    public static int phoneNumberEditText = 2131365690;
    public static int phone_error_message_tv = 2131365692;
    public static int phone_number_cancel_btn = 2131365696;
    public static int phone_number_cancel_btn_1 = 2131365697;
    public static int pwdError = 2131365840;
    public static int pwdError2 = 2131365841;
    public static int pwdRuleHint = 2131365842;
    public static int retry_back_icon = 2131365958;
    public static int retry_button_left = 2131365960;
    public static int retry_button_right = 2131365961;
    public static int retry_icon = 2131365962;
    public static int retry_introduction = 2131365963;
    public static int rl_bar = 2131366000;
    public static int root_view = 2131366051;
    public static int rv_country_list = 2131366080;
    public static int rv_deviceManagement = 2131366082;
    public static int rv_dialogDeviceOperate = 2131366083;
    public static int rv_footer = 2131366088;
    public static int rv_id_list = 2131366093;
    public static int srl_content = 2131366325;
    public static int sv_container = 2131366418;
    public static int tabDot = 2131366446;
    public static int tabLayout = 2131366447;
    public static int terminal_sub_title = 2131366482;
    public static int terminal_title = 2131366483;
    public static int textItemLL = 2131366503;
    public static int text_message = 2131366528;
    public static int text_title = 2131366532;
    public static int togglePasswordVisibility = 2131366635;
    public static int togglePasswordVisibility2 = 2131366636;
    public static int top_img_res_info = 2131366688;
    /**
     * tv_btn_vertical_first and tv_btn_vertical_second, and drawer_btn_v1 and drawer_btn_v2, are
     * separate IDs. Click handlers are bound per ID, so swapping a pair swaps which action each
     * button triggers.
     */
    public static int tv_bottom_confirm = 2131366971;
    public static int tv_btn_vertical_first = 2131366990;
    public static int tv_btn_vertical_second = 2131366991;
    public static int tv_cancel = 2131366998;
    public static int tv_content_title = 2131367034;
    public static int tv_country_code = 2131367037;
    public static int tv_dmBigTitle = 2131367085;
    public static int tv_dmDesc = 2131367086;
    public static int tv_dmDeviceOperate = 2131367087;
    public static int tv_dmItemDeviceTime = 2131367088;
    public static int tv_dmItemDeviceType = 2131367089;
    public static int tv_dmItemName = 2131367090;
    public static int tv_dmItemTag1 = 2131367091;
    public static int tv_dmItemTag2 = 2131367092;
    public static int tv_error = 2131367102;
    public static int tv_forget_password = 2131367145;
    public static int tv_header_subtitle = 2131367154;
    public static int tv_header_title = 2131367155;
    public static int tv_id_desc = 2131367178;
    public static int tv_id_title = 2131367180;
    public static int tv_info = 2131367188;
    public static int tv_input_error = 2131367191;
    public static int tv_item = 2131367200;
    public static int tv_item_prompt = 2131367215;
    public static int tv_item_subtitle = 2131367218;
    public static int tv_item_title = 2131367219;
    public static int tv_law = 2131367229;
    public static int tv_login_help = 2131367241;
    public static int tv_no_longer_use = 2131367279;
    public static int tv_not_received = 2131367281;
    public static int tv_phone_help = 2131367333;
    public static int tv_phone_num_prefix = 2131367335;
    public static int tv_phone_num_suffix = 2131367336;
    public static int tv_pre_phone_help = 2131367375;
    public static int tv_pre_phone_title = 2131367376;
    public static int tv_prompt_link = 2131367388;
    public static int tv_sms_tips = 2131367450;
    public static int tv_sub_title = 2131367471;
    public static int tv_subtitle = 2131367474;
    public static int tv_switch_country_code = 2131367475;
    public static int tv_switch_country_code2 = 2131367476;
    public static int tv_switch_country_code_pre = 2131367477;
    public static int tv_tab_to_reload = 2131367479;
    public static int tv_ternimal_country_code = 2131367486;
    public static int tv_title = 2131367499;
    /**
     * v_divider, divider, view_line, item_view_line, view_line_1 and view_line_2 are six names
     * with six IDs. A line in a layout is found only by the exact ID that layout gives it.
     */
    public static int v_divider = 2131367726;
    public static int v_pre_line = 2131367767;
    public static int verify_code_inputView = 2131367802;
    public static int viewPager = 2131367822;
    public static int view_line = 2131367838;
    public static int view_line_1 = 2131367839;
    public static int view_line_2 = 2131367840;
    public static int weChat = 2131367958;
    public static int we_phone = 2131367959;

    private R$id() {
    }
}
