/*
 * Holds the integer identifier picture_chooser_with_cancel; the private constructor blocks outside
 * instantiation.
 */
package com.didiglobal.fleet;

public final class R$array {
  public static int picture_chooser_with_cancel = 2130903076;

  private R$array() {
  }
}
