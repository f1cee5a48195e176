/*
 * Holds the integer identifier wallet_fragment_container; the private constructor blocks outside
 * instantiation.
 */
package com.didiglobal.fintech.wallet_core;

public final class R$layout {
  public static int wallet_fragment_container = 2131559975;

  private R$layout() {
  }
}
