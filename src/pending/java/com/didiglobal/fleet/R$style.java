/*
 * Holds the integer identifiers AppTheme_Launcher and Dialog; outside instantiation is blocked.
 */
package com.didiglobal.fleet;

public final class R$style {
  public static int AppTheme_Launcher = 2132017191;

  public static int Dialog = 2132017507;

  private R$style() {
  }
}
