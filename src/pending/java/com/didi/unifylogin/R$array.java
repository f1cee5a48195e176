/*
 * Maps two array resource names to consecutive integer identifiers, 2130903046 and 2130903047.
 */
package com.didi.unifylogin;

public final class R$array {
  public static int auth_package_name = 2130903046;
  
  public static int auth_signature = 2130903047;
  
  private R$array() {}
}
