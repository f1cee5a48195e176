/*
 * Holds the integer ID of the remote_config_defaults XML resource.
 */
package com.didiglobal.performance;

public final class R$xml {
  public static int remote_config_defaults = 0x7f17000a;

  private R$xml() {}
}
