/*
 * Holds integer identifiers for two style resources, both named as themes.
 */
package com.didiglobal.ui;

public final class R$style {
   public static int PrivacyTheme = 2132017716;
   public static int Theme_DriverDarkTheme = 2132018010;

   private R$style() {
   }
}
