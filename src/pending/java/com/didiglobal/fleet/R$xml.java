/*
 * Holds the integer identifiers network_security_config and provider_paths; outside instantiation
 * is blocked.
 */
package com.didiglobal.fleet;

public final class R$xml {
  public static int network_security_config = 2132213766;

  public static int provider_paths = 2132213769;

  private R$xml() {
  }
}
