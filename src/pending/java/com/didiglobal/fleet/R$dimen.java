/*
 * Maps dimension names to integer identifiers in public static, non-final fields. Callers should
 * read each field by name rather than copy its number, since the field can be reassigned.
 */
package com.didiglobal.fleet;

public final class R$dimen {
  public static int custom_btn_corner_radius = 2131165449;

  public static int custom_btn_height = 2131165450;

  public static int custom_btn_stroke_width = 2131165451;

  public static int custom_btn_text_size = 2131165452;

  public static int driver_sdk_dialog_button_height = 2131165579;

  public static int driver_sdk_dialog_margin_horizontal = 2131165580;

  public static int driver_sdk_dialog_margin_vertical = 2131165581;

  public static int driver_sdk_dialog_radius_4 = 2131165582;

  public static int driver_sdk_dialog_text_padding_left = 2131165583;

  public static int driver_sdk_dialog_text_size = 2131165584;

  private R$dimen() {
  }
}
