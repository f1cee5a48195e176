/*
 * Style resource IDs for the bottom dialog theme and the bottom dialog animation style.
 */
package com.fenrano.navigation;

public final class R$style {
  public static int DriverMap_BottomDialog = 2132017515;

  public static int DriverMap_DialogAnimBottom = 2132017516;

  private R$style() {}
}
