/*
 * Holds the integer identifier WalletFlutterFragmentActivityStyle; the private constructor blocks
 * outside instantiation.
 */
package com.didiglobal.fintech.wallet_core;

public final class R$style {
  public static int WalletFlutterFragmentActivityStyle = 2132018216;

  private R$style() {
  }
}
