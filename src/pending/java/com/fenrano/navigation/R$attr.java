/*
 * Attribute resource IDs; the same four values make up the HzProgressView styleable array.
 */
package com.fenrano.navigation;

public final class R$attr {
  public static int bgColor = 2130968702;

  public static int cornerRadius = 2130969022;

  public static int maxProgress = 2130969827;

  public static int progressColor = 2130970139;

  private R$attr() {}
}
