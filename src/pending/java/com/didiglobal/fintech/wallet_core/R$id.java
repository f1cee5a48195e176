/*
 * Holds the integer identifier fl_container; the private constructor blocks outside instantiation.
 */
package com.didiglobal.fintech.wallet_core;

public final class R$id {
  public static int fl_container = 2131363290;

  private R$id() {
  }
}
