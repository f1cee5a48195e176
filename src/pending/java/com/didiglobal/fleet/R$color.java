/*
 * Maps color names to integer identifiers held in public static int fields, and each name has its
 * own distinct value. The fields are not final, so Java reads them at runtime instead of inlining
 * them, and they cannot be used as switch case labels.
 */
package com.didiglobal.fleet;

public final class R$color {
  public static int colorAccent = 2131099813;

  public static int colorPrimary = 2131099815;

  public static int colorPrimaryDark = 2131099816;

  public static int color_setting_item_bg_normal = 2131099906;

  public static int color_setting_item_bg_pressed = 2131099907;

  public static int color_setting_item_txt = 2131099908;

  public static int custom_orange_btn_bg_disable = 2131100000;

  public static int custom_orange_btn_bg_normal = 2131100001;

  public static int custom_orange_btn_bg_pressed = 2131100002;

  public static int custom_orange_btn_boarder_disable = 2131100003;

  public static int custom_orange_btn_boarder_normal = 2131100004;

  public static int custom_orange_btn_boarder_pressed = 2131100005;

  public static int custom_orange_btn_text_disable = 2131100007;

  public static int custom_orange_btn_text_normal = 2131100008;

  public static int custom_orange_btn_text_pressed = 2131100009;

  public static int ic_launcher_app_background = 2131100652;

  private R$color() {
  }
}
