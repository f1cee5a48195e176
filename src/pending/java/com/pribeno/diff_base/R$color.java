/*
 * Maps color names to integer identifiers through public static int fields that callers read by
 * name. The fields are not final, so they are not compile-time constants. Each read goes through
 * the field rather than being copied into the caller, and any code that can reach the class could
 * reassign a value. The class holds no methods or shared state beyond these values, so no call
 * order applies.
 */
package com.pribeno.diff_base;

public final class R$color {
  /**
   * Every value here differs from the others, so one color cannot be mistaken for another by
   * identifier. The numbers themselves carry nothing to read beyond that.
   */
  public static int black = 2131099706;

  public static int diff_wallet_phone_count_down_color = 2131100156;

  public static int fintech_theme_color = 2131100254;

  public static int gift_center_dashed_line_color = 2131100283;

  public static int go_color_background_brand = 2131100322;

  public static int go_color_background_brand_active = 2131100323;

  public static int go_color_background_brand_light = 2131100324;

  public static int go_color_content_brand = 2131100418;

  public static int pix_page_light_shade_bg = 2131101863;

  public static int purple_200 = 2131101880;

  public static int purple_500 = 2131101881;

  public static int purple_700 = 2131101882;

  public static int teal_200 = 2131101984;

  public static int teal_700 = 2131101985;

  public static int wallet_desc_text_color = 2131102177;

  public static int wallet_pix_allow_contacts_sub_title_color = 2131102201;

  public static int wallet_pix_key_default_color = 2131102202;

  public static int wallet_pix_key_detail_default_key_color = 2131102203;

  public static int wallet_pix_key_set_default_color = 2131102204;

  public static int wallet_pix_migrate_btn_color = 2131102205;

  public static int wallet_pix_receive_code_text_color = 2131102206;

  public static int wallet_pix_transfer_amount_error_color = 2131102207;

  public static int wallet_theme_color = 2131102210;

  public static int wallet_title_text_color = 2131102211;

  public static int white = 2131102213;

  /**
   * With the constructor private, the class is never instantiated and serves only as a holder of
   * static fields.
   */
  private R$color() {
  }
}
