/*
 * Maps style names to integer identifiers as non-final public static fields, read at run time.
 */
package com.pribeno.diff_base;

public final class R$style {
  public static int PixTransferSearchTextStyle = 2132017668;

  public static int Theme_AppCompat_Light_NoActionBar_Didi_Activity_99_Driver = 2132017993;

  /**
   * This entry shares its prefix with the one above and adds only a suffix.
   */
  public static int Theme_AppCompat_Light_NoActionBar_Didi_Activity_99_Driver_Transparent = 2132017994;

  public static int Theme_TheOnePay = 2132018093;

  private R$style() {
  }
}
