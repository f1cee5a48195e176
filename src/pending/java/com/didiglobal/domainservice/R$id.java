/*
 * Maps about 490 names to int ids that all fall in one block, 0x7f0a0033 through 0x7f0a1852, so
 * other code can refer to an id by name rather than by number. Each entry is a public static int
 * with an initializer, and nothing in the class reads, combines or checks the values; callers only
 * read a field. The fields are neither final nor constant variables, so every read is a field load
 * at run time, and the first such read initializes the class, running all the initializers
 * together. The names follow ASCII order and the values rise with them, so no two names share an
 * id.
 */
package com.didiglobal.domainservice;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and the ids are reached only through static access such as R$id.title. The dollar
 * sign is an ordinary identifier character in Java, so the class is named exactly R$id in source
 * and must be written that way wherever it is referenced.
 */
public final class R$id {
  /**
   * Lowest value in the class. In decimal it is 2131361843 (0x7f0a0000 is 2131361792, plus 0x33 is
   * 51), which is how an id appears when printed as a plain int, so a logged 2131361843 matches
   * this name. Every value here keeps the top bit clear, so all are positive ints and compare and
   * sort as expected.
   */
  public static int accessibility_action_clickable_span = 0x7f0a0033;

  /**
   * The 32 custom action names, _0 to _31, take the contiguous run 0x7f0a0034 to 0x7f0a0053, but
   * in ASCII name order, not numeric order, so the suffix cannot be added to a base to get an id.
   * Worked case: 0x7f0a0034 plus 3 is 0x7f0a0037, which belongs to _11, while _3 is 0x7f0a004b.
   * Code that needs action n by number has to map n to the field by name, for example through its
   * own array listing the fields in numeric order.
   */
  public static int accessibility_custom_action_0 = 0x7f0a0034;

  public static int accessibility_custom_action_1 = 0x7f0a0035;

  /**
   * _10 sorts directly after _1 because the character '1' comes before '2' in ASCII, which is why
   * it holds 0x7f0a0036 while _2 further down holds 0x7f0a0040.
   */
  public static int accessibility_custom_action_10 = 0x7f0a0036;

  public static int accessibility_custom_action_11 = 0x7f0a0037;

  public static int accessibility_custom_action_12 = 0x7f0a0038;

  public static int accessibility_custom_action_13 = 0x7f0a0039;

  public static int accessibility_custom_action_14 = 0x7f0a003a;

  public static int accessibility_custom_action_15 = 0x7f0a003b;

  public static int accessibility_custom_action_16 = 0x7f0a003c;

  public static int accessibility_custom_action_17 = 0x7f0a003d;

  public static int accessibility_custom_action_18 = 0x7f0a003e;

  public static int accessibility_custom_action_19 = 0x7f0a003f;

  /**
   * Thirteenth name in the block, after all ten _1x names, so its value 0x7f0a0040 sits 12 steps
   * above _0, not 2.
   */
  public static int accessibility_custom_action_2 = 0x7f0a0040;

  public static int accessibility_custom_action_20 = 0x7f0a0041;

  public static int accessibility_custom_action_21 = 0x7f0a0042;

  public static int accessibility_custom_action_22 = 0x7f0a0043;

  public static int accessibility_custom_action_23 = 0x7f0a0044;

  public static int accessibility_custom_action_24 = 0x7f0a0045;

  public static int accessibility_custom_action_25 = 0x7f0a0046;

  public static int accessibility_custom_action_26 = 0x7f0a0047;

  public static int accessibility_custom_action_27 = 0x7f0a0048;

  public static int accessibility_custom_action_28 = 0x7f0a0049;

  public static int accessibility_custom_action_29 = 0x7f0a004a;

  public static int accessibility_custom_action_3 = 0x7f0a004b;

  public static int accessibility_custom_action_30 = 0x7f0a004c;

  public static int accessibility_custom_action_31 = 0x7f0a004d;

  public static int accessibility_custom_action_4 = 0x7f0a004e;

  public static int accessibility_custom_action_5 = 0x7f0a004f;

  public static int accessibility_custom_action_6 = 0x7f0a0050;

  public static int accessibility_custom_action_7 = 0x7f0a0051;

  public static int accessibility_custom_action_8 = 0x7f0a0052;

  public static int accessibility_custom_action_9 = 0x7f0a0053;

  /**
   * The run of consecutive values stops here: _9 holds 0x7f0a0053 and action0 jumps to 0x7f0a005c,
   * leaving eight values in between that no name in this class uses. Gaps like this recur through
   * the file, so the distance between two ids says nothing about how many names lie between them.
   */
  public static int action0 = 0x7f0a005c;

  public static int action_bar = 0x7f0a0060;

  public static int action_bar_activity_content = 0x7f0a0061;

  public static int action_bar_container = 0x7f0a0062;

  /**
   * action_bar_container is 0x7f0a0062 and this one 0x7f0a0065, so values are skipped even between
   * neighbours that share a prefix.
   */
  public static int action_bar_root = 0x7f0a0065;

  public static int action_bar_spinner = 0x7f0a0066;

  public static int action_bar_subtitle = 0x7f0a0067;

  public static int action_bar_title = 0x7f0a0068;

  public static int action_button = 0x7f0a0069;

  public static int action_container = 0x7f0a006a;

  public static int action_context_bar = 0x7f0a006b;

  public static int action_divider = 0x7f0a006c;

  public static int action_image = 0x7f0a006d;

  public static int action_menu_divider = 0x7f0a006f;

  public static int action_menu_presenter = 0x7f0a0070;

  public static int action_mode_bar = 0x7f0a0072;

  public static int action_mode_bar_stub = 0x7f0a0073;

  public static int action_mode_close_button = 0x7f0a0074;

  public static int action_text = 0x7f0a0079;

  public static int actions = 0x7f0a007a;

  public static int activity_chooser_view_content = 0x7f0a007d;

  public static int activity_country_list = 0x7f0a007e;

  public static int add = 0x7f0a008a;

  public static int adjust_height = 0x7f0a0097;

  public static int adjust_width = 0x7f0a0098;

  public static int agreement_container = 0x7f0a0099;

  public static int alertTitle = 0x7f0a009b;

  public static int always = 0x7f0a00a4;

  public static int androidx_credential_pendingCredentialRequest = 0x7f0a00b1;

  public static int area_code = 0x7f0a00c3;

  public static int async = 0x7f0a00d4;

  public static int auto = 0x7f0a00d9;

  public static int bar_top_line = 0x7f0a00f1;

  public static int beginning = 0x7f0a0100;

  public static int blocking = 0x7f0a0114;

  public static int bottom = 0x7f0a012d;

  /**
   * Names with a capital sort before names with an underscore at the same position, because
   * uppercase letters come before '_' in ASCII: btnCancel through btnThird take 0x7f0a016a to
   * 0x7f0a018d, and btn_agree follows at 0x7f0a0190. The same rule places commonDialogRoot ahead
   * of common_title_bar_left_img and layoutRoot ahead of layout_root.
   */
  public static int btnCancel = 0x7f0a016a;

  public static int btnFirst = 0x7f0a0170;

  public static int btnOnlySubmit = 0x7f0a017e;

  public static int btnSecond = 0x7f0a0186;

  public static int btnSubmit = 0x7f0a018b;

  public static int btnThird = 0x7f0a018d;

  public static int btn_agree = 0x7f0a0190;

  public static int btn_container = 0x7f0a01a2;

  public static int btn_error_retry = 0x7f0a01b2;

  public static int btn_forget_cell = 0x7f0a01b5;

  public static int btn_margin = 0x7f0a01c2;

  public static int btn_negative = 0x7f0a01c4;

  public static int btn_next = 0x7f0a01c6;

  public static int btn_not_get = 0x7f0a01c8;

  public static int btn_positive = 0x7f0a01dd;

  public static int btn_retry_again = 0x7f0a01e2;

  public static int btn_sign_in_with_pwd = 0x7f0a01ea;

  public static int btn_unify_login_confirm_password = 0x7f0a01fc;

  /**
   * No field here is final, so none is a constant expression, and a switch on an id cannot use
   * R$id.button or any other field as a case label; the compiler rejects it. Comparisons have to
   * be written as if/else chains against the fields, which also keeps them matching the value the
   * field holds at run time.
   */
  public static int button = 0x7f0a0214;

  public static int buttonPanel = 0x7f0a0215;

  public static int button_left = 0x7f0a021c;

  public static int button_one = 0x7f0a0220;

  public static int button_right = 0x7f0a0223;

  public static int button_top_bottom_1 = 0x7f0a022a;

  public static int button_top_bottom_2 = 0x7f0a022b;

  public static int button_top_bottom_3 = 0x7f0a022c;

  public static int cancel = 0x7f0a0256;

  public static int cancel_action = 0x7f0a0259;

  public static int cancel_btn = 0x7f0a025a;

  public static int cb_agree = 0x7f0a0282;

  public static int cb_law = 0x7f0a028f;

  public static int cb_law2 = 0x7f0a0290;

  public static int cb_reason = 0x7f0a0294;

  public static int change_phone = 0x7f0a02bb;

  public static int checkbox = 0x7f0a02c3;

  public static int checkbox_layout = 0x7f0a02c5;

  public static int checked = 0x7f0a02c6;

  public static int chronometer = 0x7f0a02cc;

  public static int close_dialog = 0x7f0a0308;

  public static int collapseActionView = 0x7f0a0319;

  public static int commonDialogRoot = 0x7f0a0328;

  public static int common_title_bar_left_img = 0x7f0a0337;

  public static int common_title_bar_left_img1 = 0x7f0a0338;

  public static int common_title_bar_left_tv = 0x7f0a0339;

  public static int common_title_bar_line = 0x7f0a033a;

  public static int common_title_bar_middle_tv = 0x7f0a033b;

  public static int common_title_bar_right_tv = 0x7f0a0340;

  public static int compass_cancel_btn = 0x7f0a034b;

  public static int compass_confirm_btn = 0x7f0a034c;

  public static int compass_title = 0x7f0a034e;

  public static int confirm_btn = 0x7f0a035a;

  /**
   * containertitle_bar (0x7f0a0396) comes before content (0x7f0a0397) because their fifth
   * characters compare 'a' before 'e'; ordering goes character by character across the whole name,
   * not word by word.
   */
  public static int containertitle_bar = 0x7f0a0396;

  /**
   * Any code in the process can assign to these public fields; an assignment such as R$id.content
   * = 0 changes the value every later reader sees, because readers load the field each time rather
   * than holding a copy fixed at compile time. The values given here hold only as long as nothing
   * assigns to them.
   */
  public static int content = 0x7f0a0397;

  public static int contentPanel = 0x7f0a0399;

  public static int country_flag = 0x7f0a03b9;

  public static int country_switch_view = 0x7f0a03ba;

  public static int custom = 0x7f0a03f2;

  public static int customPanel = 0x7f0a03f3;

  public static int dark = 0x7f0a0404;

  public static int day_picker = 0x7f0a0417;

  public static int decor_content_parent = 0x7f0a0424;

  public static int default_activity_button = 0x7f0a0427;

  public static int dialog_button = 0x7f0a045a;

  public static int dialog_common_area = 0x7f0a045c;

  public static int disableHome = 0x7f0a0482;

  public static int divider = 0x7f0a0491;

  public static int drop_down_list_footer_button = 0x7f0a04de;

  public static int drop_down_list_footer_progress_bar = 0x7f0a04df;

  public static int drop_down_list_header_default_text = 0x7f0a04e0;

  public static int drop_down_list_header_default_text_layout = 0x7f0a04e1;

  public static int drop_down_list_header_image = 0x7f0a04e2;

  public static int drop_down_list_header_progress_bar = 0x7f0a04e3;

  public static int drop_down_list_header_second_text = 0x7f0a04e4;

  public static int edit_query = 0x7f0a04fa;

  public static int edit_text_id = 0x7f0a04fc;

  public static int email_with_suffix = 0x7f0a0502;

  public static int end = 0x7f0a050c;

  public static int end_padder = 0x7f0a0513;

  public static int et_cpf = 0x7f0a052b;

  public static int et_email = 0x7f0a0534;

  public static int et_id_num = 0x7f0a053a;

  public static int et_invitation = 0x7f0a053c;

  public static int et_last_name = 0x7f0a053d;

  public static int et_name = 0x7f0a053f;

  public static int et_new_pwd = 0x7f0a0540;

  public static int et_old_pwd = 0x7f0a0541;

  public static int et_other_reason = 0x7f0a0542;

  public static int et_phone = 0x7f0a0543;

  public static int et_phone2 = 0x7f0a0544;

  public static int et_phone_frame = 0x7f0a0545;

  public static int et_search = 0x7f0a054c;

  public static int et_unify_login_input_password = 0x7f0a0558;

  public static int et_unify_login_set_password = 0x7f0a0559;

  public static int expand_activities_button = 0x7f0a0563;

  public static int expanded_menu = 0x7f0a056c;

  public static int extra_content = 0x7f0a0577;

  public static int fingerprint_description = 0x7f0a05ba;

  public static int fingerprint_error = 0x7f0a05bb;

  public static int fingerprint_icon = 0x7f0a05bc;

  public static int fingerprint_subtitle = 0x7f0a05bd;

  public static int fl_custom_root = 0x7f0a05dd;

  public static int fl_fragment = 0x7f0a05e1;

  public static int fl_pre_phone_container = 0x7f0a05f0;

  public static int fl_scene_container = 0x7f0a05f6;

  public static int forever = 0x7f0a0611;

  public static int fragment_container_view_tag = 0x7f0a0618;

  public static int frameworktitle_bar = 0x7f0a061f;

  public static int glide_custom_view_target_tag = 0x7f0a06d3;

  public static int gone = 0x7f0a072b;

  public static int group_divider = 0x7f0a0740;

  public static int gv_third_party = 0x7f0a075d;

  public static int gv_third_party2 = 0x7f0a075e;

  public static int hide_ime_id = 0x7f0a077b;

  public static int home = 0x7f0a078b;

  public static int homeAsUp = 0x7f0a078c;

  public static int hour_picker = 0x7f0a0796;

  public static int icon = 0x7f0a0799;

  public static int icon_group = 0x7f0a079f;

  public static int icon_only = 0x7f0a07a4;

  public static int ifRoom = 0x7f0a07b0;

  public static int image = 0x7f0a0864;

  public static int imageClose = 0x7f0a0865;

  public static int image_captcha = 0x7f0a0870;

  public static int image_close = 0x7f0a0871;

  public static int image_icon = 0x7f0a0875;

  public static int image_link = 0x7f0a0877;

  public static int imgViewCloseDialog = 0x7f0a0880;

  public static int imgViewIcon = 0x7f0a0881;

  public static int img_btn_close = 0x7f0a0883;

  public static int img_web_title_more = 0x7f0a0896;

  public static int info = 0x7f0a08a5;

  public static int invisible = 0x7f0a08c4;

  public static int italic = 0x7f0a08ca;

  public static int item_divider = 0x7f0a08ce;

  public static int item_touch_helper_previous_elevation = 0x7f0a08e8;

  public static int iv_back = 0x7f0a0920;

  public static int iv_bc = 0x7f0a0929;

  public static int iv_bl = 0x7f0a092e;

  public static int iv_br = 0x7f0a0931;

  public static int iv_clear = 0x7f0a0940;

  public static int iv_clear_phone = 0x7f0a0944;

  public static int iv_close = 0x7f0a0945;

  public static int iv_country_flag = 0x7f0a094c;

  public static int iv_country_select = 0x7f0a094e;

  public static int iv_face = 0x7f0a096f;

  public static int iv_guide = 0x7f0a097e;

  public static int iv_guide_close = 0x7f0a097f;

  public static int iv_guide_frame_close = 0x7f0a0980;

  public static int iv_icon = 0x7f0a098d;

  public static int iv_isMix = 0x7f0a0994;

  public static int iv_isValid = 0x7f0a0995;

  public static int iv_lc = 0x7f0a09a0;

  public static int iv_loading = 0x7f0a09a6;

  public static int iv_login_pre_bg = 0x7f0a09a7;

  public static int iv_new_pwd_mode = 0x7f0a09b3;

  public static int iv_old_pwd_mode = 0x7f0a09bb;

  public static int iv_rc = 0x7f0a09e3;

  public static int iv_right = 0x7f0a09eb;

  public static int iv_tc = 0x7f0a0a12;

  public static int iv_third_icon = 0x7f0a0a13;

  public static int iv_tl = 0x7f0a0a18;

  public static int iv_tr = 0x7f0a0a28;

  public static int iv_unify_login_password_mode = 0x7f0a0a2d;

  public static int layoutOnlySubmitBtn = 0x7f0a0a6f;

  public static int layoutRoot = 0x7f0a0a70;

  public static int layoutSubmitCancelBtn = 0x7f0a0a71;

  public static int layoutThreeBtn = 0x7f0a0a72;

  public static int layoutTitleContent = 0x7f0a0a74;

  public static int layout_root = 0x7f0a0a98;

  public static int left = 0x7f0a0aa5;

  public static int light = 0x7f0a0aee;

  /**
   * line1 and line3 sit at the adjacent values 0x7f0a0af7 and 0x7f0a0af8, so no value is free
   * between them; a name that sorts between the two could not be added with ascending order kept
   * unless later values moved.
   */
  public static int line1 = 0x7f0a0af7;

  public static int line3 = 0x7f0a0af8;

  public static int line_divider_content = 0x7f0a0af9;

  public static int line_divider_horizontal_btn = 0x7f0a0afa;

  public static int link_layout = 0x7f0a0b08;

  public static int listMode = 0x7f0a0b0a;

  public static int list_item = 0x7f0a0b0c;

  public static int ll_back = 0x7f0a0b25;

  public static int ll_btn_area_horizontal = 0x7f0a0b37;

  public static int ll_btn_area_horizontal_1 = 0x7f0a0b38;

  public static int ll_btn_area_horizontal_2 = 0x7f0a0b39;

  public static int ll_btn_area_vertical = 0x7f0a0b3a;

  public static int ll_cb_law = 0x7f0a0b3e;

  public static int ll_cb_law2 = 0x7f0a0b3f;

  public static int ll_code_layout = 0x7f0a0b41;

  public static int ll_content_root = 0x7f0a0b48;

  public static int ll_hint = 0x7f0a0b5e;

  public static int ll_icon_root = 0x7f0a0b61;

  public static int ll_law = 0x7f0a0b6a;

  public static int ll_law2 = 0x7f0a0b6b;

  public static int ll_operate = 0x7f0a0b79;

  public static int ll_phone_container = 0x7f0a0b86;

  public static int ll_progress_root = 0x7f0a0b89;

  public static int ll_refresh = 0x7f0a0b8e;

  public static int ll_root = 0x7f0a0b91;

  public static int ll_scene_pre_container = 0x7f0a0b95;

  public static int ll_title_content_area = 0x7f0a0ba4;

  public static int login_unify_captcha_image = 0x7f0a0bf2;

  public static int login_unify_captcha_input = 0x7f0a0bf3;

  public static int login_unify_code_input = 0x7f0a0bf4;

  public static int login_unify_forget_cell_tip_2 = 0x7f0a0bf5;

  public static int login_unify_forget_cell_tip_3 = 0x7f0a0bf6;

  public static int login_unify_fragment_phone_container = 0x7f0a0bf7;

  public static int login_unify_loading_view = 0x7f0a0bf8;

  public static int login_unify_num_bits_tips = 0x7f0a0bf9;

  public static int login_unify_set_password_confirm = 0x7f0a0bfa;

  public static int ls_des = 0x7f0a0c03;

  public static int lv_content_list = 0x7f0a0c05;

  public static int lv_country = 0x7f0a0c06;

  public static int lv_des = 0x7f0a0c07;

  public static int lv_third_party_list = 0x7f0a0c09;

  public static int main = 0x7f0a0c10;

  public static int media_actions = 0x7f0a0ceb;

  /**
   * Class initialization in Java makes all these initializer writes visible to any thread that
   * reads a field after initialization has finished, so concurrent first reads from several
   * threads each see the values given here without further synchronization.
   */
  public static int message = 0x7f0a0cfb;

  public static int middle = 0x7f0a0d0f;

  public static int minute_picker = 0x7f0a0d17;

  public static int multiply = 0x7f0a0d8c;

  public static int never = 0x7f0a0dd0;

  public static int none = 0x7f0a0de5;

  public static int normal = 0x7f0a0de6;

  public static int notification_background = 0x7f0a0ded;

  public static int notification_main_column = 0x7f0a0df3;

  public static int notification_main_column_container = 0x7f0a0df4;

  public static int off = 0x7f0a0e5c;

  public static int omega_event_tracker_tag = 0x7f0a0e66;

  public static int on = 0x7f0a0e67;

  public static int packed = 0x7f0a0ea9;

  public static int parent = 0x7f0a0ebf;

  public static int parentPanel = 0x7f0a0ec0;

  public static int percent = 0x7f0a0f30;

  public static int phoneLoginButton = 0x7f0a0f39;

  public static int picker = 0x7f0a0f48;

  public static int picker_result = 0x7f0a0f49;

  public static int prefix_tv = 0x7f0a0f8c;

  public static int prism_omega_ck = 0x7f0a0f97;

  public static int prism_omega_ep = 0x7f0a0f98;

  public static int prism_omega_item_index = 0x7f0a0f99;

  public static int prism_omega_item_name = 0x7f0a0f9a;

  public static int prism_window = 0x7f0a0f9b;

  public static int progress_bar = 0x7f0a0fae;

  public static int progress_circular = 0x7f0a0fb1;

  public static int progress_horizontal = 0x7f0a0fb3;

  public static int radio = 0x7f0a0fdc;

  public static int right = 0x7f0a1056;

  public static int right_icon = 0x7f0a1060;

  public static int right_side = 0x7f0a1065;

  public static int rl_captcha = 0x7f0a1075;

  public static int rl_close = 0x7f0a1077;

  public static int rl_container = 0x7f0a1079;

  public static int rl_error = 0x7f0a107c;

  public static int rl_input_container = 0x7f0a1081;

  public static int rl_mix = 0x7f0a1085;

  public static int rl_phone_container = 0x7f0a1086;

  public static int rl_root = 0x7f0a1088;

  public static int rl_text = 0x7f0a1089;

  public static int rl_third_party_hint = 0x7f0a108a;

  public static int rl_title = 0x7f0a108b;

  public static int rl_valid = 0x7f0a108d;

  public static int rv_cancel_warning = 0x7f0a10ba;

  public static int rv_delete_account_reasons = 0x7f0a10c1;

  public static int rv_email_suffix = 0x7f0a10c5;

  public static int rv_export = 0x7f0a10c6;

  public static int rv_failed_texts = 0x7f0a10c7;

  public static int screen = 0x7f0a10f3;

  public static int scrollIndicatorDown = 0x7f0a10f7;

  public static int scrollIndicatorUp = 0x7f0a10f8;

  public static int scrollView = 0x7f0a10f9;

  public static int scroll_container = 0x7f0a10fb;

  public static int search_badge = 0x7f0a1104;

  public static int search_bar = 0x7f0a1105;

  public static int search_button = 0x7f0a1106;

  public static int search_close_btn = 0x7f0a1109;

  public static int search_edit_frame = 0x7f0a110b;

  public static int search_go_btn = 0x7f0a110c;

  public static int search_mag_icon = 0x7f0a110f;

  public static int search_plate = 0x7f0a1119;

  public static int search_src_text = 0x7f0a111a;

  public static int search_voice_btn = 0x7f0a111c;

  public static int select_dialog_listview = 0x7f0a1128;

  public static int shadow = 0x7f0a113d;

  public static int shortcut = 0x7f0a1166;

  public static int showCustom = 0x7f0a1167;

  public static int showHome = 0x7f0a1168;

  public static int showTitle = 0x7f0a1169;

  public static int signInEmail = 0x7f0a1172;

  public static int simple_picker = 0x7f0a117d;

  public static int small_login_cod = 0x7f0a1184;

  public static int spacer = 0x7f0a119e;

  public static int special_effects_controller_view_tag = 0x7f0a11a0;

  public static int split_action_bar = 0x7f0a11a7;

  public static int spread = 0x7f0a11a8;

  public static int spread_inside = 0x7f0a11a9;

  public static int src_atop = 0x7f0a11ac;

  public static int src_in = 0x7f0a11ad;

  public static int src_over = 0x7f0a11ae;

  public static int standard = 0x7f0a11b8;

  public static int start = 0x7f0a11b9;

  public static int status_bar_latest_event_content = 0x7f0a11ca;

  public static int submenuarrow = 0x7f0a11fe;

  public static int submit_area = 0x7f0a1200;

  public static int suffix_tv = 0x7f0a1208;

  public static int sv_content = 0x7f0a1213;

  public static int tabMode = 0x7f0a1230;

  /**
   * The tag_ names run from 0x7f0a1235 to 0x7f0a1245 with gaps at 0x7f0a1239 to 0x7f0a123b and at
   * 0x7f0a1241, so even names sharing a long prefix need not hold consecutive values.
   */
  public static int tag_accessibility_actions = 0x7f0a1235;

  public static int tag_accessibility_clickable_spans = 0x7f0a1236;

  public static int tag_accessibility_heading = 0x7f0a1237;

  public static int tag_accessibility_pane_title = 0x7f0a1238;

  public static int tag_on_apply_window_listener = 0x7f0a123c;

  public static int tag_on_receive_content_listener = 0x7f0a123d;

  public static int tag_on_receive_content_mime_types = 0x7f0a123e;

  public static int tag_screen_reader_focusable = 0x7f0a123f;

  public static int tag_state_description = 0x7f0a1240;

  public static int tag_transition_group = 0x7f0a1242;

  public static int tag_unhandled_key_event_manager = 0x7f0a1243;

  public static int tag_unhandled_key_listeners = 0x7f0a1244;

  public static int tag_window_insets_animation_callback = 0x7f0a1245;

  public static int text = 0x7f0a1262;

  public static int text2 = 0x7f0a1263;

  public static int textItem = 0x7f0a1266;

  public static int textSpacerNoButtons = 0x7f0a1268;

  public static int textSpacerNoTitle = 0x7f0a1269;

  public static int text_checkbox_hint = 0x7f0a1279;

  public static int text_link_hint = 0x7f0a127f;

  public static int text_message = 0x7f0a1280;

  public static int text_title = 0x7f0a1284;

  public static int time = 0x7f0a1296;

  public static int time_picker = 0x7f0a1297;

  public static int time_picker_bottom = 0x7f0a1298;

  public static int time_picker_top = 0x7f0a1299;

  public static int tip_dialog_rl = 0x7f0a12a2;

  /**
   * Every value here starts with 0x7f0a, while every value in R$integer starts with 0x7f0b and
   * every value in R$interpolator with 0x7f0c, so an id from this class never equals one from
   * those two, even where the low halves match.
   */
  public static int title = 0x7f0a12b0;

  public static int titleDividerNoCustom = 0x7f0a12b1;

  public static int title_bar = 0x7f0a12b5;

  public static int title_bar2 = 0x7f0a12b6;

  public static int title_bar_layout_above = 0x7f0a12b9;

  public static int title_template = 0x7f0a12d2;

  public static int top = 0x7f0a130d;

  public static int topPanel = 0x7f0a1311;

  public static int tv_cancel = 0x7f0a1456;

  public static int tv_center = 0x7f0a1467;

  public static int tv_certification_num_hint = 0x7f0a1468;

  public static int tv_code = 0x7f0a146e;

  /**
   * tv_confirm2 follows at the next value, 0x7f0a1474; a digit suffix sorts right after the bare
   * name, as with cb_law and cb_law2, et_phone and et_phone2, and title_bar and title_bar2.
   */
  public static int tv_confirm = 0x7f0a1473;

  public static int tv_confirm2 = 0x7f0a1474;

  public static int tv_content = 0x7f0a1478;

  public static int tv_country_name = 0x7f0a147e;

  public static int tv_des = 0x7f0a149b;

  public static int tv_email_hint = 0x7f0a14bb;

  public static int tv_error_sub_title = 0x7f0a14c0;

  public static int tv_error_title = 0x7f0a14c1;

  public static int tv_forget_password = 0x7f0a14e9;

  public static int tv_hide_email = 0x7f0a14f6;

  public static int tv_hint_cell = 0x7f0a14f8;

  public static int tv_input_password_hint = 0x7f0a1518;

  public static int tv_invitation_hint = 0x7f0a151e;

  public static int tv_last_name_hint = 0x7f0a153c;

  public static int tv_law = 0x7f0a153d;

  public static int tv_law2 = 0x7f0a153e;

  public static int tv_message = 0x7f0a1557;

  public static int tv_min_content = 0x7f0a1559;

  public static int tv_mix_hint = 0x7f0a155a;

  public static int tv_msg = 0x7f0a1561;

  public static int tv_name = 0x7f0a1564;

  public static int tv_name_hint = 0x7f0a1565;

  public static int tv_other_way = 0x7f0a1581;

  public static int tv_phone = 0x7f0a15a2;

  public static int tv_point = 0x7f0a15c7;

  public static int tv_pre_phone_title = 0x7f0a15d0;

  public static int tv_resend = 0x7f0a15f2;

  public static int tv_right = 0x7f0a15f9;

  public static int tv_small_hint = 0x7f0a1617;

  public static int tv_status = 0x7f0a1627;

  public static int tv_sub_sencend_title = 0x7f0a162e;

  public static int tv_sub_title = 0x7f0a162f;

  public static int tv_switch_country_code = 0x7f0a1633;

  public static int tv_switch_country_code2 = 0x7f0a1634;

  public static int tv_tag = 0x7f0a1638;

  public static int tv_third_hint = 0x7f0a1640;

  public static int tv_third_state = 0x7f0a1641;

  public static int tv_third_tag = 0x7f0a1642;

  public static int tv_tips_content_1_line = 0x7f0a1647;

  public static int tv_tips_content_2_line = 0x7f0a1648;

  public static int tv_tips_content_container = 0x7f0a1649;

  public static int tv_tips_content_more_line = 0x7f0a164a;

  public static int tv_title = 0x7f0a164b;

  public static int tv_unify_login_change_way = 0x7f0a168b;

  public static int tv_unify_login_forget_password = 0x7f0a168c;

  public static int tv_valid_hint = 0x7f0a1694;

  public static int tv_verify_new_password_hint = 0x7f0a1697;

  public static int tv_verify_old_password_hint = 0x7f0a1698;

  public static int tv_warn = 0x7f0a16b9;

  public static int txtViewContent = 0x7f0a16d4;

  public static int txtViewOnlyContent = 0x7f0a16d5;

  public static int txtViewTitle = 0x7f0a16d6;

  public static int txt_count_down_time = 0x7f0a16d8;

  public static int txt_messsage = 0x7f0a16dc;

  public static int txt_title = 0x7f0a16dd;

  public static int unchecked = 0x7f0a16e6;

  public static int uniform = 0x7f0a16e7;

  public static int up = 0x7f0a16eb;

  public static int useLogo = 0x7f0a16fb;

  public static int v_line = 0x7f0a1744;

  public static int v_pre_line = 0x7f0a1757;

  public static int v_title_bar = 0x7f0a1769;

  public static int v_unify_login_not_receive_code = 0x7f0a176f;

  /**
   * The four view_tree names are consecutive, 0x7f0a17b1 through 0x7f0a17b4, because no other name
   * here sorts between them.
   */
  public static int view_tree_lifecycle_owner = 0x7f0a17b1;

  public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a17b2;

  public static int view_tree_saved_state_registry_owner = 0x7f0a17b3;

  public static int view_tree_view_model_store_owner = 0x7f0a17b4;

  public static int visible_removing_fragment_view_tag = 0x7f0a17bc;

  public static int web_view = 0x7f0a1821;

  public static int wheel_first = 0x7f0a182a;

  public static int wheel_second = 0x7f0a182b;

  public static int wheel_simple = 0x7f0a182c;

  public static int wheel_third = 0x7f0a182d;

  public static int wide = 0x7f0a1839;

  public static int withText = 0x7f0a183b;

  /**
   * wrap and wrap_content hold 0x7f0a1842 and 0x7f0a1843: a name that is a prefix of another sorts
   * first, as with title (0x7f0a12b0) and titleDividerNoCustom (0x7f0a12b1).
   */
  public static int wrap = 0x7f0a1842;

  public static int wrap_content = 0x7f0a1843;

  /**
   * Highest value in the class, 0x7f0a1852, which is 2131368018 in decimal. The range from
   * 0x7f0a0033 to here spans 6176 values for 490 names, so fewer than one value in twelve has a
   * name in this class, and a value inside the range may match no field here.
   */
  public static int yes = 0x7f0a1852;

  /**
   * The only constructor, so new R$id() does not compile outside the class, and nothing inside the
   * class calls it.
   */
  private R$id() {}
}
