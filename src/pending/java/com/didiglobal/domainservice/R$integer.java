/*
 * Holds 15 non-final int ids in the 0x7f0b block, 0x7f0b0000 through 0x7f0b0066, in ASCII name
 * order with gaps between values.
 */
package com.didiglobal.domainservice;

public final class R$integer {
  public static int abc_config_activityDefaultDur = 0x7f0b0000;

  public static int abc_config_activityShortDur = 0x7f0b0001;

  public static int cancel_button_image_alpha = 0x7f0b000c;

  public static int config_tooltipAnimTime = 0x7f0b000f;

  /**
   * Holds an id, not a version number; the number itself comes from a resource lookup such as
   * Resources.getInteger(R$integer.google_play_services_version), and the same holds for the size
   * and duration names.
   */
  public static int google_play_services_version = 0x7f0b0019;

  public static int one_login_integer_anim_left_slide_out_duration = 0x7f0b0057;

  public static int one_login_integer_anim_right_slide_in_duration = 0x7f0b0058;

  public static int one_login_integer_edit_max_size = 0x7f0b0059;

  public static int one_login_integer_email_edit_max_size = 0x7f0b005a;

  public static int one_login_integer_id_edit_max = 0x7f0b005b;

  public static int status_bar_notification_info_maxnum = 0x7f0b0062;

  public static int tips_anim_in_duration_1 = 0x7f0b0063;

  public static int tips_anim_in_duration_2 = 0x7f0b0064;

  public static int tips_anim_out_duration_1 = 0x7f0b0065;

  public static int tips_anim_out_duration_2 = 0x7f0b0066;

  private R$integer() {}
}
