/*
 * Maps string names to integer identifiers in public static, non-final int fields, each with a
 * distinct value and read at runtime. The private constructor blocks outside instantiation.
 */
package com.didiglobal.fleet;

public final class R$string {
  /**
   * Each Fleet_ name ends in a short mixed-case suffix that is part of the field name. A lookup
   * must use the full name, suffix included.
   */
  public static int Fleet_Mgt_Loading_exception_Dvxl = 2131952380;

  public static int Fleet_Mgt_Refresh_OWUG = 2131952381;

  public static int Fleet_SDK_Close_the_kBZk = 2131952382;

  public static int Fleet_SDK_Currently_recording_hfJJ = 2131952383;

  public static int Fleet_SDK_Currently_the_Bazr = 2131952384;

  public static int Fleet_SDK_Since_you_NdTf = 2131952385;

  public static int Fleet_start__yhqx = 2131952393;

  public static int app_name = 2131953731;

  public static int cancel = 2131953847;

  public static int choose_picture = 2131953898;

  public static int confirm = 2131953958;

  public static int copyright = 2131953979;

  public static int facebook_app_id = 2131954458;

  public static int fleet_app_name = 2131954487;

  /**
   * logout_tip_cancel and logout_tip_confirm are separate from the plain cancel and confirm fields
   * above and have their own values.
   */
  public static int logout_tip_cancel = 2131955196;

  public static int logout_tip_confirm = 2131955197;

  public static int main_tab_car = 2131955248;

  public static int main_tab_driver = 2131955249;

  public static int main_tab_home = 2131955250;

  public static int main_tab_mine = 2131955251;

  public static int navigation_not_found = 2131955538;

  public static int network_err = 2131955541;

  public static int permission_denied = 2131956625;

  public static int title_back_txt = 2131957165;

  public static int title_close_txt = 2131957167;

  public static int webview_net_error = 2131957497;

  private R$string() {
  }
}
