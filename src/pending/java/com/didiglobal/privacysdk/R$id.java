/*
 * Holds a flat table of named integer identifiers as public static fields, one per name, with no
 * methods and no instance state. Callers read a field by name and pass or compare the number;
 * nothing in this class reads the values itself. Every field is assigned during the class's static
 * initialization, which the JVM runs once on first active use. After that, readers see these
 * numbers unless some code has assigned a field. Values rise strictly in the same order as the
 * names are sorted, so no two fields share a number.
 */
package com.didiglobal.privacysdk;

/**
 * Declared final, so no other class can extend it. With the private constructor below, it serves
 * only as a namespace for the static fields. A new name must get a number between its sorted
 * neighbours' values, or the strictly rising order that every field here keeps is broken.
 */
public final class R$id {
    /**
     * Private and empty, so instances can only be created from inside this class, and nothing
     * inside does so. Every member is static, so an instance would carry no data anyway.
     */
    private R$id() {
    }

    /**
     * These fields are static but not final, so they are not compile-time constants. Code
     * elsewhere reads the current value at run time instead of having the number copied in. Such a
     * field also cannot be a case label in a switch, so callers must compare with if/else. Any
     * code can assign a new value, and every later reader then sees it.
     */
    public static int accessibility_action_clickable_span = 2131361843;
    /**
     * The 32 accessibility_custom_action fields run without gaps from 2131361844 for _0 to
     * 2131361875 for _9. The run starts one above the clickable-span entry.
     */
    public static int accessibility_custom_action_0 = 2131361844;
    public static int accessibility_custom_action_1 = 2131361845;
    /**
     * Order follows the names as strings, not the numeric suffix. _1 is 2131361845, then _10
     * through _19 take 2131361846 to 2131361855, and only then does _2 get 2131361856. So base + n
     * does not give action n: for n = 2 it gives 2131361846, which is _10. Look the field up by
     * name.
     */
    public static int accessibility_custom_action_10 = 2131361846;
    public static int accessibility_custom_action_11 = 2131361847;
    public static int accessibility_custom_action_12 = 2131361848;
    public static int accessibility_custom_action_13 = 2131361849;
    public static int accessibility_custom_action_14 = 2131361850;
    public static int accessibility_custom_action_15 = 2131361851;
    public static int accessibility_custom_action_16 = 2131361852;
    public static int accessibility_custom_action_17 = 2131361853;
    public static int accessibility_custom_action_18 = 2131361854;
    public static int accessibility_custom_action_19 = 2131361855;
    public static int accessibility_custom_action_2 = 2131361856;
    public static int accessibility_custom_action_20 = 2131361857;
    public static int accessibility_custom_action_21 = 2131361858;
    public static int accessibility_custom_action_22 = 2131361859;
    public static int accessibility_custom_action_23 = 2131361860;
    public static int accessibility_custom_action_24 = 2131361861;
    public static int accessibility_custom_action_25 = 2131361862;
    public static int accessibility_custom_action_26 = 2131361863;
    public static int accessibility_custom_action_27 = 2131361864;
    public static int accessibility_custom_action_28 = 2131361865;
    public static int accessibility_custom_action_29 = 2131361866;
    public static int accessibility_custom_action_3 = 2131361867;
    /**
     * _30 and _31 (2131361868, 2131361869) sit between _3 and _4 for the same string-order reason.
     * _4 through _9 then close the run at 2131361875.
     */
    public static int accessibility_custom_action_30 = 2131361868;
    public static int accessibility_custom_action_31 = 2131361869;
    public static int accessibility_custom_action_4 = 2131361870;
    public static int accessibility_custom_action_5 = 2131361871;
    public static int accessibility_custom_action_6 = 2131361872;
    public static int accessibility_custom_action_7 = 2131361873;
    public static int accessibility_custom_action_8 = 2131361874;
    public static int accessibility_custom_action_9 = 2131361875;
    /**
     * The run breaks here. action0 is 2131361884, so no field in this class holds 2131361876 to
     * 2131361883, and action_bar jumps again to 2131361888. Code must not assume consecutive
     * numbers between unrelated names.
     */
    public static int action0 = 2131361884;
    public static int action_bar = 2131361888;
    public static int action_bar_activity_content = 2131361889;
    public static int action_bar_container = 2131361890;
    public static int action_bar_root = 2131361893;
    public static int action_bar_spinner = 2131361894;
    public static int action_bar_subtitle = 2131361895;
    public static int action_bar_title = 2131361896;
    public static int action_button = 2131361897;
    public static int action_container = 2131361898;
    public static int action_context_bar = 2131361899;
    public static int action_divider = 2131361900;
    public static int action_image = 2131361901;
    public static int action_menu_divider = 2131361903;
    public static int action_menu_presenter = 2131361904;
    public static int action_mode_bar = 2131361906;
    public static int action_mode_bar_stub = 2131361907;
    public static int action_mode_close_button = 2131361908;
    public static int action_text = 2131361913;
    public static int actions = 2131361914;
    public static int activity_chooser_view_content = 2131361917;
    public static int add = 2131361930;
    public static int adjust_height = 2131361943;
    public static int adjust_width = 2131361944;
    public static int alertTitle = 2131361947;
    public static int all_offline = 2131361954;
    public static int always = 2131361956;
    public static int async = 2131362004;
    public static int auto = 2131362009;
    public static int automatic = 2131362015;
    public static int bar_top_line = 2131362033;
    public static int beginning = 2131362048;
    public static int blocking = 2131362068;
    public static int bottom = 2131362093;
    /**
     * bridge_info through bridge_version_content take six consecutive values, 2131362132 to
     * 2131362137. Fields sharing a prefix often form a gapless block like this, but not always.
     */
    public static int bridge_info = 2131362132;
    public static int bridge_info_count = 2131362133;
    public static int bridge_info_list = 2131362134;
    public static int bridge_info_text = 2131362135;
    public static int bridge_version = 2131362136;
    public static int bridge_version_content = 2131362137;
    /**
     * Mixed-case names sort by character code, where capital letters come before the underscore.
     * So btnCancel through btnThird (2131362154 to 2131362189) all precede btn_offline_title_back
     * (2131362250). The same rule puts imageClose before image_close and scrollView before
     * scroll_view further down.
     */
    public static int btnCancel = 2131362154;
    public static int btnFirst = 2131362160;
    public static int btnOnlySubmit = 2131362174;
    public static int btnSecond = 2131362182;
    public static int btnSubmit = 2131362187;
    public static int btnThird = 2131362189;
    public static int btn_offline_title_back = 2131362250;
    public static int btn_title_back = 2131362291;
    public static int button = 2131362324;
    public static int buttonPanel = 2131362325;
    public static int button_left = 2131362332;
    public static int button_one = 2131362336;
    public static int button_right = 2131362339;
    public static int button_top_bottom_1 = 2131362346;
    public static int button_top_bottom_2 = 2131362347;
    public static int button_top_bottom_3 = 2131362348;
    public static int cache_list = 2131362355;
    /**
     * call_args to call_result_content fill the seven values 2131362371 to 2131362377 with no gap.
     * call_pass_result at 2131362375 sits between call_info_content and call_result because 'p'
     * sorts before 'r'.
     */
    public static int call_args = 2131362371;
    public static int call_args_content = 2131362372;
    public static int call_info = 2131362373;
    public static int call_info_content = 2131362374;
    public static int call_pass_result = 2131362375;
    public static int call_result = 2131362376;
    public static int call_result_content = 2131362377;
    /**
     * cancel (2131362390) precedes cancelButton (2131362391) because a name that is a prefix of
     * another sorts first. cancel_action then skips to 2131362393.
     */
    public static int cancel = 2131362390;
    public static int cancelButton = 2131362391;
    public static int cancel_action = 2131362393;
    public static int cb_law = 2131362447;
    public static int cdn_content = 2131362467;
    public static int cdn_title = 2131362468;
    public static int center_text = 2131362477;
    public static int checkbox = 2131362499;
    public static int checkbox_layout = 2131362501;
    public static int checked = 2131362502;
    public static int chronometer = 2131362508;
    public static int close_btn = 2131362565;
    public static int collapseActionView = 2131362585;
    public static int commonDialogRoot = 2131362600;
    /**
     * common_title_bar_left_img through _middle_tv are consecutive, 2131362615 to 2131362619.
     * _right_tv jumps to 2131362624, so numbers can skip even within one prefix.
     */
    public static int common_title_bar_left_img = 2131362615;
    public static int common_title_bar_left_img1 = 2131362616;
    public static int common_title_bar_left_tv = 2131362617;
    public static int common_title_bar_line = 2131362618;
    public static int common_title_bar_middle_tv = 2131362619;
    public static int common_title_bar_right_tv = 2131362624;
    public static int containertitle_bar = 2131362710;
    public static int content = 2131362711;
    public static int contentLayout = 2131362712;
    public static int contentPanel = 2131362713;
    public static int copy_button = 2131362734;
    public static int custom = 2131362802;
    public static int customPanel = 2131362803;
    public static int dark = 2131362820;
    public static int data_export_switch = 2131362827;
    public static int date_picker_close_icon = 2131362830;
    public static int date_picker_confirm = 2131362831;
    public static int date_picker_core_layout = 2131362832;
    public static int date_picker_title = 2131362834;
    /**
     * dayPicker_layout_time (2131362837) comes before day_picker (2131362839) since 'P' has a
     * lower character code than '_'. hourPicker and minutePicker below follow the same pattern,
     * with adjacent values.
     */
    public static int dayPicker_layout_time = 2131362837;
    public static int day_picker = 2131362839;
    public static int decor_content_parent = 2131362852;
    public static int default_activity_button = 2131362855;
    public static int description = 2131362865;
    public static int description_bottom_space = 2131362866;
    public static int dialog_button = 2131362906;
    public static int dialog_common_area = 2131362908;
    public static int dialog_content = 2131362911;
    public static int dialog_line = 2131362914;
    /**
     * dialog_line2 and dialog_line3 (2131362915, 2131362916) follow dialog_line directly, so the
     * shorter name again takes the lower number.
     */
    public static int dialog_line2 = 2131362915;
    public static int dialog_line3 = 2131362916;
    public static int disableHome = 2131362946;
    public static int discount_items_container = 2131362955;
    public static int divider = 2131362961;
    /**
     * The seven drop_down_list fields hold 2131363038 to 2131363044 without a gap. The footer
     * names come before the header names because 'f' sorts before 'h'.
     */
    public static int drop_down_list_footer_button = 2131363038;
    public static int drop_down_list_footer_progress_bar = 2131363039;
    public static int drop_down_list_header_default_text = 2131363040;
    public static int drop_down_list_header_default_text_layout = 2131363041;
    public static int drop_down_list_header_image = 2131363042;
    public static int drop_down_list_header_progress_bar = 2131363043;
    public static int drop_down_list_header_second_text = 2131363044;
    public static int edit_query = 2131363066;
    public static int email_switch = 2131363073;
    public static int empty_view = 2131363079;
    public static int end = 2131363084;
    public static int end_padder = 2131363091;
    public static int expand_activities_button = 2131363171;
    public static int expanded_menu = 2131363180;
    /**
     * file_cache_content, _size, _text and _title continue the run that file_cache starts,
     * covering 2131363244 to 2131363248.
     */
    public static int file_cache = 2131363244;
    public static int file_cache_content = 2131363245;
    public static int file_cache_size = 2131363246;
    public static int file_cache_text = 2131363247;
    public static int file_cache_title = 2131363248;
    public static int fl_custom_root = 2131363293;
    public static int forever = 2131363345;
    public static int fragment = 2131363348;
    public static int frameworktitle_bar = 2131363359;
    /**
     * fusion_debug_cancel_button through fusion_test_title span 2131363373 to 2131363380, but no
     * field here holds 2131363377. fusion_dev_title at 2131363376 is followed directly by
     * fusion_test at 2131363378.
     */
    public static int fusion_debug_cancel_button = 2131363373;
    public static int fusion_debug_log_checkBox = 2131363374;
    public static int fusion_debug_ok_button = 2131363375;
    public static int fusion_dev_title = 2131363376;
    public static int fusion_test = 2131363378;
    public static int fusion_test_content = 2131363379;
    public static int fusion_test_title = 2131363380;
    public static int g_bottom_pop_bg = 2131363384;
    public static int g_bottom_pop_interval_view = 2131363385;
    /**
     * The eight ggk_drawer fields are gapless from 2131363517 to 2131363524. Each _lottie name
     * sits right after the name it extends, for example ggk_drawer_btn_ok at 2131363518 and
     * ggk_drawer_btn_ok_lottie at 2131363519.
     */
    public static int ggk_drawer_btn_cancel = 2131363517;
    public static int ggk_drawer_btn_ok = 2131363518;
    public static int ggk_drawer_btn_ok_lottie = 2131363519;
    public static int ggk_drawer_btn_v1 = 2131363520;
    public static int ggk_drawer_btn_v1_lottie = 2131363521;
    public static int ggk_drawer_btn_v2 = 2131363522;
    public static int ggk_drawer_btn_v3 = 2131363523;
    public static int ggk_drawer_left_tv = 2131363524;
    public static int global_dialog_content = 2131363543;
    public static int global_dialog_desc = 2131363544;
    public static int global_dialog_negative = 2131363545;
    public static int global_dialog_positive = 2131363546;
    public static int global_dialog_title = 2131363547;
    public static int globaluikit_btn_lav = 2131363575;
    public static int globaluikit_btn_root = 2131363576;
    public static int globaluikit_btn_text = 2131363577;
    public static int gone = 2131363627;
    public static int group_divider = 2131363648;
    public static int hardware = 2131363685;
    public static int hide_phone_switch = 2131363708;
    public static int home = 2131363723;
    public static int homeAsUp = 2131363724;
    public static int hourPicker_layout_time = 2131363733;
    public static int hour_picker = 2131363734;
    public static int icon = 2131363737;
    public static int icon_group = 2131363743;
    public static int icon_only = 2131363748;
    public static int id_fallback_render_runner = 2131363757;
    public static int ifRoom = 2131363760;
    public static int image = 2131363940;
    public static int imageClose = 2131363941;
    public static int image_close = 2131363953;
    public static int image_icon = 2131363957;
    public static int image_link = 2131363959;
    public static int img = 2131363963;
    public static int imgViewCloseDialog = 2131363968;
    public static int imgViewIcon = 2131363969;
    public static int img_left_container = 2131363977;
    public static int img_left_large = 2131363978;
    public static int img_left_small = 2131363979;
    public static int img_left_small_container = 2131363980;
    public static int img_web_title_more = 2131363990;
    public static int info = 2131364005;
    public static int invisible = 2131364036;
    public static int italic = 2131364042;
    public static int item_delete_account = 2131364044;
    public static int item_discount = 2131364045;
    public static int item_download_data = 2131364047;
    public static int item_icon = 2131364048;
    /**
     * The item_permission_ fields run from album at 2131364054 to notification at 2131364061,
     * eight values with no gap, and item_privacy_center continues at 2131364062.
     * item_system_permission (2131364068) is five above item_right_des_tip.
     */
    public static int item_permission_album = 2131364054;
    public static int item_permission_camera = 2131364055;
    public static int item_permission_clipboard = 2131364056;
    public static int item_permission_coarse_location = 2131364057;
    public static int item_permission_contacts = 2131364058;
    public static int item_permission_location = 2131364059;
    public static int item_permission_microphone = 2131364060;
    public static int item_permission_notification = 2131364061;
    public static int item_privacy_center = 2131364062;
    public static int item_right_des_tip = 2131364063;
    public static int item_system_permission = 2131364068;
    public static int item_tip = 2131364069;
    public static int item_touch_helper_previous_elevation = 2131364072;
    /**
     * The iv_ fields are sparse: iv_bc is 2131364137, while iv_bl is 2131364142 and iv_close is
     * 2131364165. Names that sort next to each other are not necessarily packed together.
     */
    public static int iv_bc = 2131364137;
    public static int iv_bl = 2131364142;
    public static int iv_br = 2131364145;
    public static int iv_close = 2131364165;
    public static int iv_guide = 2131364222;
    public static int iv_guide_close = 2131364223;
    public static int iv_guide_frame_close = 2131364224;
    public static int iv_icon = 2131364237;
    public static int iv_lc = 2131364256;
    public static int iv_rc = 2131364323;
    public static int iv_tc = 2131364370;
    public static int iv_tl = 2131364376;
    public static int iv_tr = 2131364392;
    /**
     * layoutOnlySubmitBtn to layoutTitleContent occupy 2131364463 to 2131364468, with 2131364467
     * held by no field here. layout_root comes later, at 2131364504, because capitals such as 'R'
     * sort before '_'.
     */
    public static int layoutOnlySubmitBtn = 2131364463;
    public static int layoutRoot = 2131364464;
    public static int layoutSubmitCancelBtn = 2131364465;
    public static int layoutThreeBtn = 2131364466;
    public static int layoutTitleContent = 2131364468;
    public static int layout_root = 2131364504;
    public static int left = 2131364517;
    public static int left_icon = 2131364524;
    /**
     * From lego_date_picker_symbol at 2131364537 to lego_drawer_extended_view at 2131364568, the
     * lego_ fields fill 32 consecutive values.
     */
    public static int lego_date_picker_symbol = 2131364537;
    public static int lego_dialog_bg_layout = 2131364538;
    public static int lego_dialog_btn_include = 2131364539;
    public static int lego_dialog_btn_main = 2131364540;
    public static int lego_dialog_btn_other1 = 2131364541;
    public static int lego_dialog_btn_other2 = 2131364542;
    public static int lego_dialog_checkbox = 2131364543;
    public static int lego_dialog_checkbox_content = 2131364544;
    public static int lego_dialog_checkbox_include = 2131364545;
    public static int lego_dialog_content = 2131364546;
    public static int lego_dialog_content_include = 2131364547;
    public static int lego_dialog_description_content = 2131364548;
    public static int lego_dialog_description_include = 2131364549;
    public static int lego_dialog_head_image = 2131364550;
    public static int lego_dialog_head_image_include = 2131364551;
    public static int lego_dialog_subcontent_include = 2131364552;
    public static int lego_dialog_subcontent_one = 2131364553;
    public static int lego_dialog_subcontent_three = 2131364554;
    public static int lego_dialog_subcontent_two = 2131364555;
    public static int lego_dialog_subtitle = 2131364556;
    public static int lego_dialog_subtitle_include = 2131364557;
    public static int lego_dialog_title = 2131364558;
    public static int lego_dialog_title_include = 2131364559;
    public static int lego_drawer_btn_horizontal_include = 2131364560;
    public static int lego_drawer_btn_vertical_include = 2131364561;
    public static int lego_drawer_cb = 2131364562;
    public static int lego_drawer_cb_desc = 2131364563;
    public static int lego_drawer_checkbox_include = 2131364564;
    public static int lego_drawer_close_img = 2131364565;
    public static int lego_drawer_extended_bottom_view = 2131364566;
    public static int lego_drawer_extended_up_view = 2131364567;
    public static int lego_drawer_extended_view = 2131364568;
    /**
     * lego_drawer_link_include jumps to 2131364576, so no field here holds 2131364569 to
     * 2131364575. Single skips follow at 2131364579 and 2131364585, and lego_tv_msg at 2131364589
     * skips 2131364588.
     */
    public static int lego_drawer_link_include = 2131364576;
    public static int lego_drawer_link_tv = 2131364577;
    public static int lego_drawer_right_btn = 2131364578;
    public static int lego_drawer_selected_include = 2131364580;
    public static int lego_drawer_sub_title = 2131364581;
    public static int lego_drawer_title = 2131364582;
    public static int lego_drawer_title_include = 2131364583;
    public static int lego_drawer_title_ll = 2131364584;
    public static int lego_drawer_up_img = 2131364586;
    public static int lego_iv_icon = 2131364587;
    public static int lego_tv_msg = 2131364589;
    public static int light = 2131364590;
    /**
     * line1 and line3 take the adjacent values 2131364599 and 2131364600, so a digit suffix
     * carries no arithmetic meaning. No field lies between them to stand for a second line.
     */
    public static int line1 = 2131364599;
    public static int line3 = 2131364600;
    public static int line_divider_content = 2131364601;
    public static int line_divider_horizontal_btn = 2131364602;
    public static int linkCheckBoxLayout = 2131364610;
    public static int linkText = 2131364611;
    public static int linkTextLayout = 2131364612;
    public static int link_layout = 2131364616;
    public static int listMode = 2131364618;
    public static int list_item = 2131364620;
    /**
     * ll_btn_area_horizontal, its _1 and _2 forms, and ll_btn_area_vertical are consecutive from
     * 2131364663 to 2131364666. After them the ll_ fields become sparse up to
     * ll_title_content_area at 2131364772.
     */
    public static int ll_btn_area_horizontal = 2131364663;
    public static int ll_btn_area_horizontal_1 = 2131364664;
    public static int ll_btn_area_horizontal_2 = 2131364665;
    public static int ll_btn_area_vertical = 2131364666;
    public static int ll_content_root = 2131364680;
    public static int ll_icon_root = 2131364705;
    public static int ll_law = 2131364714;
    public static int ll_progress_root = 2131364745;
    public static int ll_root = 2131364753;
    public static int ll_title_content_area = 2131364772;
    public static int location_share_switch = 2131364837;
    public static int log_activity = 2131364843;
    public static int log_infos = 2131364844;
    public static int lottie_layer_name = 2131364866;
    public static int lv_content_list = 2131364869;
    /**
     * media_actions at 2131365099 is 230 above lv_content_list (2131364869). The size of a gap
     * between neighbours says nothing about how the fields around it relate.
     */
    public static int media_actions = 2131365099;
    public static int message = 2131365115;
    public static int middle = 2131365135;
    public static int minutePicker_layout_time = 2131365142;
    public static int minute_picker = 2131365143;
    public static int more = 2131365160;
    public static int multiply = 2131365260;
    public static int never = 2131365328;
    public static int none = 2131365349;
    public static int normal = 2131365350;
    /**
     * notification_background (2131365357) and notification_main_column (2131365363) are six
     * apart. _main_column and _main_column_container are adjacent, at 2131365363 and 2131365364.
     */
    public static int notification_background = 2131365357;
    public static int notification_main_column = 2131365363;
    public static int notification_main_column_container = 2131365364;
    /**
     * off (2131365468) and on (2131365479) are not adjacent. The offline_ names, okButton and
     * omega_event_tracker_tag fall between them because all of those sort after "off" and before
     * "on".
     */
    public static int off = 2131365468;
    public static int offline_bundle_content = 2131365471;
    public static int offline_bundle_title = 2131365472;
    public static int offline_bundles_item = 2131365473;
    public static int offline_title = 2131365475;
    public static int okButton = 2131365476;
    public static int omega_event_tracker_tag = 2131365478;
    public static int on = 2131365479;
    public static int packed = 2131365545;
    public static int parent = 2131365567;
    public static int parentPanel = 2131365568;
    public static int percent = 2131365680;
    public static int personalized_ads_switch = 2131365688;
    public static int picker = 2131365704;
    public static int picker_result = 2131365705;
    public static int prefix_tv = 2131365772;
    /**
     * progressbar_layout (2131365813) comes after every progress_ name because '_' sorts before
     * 'b'.
     */
    public static int progress_bar = 2131365806;
    public static int progress_circular = 2131365809;
    public static int progress_horizontal = 2131365811;
    public static int progressbar_layout = 2131365813;
    public static int push_switch = 2131365835;
    public static int radio = 2131365852;
    public static int recommend_switch = 2131365878;
    public static int refresh_btn = 2131365896;
    /**
     * render_info to render_info_time are 2131365920 to 2131365922. render_time_content follows at
     * 2131365924, and no field here holds 2131365923.
     */
    public static int render_info = 2131365920;
    public static int render_info_text = 2131365921;
    public static int render_info_time = 2131365922;
    public static int render_time_content = 2131365924;
    public static int render_time_title = 2131365925;
    public static int restart = 2131365948;
    public static int reverse = 2131365966;
    public static int right = 2131365974;
    public static int right_icon = 2131365984;
    public static int right_side = 2131365989;
    public static int rl_container = 2131366009;
    public static int rl_root = 2131366024;
    public static int rl_text = 2131366025;
    public static int screen = 2131366131;
    public static int scrollIndicatorDown = 2131366135;
    public static int scrollIndicatorUp = 2131366136;
    public static int scrollView = 2131366137;
    public static int scroll_view = 2131366143;
    /**
     * The search_ fields spread over 2131366148 to 2131366172 with several holes. For example,
     * search_button is 2131366150 and search_close_btn is 2131366153.
     */
    public static int search_badge = 2131366148;
    public static int search_bar = 2131366149;
    public static int search_button = 2131366150;
    public static int search_close_btn = 2131366153;
    public static int search_edit_frame = 2131366155;
    public static int search_go_btn = 2131366156;
    public static int search_mag_icon = 2131366159;
    public static int search_plate = 2131366169;
    public static int search_src_text = 2131366170;
    public static int search_voice_btn = 2131366172;
    public static int select_dialog_listview = 2131366184;
    public static int setting_list_item_arrow = 2131366201;
    public static int shortcut = 2131366246;
    public static int showCustom = 2131366247;
    public static int showHome = 2131366248;
    public static int showTitle = 2131366249;
    public static int sidebar_item_name_layout = 2131366255;
    public static int sidebar_nav_item_name = 2131366256;
    public static int sidebar_nav_item_right_des = 2131366257;
    public static int simple_picker = 2131366269;
    public static int sms_switch = 2131366277;
    public static int software = 2131366294;
    public static int spacer = 2131366302;
    public static int split_action_bar = 2131366311;
    public static int spread = 2131366312;
    public static int spread_inside = 2131366313;
    /**
     * src_atop, src_in and src_over take 2131366316 to 2131366318, in the order their third name
     * part sorts.
     */
    public static int src_atop = 2131366316;
    public static int src_in = 2131366317;
    public static int src_over = 2131366318;
    public static int standard = 2131366328;
    public static int start = 2131366329;
    public static int start_push = 2131366342;
    public static int status_bar_latest_event_content = 2131366346;
    public static int stop_push = 2131366380;
    public static int submenuarrow = 2131366398;
    public static int submit_area = 2131366400;
    public static int subtitle = 2131366402;
    public static int suffix_tv = 2131366408;
    public static int switcher = 2131366437;
    public static int tabMode = 2131366448;
    /**
     * tag_accessibility_actions through tag_accessibility_pane_title are consecutive, 2131366453
     * to 2131366456. The remaining tag_ fields skip 2131366457 to 2131366459, and also 2131366465.
     */
    public static int tag_accessibility_actions = 2131366453;
    public static int tag_accessibility_clickable_spans = 2131366454;
    public static int tag_accessibility_heading = 2131366455;
    public static int tag_accessibility_pane_title = 2131366456;
    public static int tag_on_apply_window_listener = 2131366460;
    public static int tag_on_receive_content_listener = 2131366461;
    public static int tag_on_receive_content_mime_types = 2131366462;
    public static int tag_screen_reader_focusable = 2131366463;
    public static int tag_state_description = 2131366464;
    public static int tag_transition_group = 2131366466;
    public static int tag_unhandled_key_event_manager = 2131366467;
    public static int tag_unhandled_key_listeners = 2131366468;
    public static int tag_window_insets_animation_callback = 2131366469;
    /**
     * text (2131366498) precedes text2 (2131366499) as the shorter prefix. textSpacerNoButtons
     * (2131366504) precedes text_checkbox_hint (2131366521) because capitals sort before '_'.
     */
    public static int text = 2131366498;
    public static int text2 = 2131366499;
    public static int textSpacerNoButtons = 2131366504;
    public static int textSpacerNoTitle = 2131366505;
    public static int textView = 2131366508;
    public static int text_checkbox_hint = 2131366521;
    public static int text_link_hint = 2131366527;
    public static int text_message = 2131366528;
    public static int text_title = 2131366532;
    public static int time = 2131366550;
    public static int time_picker = 2131366551;
    public static int time_picker_bottom = 2131366552;
    public static int time_picker_top = 2131366553;
    /**
     * titleDividerNoCustom sits at 2131366577, between title and title_back, for the same
     * capital-before-underscore reason.
     */
    public static int title = 2131366576;
    public static int titleDividerNoCustom = 2131366577;
    public static int title_back = 2131366579;
    public static int title_bar = 2131366581;
    public static int title_bar2 = 2131366582;
    public static int title_bar_container = 2131366583;
    public static int title_bar_layout_above = 2131366585;
    public static int title_cache = 2131366589;
    public static int title_container = 2131366593;
    public static int title_name = 2131366605;
    public static int title_template = 2131366610;
    public static int title_total_offline = 2131366613;
    public static int top = 2131366669;
    public static int topPanel = 2131366673;
    /**
     * tv_all_offline_item_bundle_name at 2131366915 opens the tv_ fields, which stretch to
     * tv_title at 2131367499. That is a span of 584 with only 22 names, so most numbers in it
     * belong to no field in this class.
     */
    public static int tv_all_offline_item_bundle_name = 2131366915;
    public static int tv_all_offline_item_bundle_size = 2131366916;
    public static int tv_bundle_name = 2131366993;
    public static int tv_cache_md5 = 2131366995;
    public static int tv_cache_size = 2131366996;
    public static int tv_cancel = 2131366998;
    public static int tv_confirm = 2131367027;
    public static int tv_confirm2 = 2131367028;
    public static int tv_content = 2131367032;
    public static int tv_file_modify_time = 2131367124;
    public static int tv_file_name = 2131367125;
    public static int tv_file_path = 2131367126;
    public static int tv_file_size = 2131367127;
    public static int tv_file_url = 2131367128;
    public static int tv_message = 2131367255;
    public static int tv_min_content = 2131367257;
    public static int tv_msg = 2131367265;
    /**
     * tv_tips_content_1_line through _more_line, plus tv_title, are consecutive from 2131367495 to
     * 2131367499. Digits sort before letters, giving the order 1_line, 2_line, container,
     * more_line.
     */
    public static int tv_tips_content_1_line = 2131367495;
    public static int tv_tips_content_2_line = 2131367496;
    public static int tv_tips_content_container = 2131367497;
    public static int tv_tips_content_more_line = 2131367498;
    public static int tv_title = 2131367499;
    /**
     * txtViewContent, txtViewOnlyContent and txtViewTitle (2131367636 to 2131367638) sort before
     * txt_title_left (2131367646) because 'V' sorts before '_'.
     */
    public static int txtViewContent = 2131367636;
    public static int txtViewOnlyContent = 2131367637;
    public static int txtViewTitle = 2131367638;
    public static int txt_title_left = 2131367646;
    public static int txt_title_mid = 2131367647;
    public static int unchecked = 2131367654;
    public static int uniform = 2131367655;
    public static int up = 2131367659;
    public static int url_content = 2131367672;
    public static int url_title = 2131367673;
    public static int useLogo = 2131367675;
    public static int viewBg = 2131367819;
    public static int view_tree_lifecycle_owner = 2131367857;
    public static int webView = 2131367961;
    public static int whats_app_switch = 2131367975;
    /**
     * wheel_first, wheel_second, wheel_simple and wheel_third are consecutive, 2131367978 to
     * 2131367981, so wheel_simple sits between second and third. The order comes from spelling,
     * not from what the words mean.
     */
    public static int wheel_first = 2131367978;
    public static int wheel_second = 2131367979;
    public static int wheel_simple = 2131367980;
    public static int wheel_third = 2131367981;
    public static int wide = 2131367993;
    public static int withText = 2131367995;
    public static int wrap = 2131368002;
    public static int wrap_content = 2131368003;
    /**
     * yes holds the largest value here, 2131368018. That is 6175 above the smallest,
     * accessibility_action_clickable_span at 2131361843, and every value lies inside the int
     * range, whose maximum is 2147483647.
     */
    public static int yes = 2131368018;
}
