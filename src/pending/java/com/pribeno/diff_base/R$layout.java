/*
 * Maps layout names to integer identifiers as two non-final public static fields.
 */
package com.pribeno.diff_base;

public final class R$layout {
  public static int contacts_permission_request_notice = 2131558632;

  public static int w_common_toast_new = 2131559952;

  private R$layout() {
  }
}
