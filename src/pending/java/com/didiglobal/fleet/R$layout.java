/*
 * Maps layout names to integer identifiers in public static, non-final int fields, each with a
 * distinct value and read at runtime. Names that differ only by a suffix, such as activity_main
 * and activity_main_v2, or item_main_tab and item_main_tab_v2, are separate layouts with separate
 * identifiers.
 */
package com.didiglobal.fleet;

public final class R$layout {
  public static int activity_account_security = 2131558445;

  public static int activity_fusion_web = 2131558477;

  public static int activity_main = 2131558500;

  public static int activity_main_v2 = 2131558501;

  public static int activity_settings_about = 2131558527;

  public static int activity_settings_layout = 2131558528;

  public static int activity_start = 2131558532;

  public static int driver_sdk_didi_dialog = 2131558741;

  public static int driver_sdk_didi_driver_dialog_layout = 2131558742;

  public static int driver_sdk_didi_ex_dialog_layout = 2131558743;

  public static int driver_sdk_didi_ex_progress_dialog_layout = 2131558744;

  public static int fragment_main_web_fragment = 2131558788;

  public static int fragment_webview = 2131558828;

  public static int item_main_tab = 2131559139;

  public static int item_main_tab_v2 = 2131559140;

  public static int layout_web_network_error = 2131559229;

  public static int main_tab_layout = 2131559320;

  public static int msg_center_entrance_layout = 2131559426;

  public static int msg_center_entrance_layout_v2 = 2131559427;

  public static int settings_item_layout = 2131559745;

  public static int tabtips_layout = 2131559768;

  public static int titlebar = 2131559795;

  /**
   * The titlebar_default layouts come in left, middle and right forms. The titlebar_webactivity
   * layouts have only left and right.
   */
  public static int titlebar_default_left = 2131559796;

  public static int titlebar_default_middle = 2131559797;

  public static int titlebar_default_right = 2131559798;

  public static int titlebar_webactivity_left = 2131559799;

  public static int titlebar_webactivity_right = 2131559800;

  private R$layout() {
  }
}
