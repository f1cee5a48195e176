/*
 * Gives theme attribute names integer identifiers through public static fields, read by name with
 * no methods or state around them.
 */
package com.pribeno.diff_base;

public final class R$attr {
  public static int common_bottom_confirm_btn_bg = 2130968987;

  public static int common_title_font_color = 2130968989;

  public static int contact_permission_request_notice = 2130968997;

  /**
   * The private constructor prevents instances, so callers only read the static fields.
   */
  private R$attr() {
  }
}
