/*
 * Maps dimension names to integer identifiers as public static fields. They are not final and can
 * change at run time, so readers should fetch them rather than cache them.
 */
package com.pribeno.diff_base;

public final class R$dimen {
  public static int diff_wallet_register_pix_by_phone_area_code = 2131165524;

  public static int pix_allow_contacts_access_btn_size = 2131166859;

  public static int pix_btn_text_size = 2131166860;

  public static int pix_home_manager_key_title = 2131166861;

  public static int pix_transfer_search_icon_size = 2131166862;

  public static int pix_transfer_search_padding = 2131166863;

  public static int pix_transfer_search_text_padding = 2131166864;

  public static int pix_transfer_search_text_size = 2131166865;

  /**
   * The private constructor stops instantiation.
   */
  private R$dimen() {
  }
}
