/*
 * Pairs the HzProgressView attribute array with the position of each attribute in it.
 */
package com.fenrano.navigation;

public final class R$styleable {
  public static int[] HzProgressView = {
    2130968702, 2130969022, 2130969827, 2130970139
  };

  /**
   * These are indexes into HzProgressView, so index 2 gives 2130969827, which equals
   * R$attr.maxProgress.
   */
  public static int HzProgressView_bgColor = 0;

  public static int HzProgressView_cornerRadius = 1;

  public static int HzProgressView_maxProgress = 2;

  public static int HzProgressView_progressColor = 3;

  private R$styleable() {}
}
