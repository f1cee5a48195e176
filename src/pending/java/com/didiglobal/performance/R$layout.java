/*
 * Holds the integer identifiers of layout resources, one public static field per layout name, so
 * code can hand R$layout.name to Android calls that take a layout by ID. The class keeps no other
 * state, has no methods, and cannot be instantiated.
 */
package com.didiglobal.performance;

/**
 * The fields are static but not final, so they are not compile-time constants: each use reads the
 * field at run time rather than having the number inlined, and none of them can be used as a
 * switch case label.
 */
public final class R$layout {
  /**
   * Every ID here shares the upper half 0x7f0d, and the values rise in the alphabetical order of
   * the names, but the lower halves skip ranges (0x0028 for abc_tooltip, then 0x0109 for
   * custom_dialog), so one ID can never be worked out by adding an offset to another.
   */
  public static int abc_action_bar_title_item = 0x7f0d000d;
  public static int abc_action_bar_up_container = 0x7f0d000e;
  public static int abc_action_menu_item_layout = 0x7f0d000f;
  public static int abc_action_menu_layout = 0x7f0d0010;
  public static int abc_action_mode_bar = 0x7f0d0011;
  public static int abc_action_mode_close_item_material = 0x7f0d0012;
  public static int abc_activity_chooser_view = 0x7f0d0013;
  public static int abc_activity_chooser_view_list_item = 0x7f0d0014;
  public static int abc_alert_dialog_button_bar_material = 0x7f0d0015;
  public static int abc_alert_dialog_material = 0x7f0d0016;
  public static int abc_alert_dialog_title_material = 0x7f0d0017;
  public static int abc_cascading_menu_item_layout = 0x7f0d0018;
  public static int abc_dialog_title_material = 0x7f0d0019;
  public static int abc_expanded_menu_layout = 0x7f0d001a;
  public static int abc_list_menu_item_checkbox = 0x7f0d001b;
  public static int abc_list_menu_item_icon = 0x7f0d001c;
  public static int abc_list_menu_item_layout = 0x7f0d001d;
  public static int abc_list_menu_item_radio = 0x7f0d001e;
  public static int abc_popup_menu_header_item_layout = 0x7f0d001f;
  public static int abc_popup_menu_item_layout = 0x7f0d0020;
  public static int abc_screen_content_include = 0x7f0d0021;
  public static int abc_screen_simple = 0x7f0d0022;
  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0023;
  public static int abc_screen_toolbar = 0x7f0d0024;
  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0025;
  public static int abc_search_view = 0x7f0d0026;
  public static int abc_select_dialog_material = 0x7f0d0027;
  public static int abc_tooltip = 0x7f0d0028;
  public static int custom_dialog = 0x7f0d0109;
  public static int notification_action = 0x7f0d0440;
  public static int notification_action_tombstone = 0x7f0d0441;
  public static int notification_media_action = 0x7f0d0442;
  public static int notification_media_cancel_action = 0x7f0d0443;
  public static int notification_template_big_media = 0x7f0d0444;
  public static int notification_template_big_media_custom = 0x7f0d0445;
  public static int notification_template_big_media_narrow = 0x7f0d0446;
  public static int notification_template_big_media_narrow_custom = 0x7f0d0447;
  public static int notification_template_custom_big = 0x7f0d0448;
  public static int notification_template_icon_group = 0x7f0d0449;
  public static int notification_template_lines_media = 0x7f0d044a;
  public static int notification_template_media = 0x7f0d044b;
  public static int notification_template_media_custom = 0x7f0d044c;
  public static int notification_template_part_chronometer = 0x7f0d044d;
  public static int notification_template_part_time = 0x7f0d044e;
  public static int select_dialog_item_material = 0x7f0d053e;
  public static int select_dialog_multichoice_material = 0x7f0d053f;
  public static int select_dialog_singlechoice_material = 0x7f0d0540;
  public static int support_simple_spinner_dropdown_item = 0x7f0d0557;

  /**
   * With the only constructor private, no instance can be made and callers reach the IDs through
   * the static fields alone.
   */
  private R$layout() {}
}
