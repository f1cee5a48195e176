/*
 * Holds two boolean resource ids as static, non-final int fields in a class that cannot be
 * instantiated.
 */
package com.didiglobal.privacysdk;

public final class R$bool {

  private R$bool() {}
  public static int abc_action_bar_embed_tabs = 2131034112;
  public static int abc_config_actionMenuItemAllCaps = 2131034113;
}
