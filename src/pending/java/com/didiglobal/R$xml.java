/*
 * Holds the integer resource ID of the XML network security configuration.
 */
package com.didiglobal;

public final class R$xml {
  public static int network_security_config = 2132213766;

  private R$xml() {
  }
}
