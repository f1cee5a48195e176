/*
 * Maps view names to integer identifiers in public static, non-final int fields, each with a
 * distinct value. Values are not contiguous; for example, driver_dialog_content_title and
 * driver_dialog_ext are not adjacent numbers. Code must therefore look each id up by its field,
 * never compute one id from another by an offset. Since the fields are not final, they are read at
 * runtime and cannot be switch case labels.
 */
package com.didiglobal.fleet;

public final class R$id {
  public static int activity_fusion_image_error = 2131361920;

  public static int activity_fusion_web_titlebar = 2131361921;

  public static int activity_fusion_webview = 2131361922;

  public static int activity_setting_titlebar = 2131361924;

  public static int activity_start_logo = 2131361926;

  public static int button_error_reload = 2131362330;

  public static int cancel_btn = 2131362394;

  public static int close_btn = 2131362565;

  public static int driver_dialog_bottom = 2131363012;

  public static int driver_dialog_content = 2131363013;

  public static int driver_dialog_content_line = 2131363014;

  public static int driver_dialog_content_title = 2131363015;

  public static int driver_dialog_ext = 2131363020;

  public static int driver_dialog_icon = 2131363021;

  public static int driver_dialog_title_line = 2131363022;

  public static int driver_dialog_title_txt = 2131363023;

  /**
   * The name fragment_viewPaper is used exactly as spelled, so lookups must match it character for
   * character.
   */
  public static int fragment_viewPaper = 2131363354;

  public static int guide_attache_close = 2131363656;

  public static int guide_attache_msg = 2131363657;

  public static int iconTitleLayout = 2131363739;

  public static int iconTitlebg = 2131363740;

  public static int icon_network_error = 2131363747;

  public static int imgTitleBg = 2131363967;

  public static int item_btn_sep = 2131364043;

  public static int item_main_tab_image_icon = 2131364051;

  public static int item_main_tab_text = 2131364052;

  public static int ivIcon = 2131364089;

  public static int ivIconTitle = 2131364090;

  public static int layout_content = 2131364477;

  public static int layout_title = 2131364508;

  /**
   * layout_top_back, layout_top_middle and layout_top_right are three separate ids, not one id
   * with positions.
   */
  public static int layout_top_back = 2131364511;

  public static int layout_top_middle = 2131364512;

  public static int layout_top_right = 2131364513;

  public static int ll_log_out = 2131364717;

  public static int loading_frame = 2131364814;

  public static int loading_text = 2131364817;

  public static int login_modified_password = 2131364847;

  public static int login_modified_phone_numb = 2131364848;

  public static int login_phone_numb = 2131364849;

  public static int main_activity_container = 2131364881;

  public static int main_activity_tab = 2131364882;

  public static int main_layout = 2131364887;

  public static int main_page_tab_container = 2131364889;

  /**
   * msg_center_entrance_icon, msg_center_entrance_layout and msg_unread_red_dot_icon each have a
   * _top twin with its own value, so the plain and _top views are found separately.
   */
  public static int msg_center_entrance_icon = 2131365225;

  public static int msg_center_entrance_icon_top = 2131365226;

  public static int msg_center_entrance_layout = 2131365227;

  public static int msg_center_entrance_layout_top = 2131365228;

  public static int msg_layout = 2131365230;

  public static int msg_unread_red_dot_icon = 2131365232;

  public static int msg_unread_red_dot_icon_top = 2131365233;

  public static int privacy_item_layout = 2131365788;

  public static int root_layout = 2131366049;

  public static int setting_item_list = 2131366200;

  public static int settings_item_text = 2131366202;

  public static int submit_btn = 2131366401;

  public static int tabTips_arrow = 2131366449;

  public static int tab_tips_panel = 2131366451;

  public static int text = 2131366498;

  public static int title_bar_name = 2131366586;

  public static int title_line = 2131366601;

  public static int title_tv = 2131366614;

  public static int titlebar_left_back = 2131366619;

  public static int titlebar_right_btn = 2131366621;

  public static int tvMsg = 2131366865;

  public static int tv_desp = 2131367070;

  public static int tv_network_error_msg = 2131367273;

  public static int version_txt = 2131367803;

  public static int voice_tool_line = 2131367872;

  private R$id() {
  }
}
