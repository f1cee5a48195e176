/*
 * Integer identifiers for style resources, including the Flutter theme and its translucent
 * variant; the class cannot be instantiated.
 */
package com.didi.flutter.nacho;

public final class R$style {
  public static int BlurDialogFragment_Default_Animation  = 2132017470;
  public static int MyTablayoutstyle  = 2132017642;
  public static int NachoFlutterTheme  = 2132017643;
  public static int NachoFlutterTranslucentTheme  = 2132017644;
  private R$style() {
  }
}
