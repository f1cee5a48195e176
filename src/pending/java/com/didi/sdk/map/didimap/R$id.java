/*
 * Holds a flat table of named integer ID constants, one public static int per name, with no
 * behaviour of its own. Every value shares the upper half 0x7f0a and differs only in its low 16
 * bits. Those low bits rise strictly from 0x0001 at ALT to 0x1852 at yes, so each name maps to a
 * distinct number. The names are ordered by plain character comparison, and the values follow that
 * same order, with gaps wherever a number in the run has no field here. Other code reads these
 * fields by name; there is no lookup method, no shared logic and no required call order.
 */
package com.didi.sdk.map.didimap;

/**
 * Final, and given only a private constructor, so it can be neither subclassed nor instantiated;
 * every member is reached statically, for example R$id.title. It holds 634 fields in all, spread
 * across 0x7f0a0001 to 0x7f0a1852.
 */
public final class R$id {
  /**
   * Lowest value in the table: 0x7f0a0001 is 2131361793 in decimal, which is how it appears when
   * printed with Integer.toString or string concatenation. Every value starts with 0x7f, so the
   * sign bit is clear and all values here are positive ints. The fields are not final, so they are
   * not compile-time constants. Readers load the current value at runtime, any code can reassign
   * them, and none can serve as a case label in a switch, which needs a constant expression.
   */
  public static int ALT = 0x7f0a0001;

  /**
   * The step from ALT (0x0001) to CTRL (0x0006) is 5, so 0x0002 through 0x0005 belong to no field
   * in this class. One ID therefore can't be derived from another by adding an offset. The six
   * upper-case names sort ahead of every lower-case one because 'A' to 'Z' come before 'a' to 'z'
   * in character order.
   */
  public static int CTRL = 0x7f0a0006;

  public static int FUNCTION = 0x7f0a000b;

  public static int META = 0x7f0a0010;

  public static int SHIFT = 0x7f0a0019;

  public static int SYM = 0x7f0a0020;

  /**
   * a11y_ sorts before above_ because the digit '1' precedes 'b'. The down and up pair take the
   * adjacent values 0x002e and 0x002f, with down first since 'd' < 'u'.
   */
  public static int a11y_action_drag_waypoint_down = 0x7f0a002e;

  public static int a11y_action_drag_waypoint_up = 0x7f0a002f;

  public static int above_compass_container = 0x7f0a0031;

  public static int accessibility_action_clickable_span = 0x7f0a0033;

  /**
   * The accessibility_custom_action_N series sorts by characters, not by number. After _1 (0x0035)
   * come _10 through _19 (0x0036 to 0x003f), then _2 at 0x0040, then _20 to _29, then _3, and so
   * on. The value for N therefore cannot be computed as 0x0034 + N: for N = 2 that gives 0x0036,
   * which is _10. The 32 names _0 to _31 fill 0x0034 to 0x0053, a span of 0x1f (31), with no gap.
   */
  public static int accessibility_custom_action_0 = 0x7f0a0034;

  public static int accessibility_custom_action_1 = 0x7f0a0035;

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
   * action0 at 0x005c follows accessibility_custom_action_9 at 0x0053 after a gap of 9. Every
   * action name sorts after every accessibility name because the third characters compare 't' >
   * 'c'.
   */
  public static int action0 = 0x7f0a005c;

  public static int action_bar = 0x7f0a0060;

  /**
   * action_bar (0x0060) precedes action_bar_activity_content (0x0061) because a string that is a
   * prefix of another sorts first. The same rule orders the rest of the action_bar_ names up to
   * action_bar_title at 0x0068.
   */
  public static int action_bar_activity_content = 0x7f0a0061;

  public static int action_bar_container = 0x7f0a0062;

  public static int action_bar_right_tooltip_anchor = 0x7f0a0064;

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

  public static int add = 0x7f0a008a;

  /**
   * adjust_height and adjust_width are adjacent at 0x0097 and 0x0098, ordered by 'h' < 'w'.
   */
  public static int adjust_height = 0x7f0a0097;

  public static int adjust_width = 0x7f0a0098;

  public static int alertTitle = 0x7f0a009b;

  /**
   * always (0x00a4), alwaysDark (0x00a6) and alwaysLight (0x00a8) step by 2, so the odd values
   * between them belong to no field here. The bare name comes first by the prefix rule.
   */
  public static int always = 0x7f0a00a4;

  public static int alwaysDark = 0x7f0a00a6;

  public static int alwaysLight = 0x7f0a00a8;

  public static int amu_text = 0x7f0a00ac;

  /**
   * The nine arrival_dashboard_ names occupy 0x00c4 through 0x00cc with no gap, in alphabetical
   * order of their suffixes.
   */
  public static int arrival_dashboard_collapsed_view = 0x7f0a00c4;

  public static int arrival_dashboard_evcs_last_mile_description = 0x7f0a00c5;

  public static int arrival_dashboard_evcs_last_mile_guidance = 0x7f0a00c6;

  public static int arrival_dashboard_evcs_last_mile_photos = 0x7f0a00c7;

  public static int arrival_dashboard_expanded_view = 0x7f0a00c8;

  public static int arrival_dashboard_grippy = 0x7f0a00c9;

  public static int arrival_dashboard_home_work_view = 0x7f0a00ca;

  public static int arrival_dashboard_street_view_thumbnail = 0x7f0a00cb;

  public static int arrival_dashboard_title_header = 0x7f0a00cc;

  public static int arriveby_button = 0x7f0a00cd;

  /**
   * arrowviewpager_leftarrow and arrowviewpager_rightarrow are consecutive at 0x00d0 and 0x00d1,
   * ordered by 'l' < 'r'.
   */
  public static int arrowviewpager_leftarrow = 0x7f0a00d0;

  public static int arrowviewpager_rightarrow = 0x7f0a00d1;

  public static int async = 0x7f0a00d4;

  public static int auto = 0x7f0a00d9;

  public static int badge_bullet_view = 0x7f0a00ea;

  public static int badge_text_view = 0x7f0a00eb;

  public static int bar_top_line = 0x7f0a00f1;

  public static int base_compass_button = 0x7f0a00f6;

  public static int beginning = 0x7f0a0100;

  public static int bifurcated_search_bar_layout = 0x7f0a010b;

  public static int blocking = 0x7f0a0114;

  public static int bluedothud_stub = 0x7f0a0115;

  public static int bottom = 0x7f0a012d;

  public static int bottomTv = 0x7f0a0131;

  public static int bottom_cue_text = 0x7f0a0139;

  public static int bottom_sheet_content_container = 0x7f0a0146;

  public static int bottom_sheet_first_content_view = 0x7f0a0147;

  /**
   * The btn names with a capital after the prefix, from btnCancel at 0x016a to btnThird at 0x018d,
   * all precede btn_line_left at 0x01bc. Their capitals (0x43 to 0x54) compare lower than the
   * underscore, 0x5f.
   */
  public static int btnCancel = 0x7f0a016a;

  public static int btnFirst = 0x7f0a0170;

  public static int btnOnlySubmit = 0x7f0a017e;

  public static int btnSecond = 0x7f0a0186;

  public static int btnSubmit = 0x7f0a018b;

  public static int btnThird = 0x7f0a018d;

  public static int btn_line_left = 0x7f0a01bc;

  public static int btn_line_top = 0x7f0a01bd;

  public static int business_place_card = 0x7f0a0213;

  public static int button = 0x7f0a0214;

  public static int buttonPanel = 0x7f0a0215;

  public static int button_left = 0x7f0a021c;

  public static int button_one = 0x7f0a0220;

  public static int button_right = 0x7f0a0223;

  public static int button_sheet_container = 0x7f0a0224;

  public static int button_sheet_controls_container = 0x7f0a0225;

  public static int button_sheet_next_button = 0x7f0a0226;

  public static int button_sheet_next_button_clickable = 0x7f0a0227;

  public static int button_sheet_previous_button = 0x7f0a0228;

  public static int button_sheet_previous_button_clickable = 0x7f0a0229;

  /**
   * button_top_bottom_1, _2 and _3 are consecutive, 0x022a to 0x022c. Numeric order matches value
   * order here only because every suffix is a single digit.
   */
  public static int button_top_bottom_1 = 0x7f0a022a;

  public static int button_top_bottom_2 = 0x7f0a022b;

  public static int button_top_bottom_3 = 0x7f0a022c;

  public static int cancel = 0x7f0a0256;

  public static int cancel_action = 0x7f0a0259;

  public static int card_stack_header = 0x7f0a0274;

  public static int card_stack_header_share_button = 0x7f0a0275;

  public static int cardui_place_item = 0x7f0a027d;

  public static int center = 0x7f0a02a5;

  public static int center_vertical = 0x7f0a02ae;

  public static int checkbox = 0x7f0a02c3;

  public static int checkbox_layout = 0x7f0a02c5;

  public static int checked = 0x7f0a02c6;

  public static int chronometer = 0x7f0a02cc;

  public static int collapseActionView = 0x7f0a0319;

  public static int commonDialogRoot = 0x7f0a0328;

  /**
   * The common_title_bar_ names run 0x0337 to 0x033b without a gap, then jump 5 to right_tv at
   * 0x0340. left_img precedes left_img1 by the prefix rule, and left_img1 precedes left_tv since
   * 'i' < 't'.
   */
  public static int common_title_bar_left_img = 0x7f0a0337;

  public static int common_title_bar_left_img1 = 0x7f0a0338;

  public static int common_title_bar_left_tv = 0x7f0a0339;

  public static int common_title_bar_line = 0x7f0a033a;

  public static int common_title_bar_middle_tv = 0x7f0a033b;

  public static int common_title_bar_right_tv = 0x7f0a0340;

  public static int commute_board_departures_list = 0x7f0a0349;

  public static int commute_board_view_pager = 0x7f0a034a;

  public static int compass_container = 0x7f0a034d;

  public static int containertitle_bar = 0x7f0a0396;

  public static int content = 0x7f0a0397;

  public static int contentPanel = 0x7f0a0399;

  public static int current_step_container = 0x7f0a03f1;

  /**
   * custom (0x03f2), customPanel (0x03f3) and custom_slider_container (0x03f8) follow the same
   * ordering rules. The bare word comes first, then the capital 'P', then the underscore, which
   * compares above upper-case letters.
   */
  public static int custom = 0x7f0a03f2;

  public static int customPanel = 0x7f0a03f3;

  public static int custom_slider_container = 0x7f0a03f8;

  public static int dark = 0x7f0a0404;

  public static int day_picker = 0x7f0a0417;

  public static int decor_content_parent = 0x7f0a0424;

  public static int default_activity_button = 0x7f0a0427;

  public static int departat_button = 0x7f0a0429;

  public static int details_cardlist = 0x7f0a043f;

  public static int details_content = 0x7f0a0440;

  public static int details_non_transit_leg = 0x7f0a0441;

  public static int dialog_button = 0x7f0a045a;

  public static int dialog_common_area = 0x7f0a045c;

  /**
   * Seven direction_feedback_option_ names hold 0x0475 through 0x047b contiguously, ordered by
   * suffix from closed to wrong_name.
   */
  public static int direction_feedback_option_closed = 0x7f0a0475;

  public static int direction_feedback_option_not_fit_biking = 0x7f0a0476;

  public static int direction_feedback_option_not_fit_walking = 0x7f0a0477;

  public static int direction_feedback_option_one_way = 0x7f0a0478;

  public static int direction_feedback_option_other = 0x7f0a0479;

  public static int direction_feedback_option_restricted = 0x7f0a047a;

  public static int direction_feedback_option_wrong_name = 0x7f0a047b;

  public static int directions_endpoint_textbox = 0x7f0a047c;

  public static int directions_list = 0x7f0a047d;

  public static int directions_startpoint_textbox = 0x7f0a047e;

  public static int directions_trip_card = 0x7f0a047f;

  public static int directions_trip_cardlist = 0x7f0a0480;

  public static int disableHome = 0x7f0a0482;

  public static int disclaimer_text = 0x7f0a0488;

  public static int disclaimer_title_text = 0x7f0a0489;

  public static int dismiss_nav = 0x7f0a048d;

  public static int distance_cue_separator_text = 0x7f0a048f;

  public static int distance_text = 0x7f0a0490;

  public static int divider = 0x7f0a0491;

  /**
   * The drop_down_list_ footer and header names fill 0x04de to 0x04e4 contiguously. The footer
   * names come first since 'f' < 'h'.
   */
  public static int drop_down_list_footer_button = 0x7f0a04de;

  public static int drop_down_list_footer_progress_bar = 0x7f0a04df;

  public static int drop_down_list_header_default_text = 0x7f0a04e0;

  public static int drop_down_list_header_default_text_layout = 0x7f0a04e1;

  public static int drop_down_list_header_image = 0x7f0a04e2;

  public static int drop_down_list_header_progress_bar = 0x7f0a04e3;

  public static int drop_down_list_header_second_text = 0x7f0a04e4;

  public static int edit_info_promo_card_description_text_view = 0x7f0a04f6;

  public static int edit_info_promo_card_icon_image_view = 0x7f0a04f7;

  public static int edit_info_promo_card_title_text_view = 0x7f0a04f8;

  public static int edit_query = 0x7f0a04fa;

  public static int ellipsis_view = 0x7f0a0500;

  public static int end = 0x7f0a050c;

  public static int end_padder = 0x7f0a0513;

  public static int enroute_search_result_list = 0x7f0a0515;

  public static int expand_activities_button = 0x7f0a0563;

  public static int expanded_header = 0x7f0a056b;

  public static int expanded_menu = 0x7f0a056c;

  public static int expandingscrollview_container = 0x7f0a056d;

  public static int filter_toolbar_view = 0x7f0a05b9;

  public static int first_enabled_review_private_message_chip = 0x7f0a05bf;

  public static int fl_custom_root = 0x7f0a05dd;

  public static int floating_crosshairs = 0x7f0a0609;

  public static int floating_pin_anchor = 0x7f0a060a;

  public static int floating_pin_image = 0x7f0a060b;

  public static int follow_system = 0x7f0a060d;

  public static int footer_done_continue_button = 0x7f0a060e;

  public static int forever = 0x7f0a0611;

  public static int fragment_container_view_tag = 0x7f0a0618;

  public static int frameworktitle_bar = 0x7f0a061f;

  public static int free_nav_destination_bar = 0x7f0a0620;

  public static int goldfinger_card_index = 0x7f0a072a;

  public static int group_divider = 0x7f0a0740;

  public static int has_been_programmatically_scrolled = 0x7f0a0766;

  public static int header = 0x7f0a076c;

  public static int header_container = 0x7f0a076d;

  public static int header_view_index = 0x7f0a0771;

  public static int heads_up_distance = 0x7f0a0772;

  public static int heads_up_location = 0x7f0a0773;

  public static int heads_up_notification_container = 0x7f0a0774;

  public static int heads_up_notification_icon = 0x7f0a0775;

  public static int hero_image_carousel = 0x7f0a0778;

  public static int hide_if_clipped = 0x7f0a077a;

  public static int home = 0x7f0a078b;

  public static int homeAsUp = 0x7f0a078c;

  public static int hour_picker = 0x7f0a0796;

  public static int hybrid = 0x7f0a0797;

  public static int icon = 0x7f0a0799;

  public static int icon_group = 0x7f0a079f;

  public static int icon_only = 0x7f0a07a4;

  public static int ifRoom = 0x7f0a07b0;

  public static int image = 0x7f0a0864;

  public static int imageClose = 0x7f0a0865;

  public static int image_big = 0x7f0a086e;

  public static int image_close = 0x7f0a0871;

  public static int image_collections_photo_upload_button = 0x7f0a0872;

  public static int image_float = 0x7f0a0874;

  public static int image_icon = 0x7f0a0875;

  public static int image_inside = 0x7f0a0876;

  public static int image_link = 0x7f0a0877;

  public static int image_placeholder_tag = 0x7f0a0879;

  public static int imgViewCloseDialog = 0x7f0a0880;

  public static int imgViewIcon = 0x7f0a0881;

  public static int img_web_title_more = 0x7f0a0896;

  public static int immersive_view_entry_point = 0x7f0a0898;

  public static int impression_logger = 0x7f0a0899;

  public static int inBgView = 0x7f0a089a;

  public static int inLayout = 0x7f0a089b;

  public static int inbox_only_subtitle_id = 0x7f0a089c;

  public static int info = 0x7f0a08a5;

  public static int internal_header = 0x7f0a08be;

  public static int is_hidden_after_clipped = 0x7f0a08c7;

  public static int italic = 0x7f0a08ca;

  /**
   * The iv_ names sort by suffix, so two-letter suffixes interleave with longer ones. iv_arrow is
   * 0x0919, iv_bc 0x0929, iv_bl 0x092e, iv_br 0x0931, then iv_close 0x0945. The gaps vary, so
   * neighbouring names are not neighbouring numbers.
   */
  public static int iv_arrow = 0x7f0a0919;

  public static int iv_bc = 0x7f0a0929;

  public static int iv_bl = 0x7f0a092e;

  public static int iv_br = 0x7f0a0931;

  public static int iv_close = 0x7f0a0945;

  public static int iv_dialog_close = 0x7f0a095c;

  public static int iv_guide = 0x7f0a097e;

  public static int iv_guide_close = 0x7f0a097f;

  public static int iv_guide_frame_close = 0x7f0a0980;

  public static int iv_icon = 0x7f0a098d;

  public static int iv_lc = 0x7f0a09a0;

  public static int iv_light = 0x7f0a09a4;

  /**
   * iv_number_center, iv_number_left and iv_number_right take 0x09b8 to 0x09ba in the order c, l,
   * r.
   */
  public static int iv_number_center = 0x7f0a09b8;

  public static int iv_number_left = 0x7f0a09b9;

  public static int iv_number_right = 0x7f0a09ba;

  public static int iv_rc = 0x7f0a09e3;

  public static int iv_tc = 0x7f0a0a12;

  public static int iv_tl = 0x7f0a0a18;

  public static int iv_tr = 0x7f0a0a28;

  public static int lane_guidance_container = 0x7f0a0a58;

  public static int lane_guidance_list = 0x7f0a0a59;

  public static int lane_guidance_secondary_card = 0x7f0a0a5a;

  public static int laneawarepolylinedebughud_stub = 0x7f0a0a5d;

  public static int lastavailable_button = 0x7f0a0a5f;

  public static int layers_fab_button = 0x7f0a0a65;

  public static int layoutOnlySubmitBtn = 0x7f0a0a6f;

  public static int layoutRoot = 0x7f0a0a70;

  public static int layoutSubmitCancelBtn = 0x7f0a0a71;

  public static int layoutThreeBtn = 0x7f0a0a72;

  public static int layoutTitleContent = 0x7f0a0a74;

  public static int layout_root = 0x7f0a0a98;

  public static int left = 0x7f0a0aa5;

  public static int leg_view_pager = 0x7f0a0ab5;

  public static int legal_text = 0x7f0a0ab7;

  public static int legal_text_tab_indent = 0x7f0a0ab8;

  public static int light = 0x7f0a0aee;

  public static int lightLampImg = 0x7f0a0aef;

  public static int lin_group = 0x7f0a0af5;

  public static int line = 0x7f0a0af6;

  /**
   * line1 (0x0af7) and line3 (0x0af8) are adjacent values. The number right after line1 belongs to
   * line3, and no field named line2 lies between them.
   */
  public static int line1 = 0x7f0a0af7;

  public static int line3 = 0x7f0a0af8;

  public static int line_divider_content = 0x7f0a0af9;

  public static int line_divider_horizontal_btn = 0x7f0a0afa;

  public static int link_layout = 0x7f0a0b08;

  public static int link_textbox = 0x7f0a0b09;

  public static int listMode = 0x7f0a0b0a;

  public static int list_item = 0x7f0a0b0c;

  public static int list_view = 0x7f0a0b0f;

  public static int live_trips_transit_start_button = 0x7f0a0b12;

  public static int livetripsdebughud_stub = 0x7f0a0b16;

  /**
   * ll_btn_area_horizontal precedes ll_btn_area_horizontal_1 and _2 by the prefix rule. Together
   * with ll_btn_area_vertical, the four fill 0x0b37 to 0x0b3a.
   */
  public static int ll_btn_area_horizontal = 0x7f0a0b37;

  public static int ll_btn_area_horizontal_1 = 0x7f0a0b38;

  public static int ll_btn_area_horizontal_2 = 0x7f0a0b39;

  public static int ll_btn_area_vertical = 0x7f0a0b3a;

  public static int ll_content_root = 0x7f0a0b48;

  public static int ll_icon_root = 0x7f0a0b61;

  public static int ll_progress_root = 0x7f0a0b89;

  public static int ll_root = 0x7f0a0b91;

  public static int ll_title_content_area = 0x7f0a0ba4;

  public static int local_inventory_ad_carousel_item_availability_label = 0x7f0a0bdd;

  public static int lockscreen_directions = 0x7f0a0be6;

  public static int lockscreen_eta = 0x7f0a0be7;

  public static int lockscreen_notification_container = 0x7f0a0be8;

  public static int lockscreen_notification_icon = 0x7f0a0be9;

  public static int lockscreen_oneliner = 0x7f0a0bea;

  public static int logged_impression = 0x7f0a0bed;

  public static int logged_interaction = 0x7f0a0bee;

  public static int long_step_cue_container = 0x7f0a0bfd;

  public static int long_step_cue_text = 0x7f0a0bfe;

  public static int long_step_instruction_content = 0x7f0a0bff;

  public static int lv_content_list = 0x7f0a0c05;

  public static int maneuver_image = 0x7f0a0c1d;

  public static int map_copyright_content = 0x7f0a0c20;

  public static int map_frame = 0x7f0a0c21;

  public static int media_actions = 0x7f0a0ceb;

  public static int menu_list_recycler = 0x7f0a0cf7;

  public static int message = 0x7f0a0cfb;

  public static int middle = 0x7f0a0d0f;

  public static int midtrip_voting_prompt_loading_spinner = 0x7f0a0d13;

  public static int minute_picker = 0x7f0a0d17;

  public static int mod_header_view = 0x7f0a0d19;

  public static int mod_offering_carousel = 0x7f0a0d1a;

  public static int mod_search_omnibox_layout = 0x7f0a0d1b;

  public static int mod_sharing_fablet_container = 0x7f0a0d1c;

  public static int multiply = 0x7f0a0d8c;

  public static int mylocation_button = 0x7f0a0d94;

  public static int mylocationhud_stub = 0x7f0a0d95;

  public static int nav_description = 0x7f0a0da7;

  public static int nav_notification_icon = 0x7f0a0db0;

  public static int nav_report_incident_fab_button = 0x7f0a0db2;

  public static int nav_search_fab_button = 0x7f0a0db3;

  public static int nav_sheet = 0x7f0a0db7;

  public static int nav_sheet_content = 0x7f0a0db8;

  public static int nav_time = 0x7f0a0dba;

  public static int nav_title = 0x7f0a0dbb;

  public static int navigation_header = 0x7f0a0dc2;

  public static int navigation_menu_button = 0x7f0a0dc4;

  public static int navigation_microphone = 0x7f0a0dc5;

  public static int navigation_one_line_label = 0x7f0a0dc6;

  public static int navigation_prompt = 0x7f0a0dc7;

  public static int navigation_prompt_confirmation = 0x7f0a0dc8;

  public static int navigation_prompt_icon_and_text = 0x7f0a0dc9;

  public static int navigation_stepcuefirstline_textbox = 0x7f0a0dca;

  public static int navigation_stepcuesecondline_textbox = 0x7f0a0dcb;

  public static int navigation_time_remaining_label = 0x7f0a0dcc;

  public static int never = 0x7f0a0dd0;

  public static int next_step_instruction = 0x7f0a0dda;

  public static int next_step_instruction_container = 0x7f0a0ddb;

  public static int next_step_instruction_top_divider = 0x7f0a0ddc;

  public static int none = 0x7f0a0de5;

  public static int normal = 0x7f0a0de6;

  public static int notification_background = 0x7f0a0ded;

  public static int notification_bottom_content_line = 0x7f0a0dee;

  public static int notification_container = 0x7f0a0def;

  public static int notification_divider = 0x7f0a0df1;

  public static int notification_main_column = 0x7f0a0df3;

  public static int notification_main_column_container = 0x7f0a0df4;

  public static int notification_opt_out_dismiss = 0x7f0a0df6;

  public static int notification_opt_out_inner_container = 0x7f0a0df7;

  public static int notification_opt_out_turn_off = 0x7f0a0df8;

  /**
   * numberImg1 to numberImg3 (0x0e06 to 0x0e08) come before numberLayout (0x0e09) because 'I' <
   * 'L'. number_group (0x0e0a) follows all of them because '_' sorts after upper-case letters.
   */
  public static int numberImg1 = 0x7f0a0e06;

  public static int numberImg2 = 0x7f0a0e07;

  public static int numberImg3 = 0x7f0a0e08;

  public static int numberLayout = 0x7f0a0e09;

  public static int number_group = 0x7f0a0e0a;

  public static int off = 0x7f0a0e5c;

  public static int offering_carousel = 0x7f0a0e5d;

  public static int offering_details_photo_carousel = 0x7f0a0e5e;

  public static int offline_icon = 0x7f0a0e62;

  public static int omega_event_tracker_tag = 0x7f0a0e66;

  public static int on = 0x7f0a0e67;

  public static int on_map_directions_button = 0x7f0a0e6b;

  public static int on_map_secondary_action_button_container = 0x7f0a0e6c;

  public static int page = 0x7f0a0eaa;

  public static int pager_step_container = 0x7f0a0eb8;

  public static int parentPanel = 0x7f0a0ec0;

  public static int photos_tab_view = 0x7f0a0f47;

  public static int picker = 0x7f0a0f48;

  public static int picker_result = 0x7f0a0f49;

  public static int place_bottom_spacer = 0x7f0a0f66;

  public static int place_nested_scroll_view = 0x7f0a0f67;

  public static int place_page_view = 0x7f0a0f68;

  public static int place_web_content_webview_container = 0x7f0a0f69;

  public static int placepage_directions_button = 0x7f0a0f6f;

  public static int placesheet_personal_intelligence_ref_link = 0x7f0a0f70;

  public static int placesheet_search_box = 0x7f0a0f71;

  public static int placesheet_webview_container = 0x7f0a0f72;

  public static int preferences_detail = 0x7f0a0f89;

  public static int preferences_header = 0x7f0a0f8a;

  public static int preferences_sliding_pane_layout = 0x7f0a0f8b;

  public static int prefix_tv = 0x7f0a0f8c;

  public static int progress_bar = 0x7f0a0fae;

  public static int progress_circular = 0x7f0a0fb1;

  public static int progress_horizontal = 0x7f0a0fb3;

  public static int prompt_button_expansion_box = 0x7f0a0fbc;

  public static int prompt_button_expansion_text = 0x7f0a0fbd;

  public static int pulse_loading_animator_id = 0x7f0a0fc5;

  public static int qu_header_view = 0x7f0a0fd8;

  public static int qu_mylocation_container = 0x7f0a0fd9;

  public static int radio = 0x7f0a0fdc;

  public static int recycler_view = 0x7f0a1005;

  public static int renderable_components_applier = 0x7f0a1026;

  public static int restaurant_menu_web_view = 0x7f0a103f;

  public static int riddler_question_card_scroll_view = 0x7f0a1054;

  public static int riddler_send_feedback_fab = 0x7f0a1055;

  public static int right = 0x7f0a1056;

  public static int right_icon = 0x7f0a1060;

  public static int right_side = 0x7f0a1065;

  public static int rl_container = 0x7f0a1079;

  public static int rl_root = 0x7f0a1088;

  public static int rl_text = 0x7f0a1089;

  public static int route_view_pager = 0x7f0a10a8;

  public static int satellite = 0x7f0a10e0;

  public static int satellite_button = 0x7f0a10e1;

  public static int save_action_button = 0x7f0a10e2;

  public static int scalebar_widget = 0x7f0a10e9;

  public static int screen = 0x7f0a10f3;

  public static int scrollIndicatorDown = 0x7f0a10f7;

  public static int scrollIndicatorUp = 0x7f0a10f8;

  public static int scrollView = 0x7f0a10f9;

  public static int scroll_to_id_tag = 0x7f0a10fe;

  /**
   * The search_ names rise from search_badge at 0x1104 to search_voice_btn at 0x111c with small
   * gaps. For example, search_close_btn at 0x1109 is followed by search_edit_frame at 0x110b, and
   * search_src_text at 0x111a by search_voice_btn at 0x111c.
   */
  public static int search_badge = 0x7f0a1104;

  public static int search_bar = 0x7f0a1105;

  public static int search_button = 0x7f0a1106;

  public static int search_close_btn = 0x7f0a1109;

  public static int search_edit_frame = 0x7f0a110b;

  public static int search_go_btn = 0x7f0a110c;

  public static int search_mag_icon = 0x7f0a110f;

  public static int search_nearby_place_carousel = 0x7f0a1110;

  public static int search_omnibox_container = 0x7f0a1111;

  public static int search_omnibox_edit_text = 0x7f0a1112;

  public static int search_omnibox_live_view_entry_layout = 0x7f0a1113;

  public static int search_omnibox_loading_spinner = 0x7f0a1114;

  public static int search_omnibox_menu_button = 0x7f0a1115;

  public static int search_omnibox_one_google_account_disc = 0x7f0a1116;

  public static int search_omnibox_text_box = 0x7f0a1117;

  public static int search_omnibox_text_clear = 0x7f0a1118;

  public static int search_plate = 0x7f0a1119;

  public static int search_src_text = 0x7f0a111a;

  public static int search_voice_btn = 0x7f0a111c;

  public static int select_dialog_listview = 0x7f0a1128;

  public static int send_feedback_form = 0x7f0a1133;

  public static int set_home_button = 0x7f0a1135;

  public static int shadow = 0x7f0a113d;

  public static int shared_locations_start_share_button = 0x7f0a115c;

  public static int sheet_header = 0x7f0a115f;

  public static int sheet_menu_list = 0x7f0a1160;

  public static int shell_container = 0x7f0a1161;

  public static int shortcut = 0x7f0a1166;

  public static int showCustom = 0x7f0a1167;

  public static int showHome = 0x7f0a1168;

  public static int showTitle = 0x7f0a1169;

  public static int show_toast_long_callback_id = 0x7f0a116c;

  public static int simple_picker = 0x7f0a117d;

  public static int spacer = 0x7f0a119e;

  public static int special_effects_controller_view_tag = 0x7f0a11a0;

  public static int speed_limit = 0x7f0a11a2;

  public static int speedometer = 0x7f0a11a4;

  public static int split_action_bar = 0x7f0a11a7;

  public static int src_atop = 0x7f0a11ac;

  public static int src_in = 0x7f0a11ad;

  public static int src_over = 0x7f0a11ae;

  public static int standard = 0x7f0a11b8;

  public static int start = 0x7f0a11b9;

  public static int start_ar_walking_nav_assistive_chip = 0x7f0a11bf;

  public static int start_ar_walking_nav_assistive_chip_unavailable = 0x7f0a11c0;

  public static int start_button = 0x7f0a11c2;

  public static int start_button_directions_list = 0x7f0a11c3;

  public static int status_bar_latest_event_content = 0x7f0a11ca;

  public static int status_container = 0x7f0a11cb;

  public static int status_progress_bar = 0x7f0a11cc;

  public static int status_text = 0x7f0a11cd;

  public static int step_cue_container = 0x7f0a11e1;

  public static int step_cue_header = 0x7f0a11e2;

  public static int step_cue_header_primary_card = 0x7f0a11e3;

  public static int step_cue_icon_panel = 0x7f0a11e4;

  public static int step_cue_text = 0x7f0a11e5;

  public static int step_instruction_container = 0x7f0a11e6;

  public static int step_instruction_container_outline = 0x7f0a11e7;

  public static int step_instruction_content = 0x7f0a11e8;

  public static int submenuarrow = 0x7f0a11fe;

  public static int submit_area = 0x7f0a1200;

  public static int suffix_tv = 0x7f0a1208;

  public static int suggested_destinations_bottom_sheet = 0x7f0a120a;

  public static int suggested_destinations_scrollable_container = 0x7f0a120b;

  public static int tabMode = 0x7f0a1230;

  /**
   * The tag_ names rise from 0x1235 to 0x1245, but not contiguously. tag_compat_insets_dispatch at
   * 0x1239 is followed by tag_on_apply_window_listener at 0x123c, a step of 3.
   */
  public static int tag_accessibility_actions = 0x7f0a1235;

  public static int tag_accessibility_clickable_spans = 0x7f0a1236;

  public static int tag_accessibility_heading = 0x7f0a1237;

  public static int tag_accessibility_pane_title = 0x7f0a1238;

  public static int tag_compat_insets_dispatch = 0x7f0a1239;

  public static int tag_on_apply_window_listener = 0x7f0a123c;

  public static int tag_on_receive_content_listener = 0x7f0a123d;

  public static int tag_on_receive_content_mime_types = 0x7f0a123e;

  public static int tag_screen_reader_focusable = 0x7f0a123f;

  public static int tag_state_description = 0x7f0a1240;

  public static int tag_system_bar_state_monitor = 0x7f0a1241;

  public static int tag_transition_group = 0x7f0a1242;

  public static int tag_unhandled_key_event_manager = 0x7f0a1243;

  public static int tag_unhandled_key_listeners = 0x7f0a1244;

  public static int tag_window_insets_animation_callback = 0x7f0a1245;

  public static int taxi_trip_icon = 0x7f0a124e;

  public static int taxi_trip_no_icon = 0x7f0a124f;

  public static int taxi_trip_selection_tick = 0x7f0a1250;

  public static int terrain = 0x7f0a1257;

  public static int test_only_action_bar = 0x7f0a125c;

  public static int test_only_category = 0x7f0a125d;

  public static int test_only_open_status = 0x7f0a125e;

  public static int test_only_rating_stars = 0x7f0a125f;

  /**
   * text (0x1262), text2 (0x1263), textSpacerNoButtons (0x1268), text_checkbox_hint (0x1279) and
   * textbox (0x1288) show the full ordering. The prefix comes first, then a digit, then an
   * upper-case letter, then '_' (0x5f), then lower-case 'b' (0x62).
   */
  public static int text = 0x7f0a1262;

  public static int text2 = 0x7f0a1263;

  public static int textSpacerNoButtons = 0x7f0a1268;

  public static int textSpacerNoTitle = 0x7f0a1269;

  public static int text_checkbox_hint = 0x7f0a1279;

  public static int text_link_hint = 0x7f0a127f;

  public static int text_message = 0x7f0a1280;

  public static int text_title = 0x7f0a1284;

  public static int textbox = 0x7f0a1288;

  public static int then_instruction_secondary_card = 0x7f0a128f;

  public static int time = 0x7f0a1296;

  public static int time_picker = 0x7f0a1297;

  public static int time_picker_bottom = 0x7f0a1298;

  public static int time_picker_top = 0x7f0a1299;

  public static int timeline_mini_timeline = 0x7f0a129c;

  public static int timeline_you_are_here_now = 0x7f0a129d;

  public static int timeout_button = 0x7f0a129e;

  /**
   * title (0x12b0) and titleDividerNoCustom (0x12b1) precede title_bar (0x12b5). After title_bar,
   * title_bar2 (0x12b6) precedes title_bar_layout_above (0x12b9) because '2' compares lower than
   * '_'.
   */
  public static int title = 0x7f0a12b0;

  public static int titleDividerNoCustom = 0x7f0a12b1;

  public static int title_bar = 0x7f0a12b5;

  public static int title_bar2 = 0x7f0a12b6;

  public static int title_bar_layout_above = 0x7f0a12b9;

  public static int title_template = 0x7f0a12d2;

  public static int toolbar_view = 0x7f0a130c;

  public static int top = 0x7f0a130d;

  public static int topPanel = 0x7f0a1311;

  public static int topTv = 0x7f0a1313;

  public static int top_cue_text = 0x7f0a1318;

  public static int traffic_hub_card_container = 0x7f0a1333;

  /**
   * The 32 transit_ names, from transit_inline_payment_launch_payment_options_board_icon at 0x1378
   * to transit_ugc_report_delay_fab at 0x1397, take every value in that range. 0x1397 minus 0x1378
   * is 0x1f, or 31.
   */
  public static int transit_inline_payment_launch_payment_options_board_icon = 0x7f0a1378;

  public static int transit_inline_payment_option_agency_image = 0x7f0a1379;

  public static int transit_inline_payment_option_bottom_divider = 0x7f0a137a;

  public static int transit_inline_payment_option_cta_icon = 0x7f0a137b;

  public static int transit_inline_payment_option_cta_text = 0x7f0a137c;

  public static int transit_inline_payment_option_icon_barrier = 0x7f0a137d;

  public static int transit_inline_payment_option_info_icon = 0x7f0a137e;

  public static int transit_inline_payment_option_open_in_new_icon = 0x7f0a137f;

  public static int transit_inline_payment_option_summary_text = 0x7f0a1380;

  public static int transit_inline_payment_option_top_divider = 0x7f0a1381;

  public static int transit_line_departures_list = 0x7f0a1382;

  public static int transit_line_page_bottom_sheet = 0x7f0a1383;

  public static int transit_line_space_bottom_slider = 0x7f0a1384;

  public static int transit_line_space_heart_icon = 0x7f0a1385;

  public static int transit_line_space_title_name = 0x7f0a1386;

  public static int transit_payment_options_list = 0x7f0a1387;

  public static int transit_result_list_metro_ticket_icon = 0x7f0a1388;

  public static int transit_route_option_best_route = 0x7f0a1389;

  public static int transit_route_option_fewer_transfers = 0x7f0a138a;

  public static int transit_route_option_less_walking = 0x7f0a138b;

  public static int transit_route_option_lowest_cost = 0x7f0a138c;

  public static int transit_route_option_prefer_accessible = 0x7f0a138d;

  public static int transit_start_ar_walking_nav_assistive_chip = 0x7f0a138e;

  public static int transit_station_departures_list = 0x7f0a138f;

  public static int transit_station_favourite_action_chip = 0x7f0a1390;

  public static int transit_station_heart_icon = 0x7f0a1391;

  public static int transit_station_share_icon = 0x7f0a1392;

  public static int transit_station_title_name = 0x7f0a1393;

  public static int transit_trip_details_departure_content = 0x7f0a1394;

  public static int transit_trip_details_footer = 0x7f0a1395;

  public static int transit_ugc_report_delay_action_chip = 0x7f0a1396;

  public static int transit_ugc_report_delay_fab = 0x7f0a1397;

  public static int trip_pager_container = 0x7f0a13a1;

  public static int trip_view = 0x7f0a13a2;

  public static int trip_view_pager = 0x7f0a13a3;

  public static int tutorial_blue_dot = 0x7f0a13a5;

  /**
   * The tv_ names are sparse. tv_cancel at 0x1456 and tv_confirm at 0x1473 are 0x1d (29) apart,
   * and tv_msg at 0x1561 is followed by tv_tips_content_1_line at 0x1647.
   */
  public static int tv_cancel = 0x7f0a1456;

  public static int tv_confirm = 0x7f0a1473;

  public static int tv_confirm2 = 0x7f0a1474;

  public static int tv_content = 0x7f0a1478;

  public static int tv_dialog_confirm = 0x7f0a149f;

  public static int tv_dialog_subtitle = 0x7f0a14a1;

  public static int tv_dialog_title = 0x7f0a14a3;

  public static int tv_message = 0x7f0a1557;

  public static int tv_min_content = 0x7f0a1559;

  public static int tv_msg = 0x7f0a1561;

  /**
   * tv_tips_content_1_line, _2_line, _container and _more_line take 0x1647 to 0x164a, and tv_title
   * follows at 0x164b. Digits sort before letters, so the numbered lines come first.
   */
  public static int tv_tips_content_1_line = 0x7f0a1647;

  public static int tv_tips_content_2_line = 0x7f0a1648;

  public static int tv_tips_content_container = 0x7f0a1649;

  public static int tv_tips_content_more_line = 0x7f0a164a;

  public static int tv_title = 0x7f0a164b;

  public static int txtViewContent = 0x7f0a16d4;

  public static int txtViewOnlyContent = 0x7f0a16d5;

  public static int txtViewTitle = 0x7f0a16d6;

  /**
   * ue3_page_type and ue3_params are adjacent at 0x16e1 and 0x16e2. Their suffixes share "pa",
   * then compare 'g' < 'r'.
   */
  public static int ue3_page_type = 0x7f0a16e1;

  public static int ue3_params = 0x7f0a16e2;

  public static int unchecked = 0x7f0a16e6;

  public static int uniform = 0x7f0a16e7;

  public static int up = 0x7f0a16eb;

  public static int useLogo = 0x7f0a16fb;

  public static int view_do_not_reuse = 0x7f0a1793;

  public static int view_tree_lifecycle_owner = 0x7f0a17b1;

  public static int view_tree_saved_state_registry_owner = 0x7f0a17b3;

  public static int view_tree_view_model_store_owner = 0x7f0a17b4;

  public static int view_update_action = 0x7f0a17b5;

  public static int visible_frame = 0x7f0a17bb;

  public static int visible_removing_fragment_view_tag = 0x7f0a17bc;

  public static int watermark_image = 0x7f0a180f;

  public static int waypoint_row_grabber = 0x7f0a1810;

  public static int waypoint_row_remove_waypoint = 0x7f0a1811;

  public static int waypoint_row_waypoint_field = 0x7f0a1812;

  public static int waypoint_row_waypoint_text = 0x7f0a1813;

  public static int webview = 0x7f0a1823;

  public static int welcome_offer_captured_callback_id = 0x7f0a1825;

  /**
   * wheel_simple lies between wheel_second and wheel_third: first is 0x182a, second 0x182b, simple
   * 0x182c and third 0x182d. The names sort alphabetically, not in the order their words suggest.
   */
  public static int wheel_first = 0x7f0a182a;

  public static int wheel_second = 0x7f0a182b;

  public static int wheel_simple = 0x7f0a182c;

  public static int wheel_third = 0x7f0a182d;

  public static int wide = 0x7f0a1839;

  public static int window = 0x7f0a183a;

  public static int withText = 0x7f0a183b;

  public static int wrap_content = 0x7f0a1843;

  /**
   * Highest value in the table: 0x7f0a1852 is 2131368018 in decimal, 0x1851 (6225) above ALT. With
   * 634 fields spread over that span, most numbers between the two ends belong to no field here.
   */
  public static int yes = 0x7f0a1852;

  /**
   * Private and empty, so no code outside this class can create an instance; all access goes
   * through the static fields.
   */
  private R$id() {}
}
