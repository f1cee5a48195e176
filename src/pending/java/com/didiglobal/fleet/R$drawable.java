/*
 * Maps drawable names to integer identifiers stored in public static, non-final int fields, which
 * other code reads by name. Because the fields are not final, their values are fetched at runtime
 * and can be reassigned, so a number copied into another constant would not follow a change. Every
 * field holds a distinct value, and the private constructor stops outside instantiation.
 * ic_launcher_app_background is not declared here; it lives in R$color.
 */
package com.didiglobal.fleet;

public final class R$drawable {
  public static int bg_driver_info_item_selector = 2131230995;

  public static int bg_main_tab_container_v2 = 2131231010;

  public static int bg_main_tab_shadow = 2131231011;

  public static int bg_main_tab_shadow_v2 = 2131231012;

  public static int bg_main_tab_v2 = 2131231013;

  public static int bg_network_error_button = 2131231015;

  public static int bg_start = 2131231042;

  /**
   * The driver_sdk_dialog_button names cover ok, cancel and plain buttons in normal, press and
   * selector forms. Cancel has no normal field, so a lookup by that name has nothing to resolve
   * to.
   */
  public static int driver_dialog_icon_check_box_normal = 2131231601;

  public static int driver_sdk_dialog_bg = 2131231622;

  public static int driver_sdk_dialog_button_cancel_press = 2131231624;

  public static int driver_sdk_dialog_button_cancel_selector = 2131231625;

  public static int driver_sdk_dialog_button_normal = 2131231626;

  public static int driver_sdk_dialog_button_ok_normal = 2131231627;

  public static int driver_sdk_dialog_button_ok_press = 2131231628;

  public static int driver_sdk_dialog_button_ok_selector = 2131231629;

  public static int driver_sdk_dialog_button_press = 2131231630;

  public static int driver_sdk_icon_bg = 2131231633;

  public static int driver_sdk_icon_down = 2131231634;

  public static int driver_sdk_icon_info = 2131231635;

  public static int driver_sdk_icon_loading = 2131231638;

  public static int driver_sdk_icon_ok = 2131231640;

  public static int driver_sdk_progress_bar = 2131231658;

  public static int fleet_home_msg_center_entrance = 2131231686;

  public static int fleet_home_msg_center_entrance_top = 2131231687;

  public static int fleet_home_msg_center_entrance_v1 = 2131231688;

  public static int ic_launcher_app = 2131232333;

  public static int ic_launcher_app_foreground = 2131232334;

  public static int ic_launcher_background = 2131232335;

  public static int ic_launcher_foreground = 2131232336;

  public static int ic_launcher_round = 2131232337;

  /**
   * The icon_car, icon_driver and icon_me families each split into plain, _p, _v2, _p_v2,
   * _selector and _selector_v2 names. Each variant is its own field with its own value, so code
   * must name the exact variant it wants.
   */
  public static int icon_car = 2131232581;

  public static int icon_car_p = 2131232582;

  public static int icon_car_p_v2 = 2131232583;

  public static int icon_car_selector = 2131232584;

  public static int icon_car_selector_v2 = 2131232585;

  public static int icon_car_v2 = 2131232586;

  public static int icon_driver = 2131232617;

  public static int icon_driver_p = 2131232618;

  public static int icon_driver_p_v2 = 2131232619;

  public static int icon_driver_selector = 2131232620;

  public static int icon_driver_selector_v2 = 2131232621;

  public static int icon_driver_v2 = 2131232622;

  /**
   * icon_home has plain, _p and _selector forms but no _v2 forms. icon_income, below, exists only
   * in _v2 forms.
   */
  public static int icon_home = 2131232633;

  public static int icon_home_p = 2131232634;

  public static int icon_home_selector = 2131232636;

  public static int icon_income_p_v2 = 2131232637;

  public static int icon_income_selector_v2 = 2131232638;

  public static int icon_income_v2 = 2131232639;

  public static int icon_me = 2131232643;

  public static int icon_me_p = 2131232644;

  public static int icon_me_p_v2 = 2131232645;

  public static int icon_me_selector = 2131232646;

  public static int icon_me_selector_v2 = 2131232647;

  public static int icon_me_v2 = 2131232648;

  public static int icon_start_logo = 2131232674;

  public static int icon_title_back_normal = 2131232678;

  public static int icon_title_back_pressed = 2131232679;

  public static int icon_title_back_selector = 2131232680;

  public static int latin_icon_close_img = 2131233049;

  public static int main_tab_text_selector = 2131233171;

  public static int msg_unread_red_dot = 2131233917;

  public static int network_error_icon = 2131233949;

  public static int next_arrow = 2131233966;

  /**
   * The shape_bg_custom_orange_btn fields differ only by suffix. Stroke variants exist for disable
   * and normal but not for pressed.
   */
  public static int shape_bg_custom_orange_btn_disable = 2131234632;

  public static int shape_bg_custom_orange_btn_normal = 2131234633;

  public static int shape_bg_custom_orange_btn_pressed = 2131234634;

  public static int shape_bg_custom_orange_btn_stroke_disable = 2131234635;

  public static int shape_bg_custom_orange_btn_stroke_normal = 2131234636;

  public static int splash_page_app_bg = 2131234786;

  public static int splash_page_app_logo = 2131234787;

  public static int splash_page_bg = 2131234788;

  public static int tab_tips_background = 2131234812;

  public static int title_bar_btn_selector = 2131234823;

  public static int triangle_arrow = 2131235009;

  public static int webview_shape_rounded_bg_selector = 2131235377;

  public static int webview_title_bar_more = 2131235380;

  private R$drawable() {
  }
}
