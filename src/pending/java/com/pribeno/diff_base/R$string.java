/*
 * Maps string names to integer identifiers through public static int fields. Because they are not
 * final, these values are read at run time rather than inlined.
 */
package com.pribeno.diff_base;

public final class R$string {
  /**
   * The name suffixes are used exactly as they stand; callers must spell them the same way.
   */
  public static int CS_payment_99pay_will_UuPo = 2131951660;

  public static int CS_payment_Access_to_PWhJ = 2131951661;

  public static int CS_payment_Go_on_jlHt = 2131951662;

  public static int GRider_optimization_Shortfall_ajoF = 2131953214;

  public static int app_name = 2131953731;

  public static int common_titlebar_id = 2131953955;

  public static int cs_utilities_entrance_guide_content = 2131954032;

  private R$string() {
  }
}
