/*
 * Maps string resource names to the integer IDs that Android string lookups take, with one static
 * field per name, no methods and no instances.
 */
package com.didiglobal.performance;

/**
 * As in the layout class, the fields are non-final, so uses read them at run time and cannot serve
 * as switch case labels.
 */
public final class R$string {
  /**
   * All IDs share the upper half 0x7f13 and climb in name order, but with gaps (0x081e for
   * abc_toolbar_collapse_description, then 0x0843 for app_name), so neighbouring names need not
   * have neighbouring IDs.
   */
  public static int abc_action_bar_home_description = 0x7f130804;
  public static int abc_action_bar_up_description = 0x7f130805;
  public static int abc_action_menu_overflow_description = 0x7f130806;
  public static int abc_action_mode_done = 0x7f130807;
  public static int abc_activity_chooser_view_see_all = 0x7f130808;
  public static int abc_activitychooserview_choose_application = 0x7f130809;
  public static int abc_capital_off = 0x7f13080a;
  public static int abc_capital_on = 0x7f13080b;
  public static int abc_menu_alt_shortcut_label = 0x7f13080c;
  public static int abc_menu_ctrl_shortcut_label = 0x7f13080d;
  public static int abc_menu_delete_shortcut_label = 0x7f13080e;
  public static int abc_menu_enter_shortcut_label = 0x7f13080f;
  public static int abc_menu_function_shortcut_label = 0x7f130810;
  public static int abc_menu_meta_shortcut_label = 0x7f130811;
  public static int abc_menu_shift_shortcut_label = 0x7f130812;
  public static int abc_menu_space_shortcut_label = 0x7f130813;
  public static int abc_menu_sym_shortcut_label = 0x7f130814;
  public static int abc_prepend_shortcut_label = 0x7f130815;
  public static int abc_search_hint = 0x7f130816;
  public static int abc_searchview_description_clear = 0x7f130817;
  public static int abc_searchview_description_query = 0x7f130818;
  public static int abc_searchview_description_search = 0x7f130819;
  public static int abc_searchview_description_submit = 0x7f13081a;
  public static int abc_searchview_description_voice = 0x7f13081b;
  public static int abc_shareactionprovider_share_with = 0x7f13081c;
  public static int abc_shareactionprovider_share_with_application = 0x7f13081d;
  public static int abc_toolbar_collapse_description = 0x7f13081e;
  public static int app_name = 0x7f130843;
  public static int search_menu_title = 0x7f1314ab;
  public static int status_bar_notification_info_overflow = 0x7f131559;

  private R$string() {}
}
