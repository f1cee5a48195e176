/*
 * Maps view names to integer identifiers as mutable public static fields, each one distinct from
 * the rest.
 */
package com.pribeno.diff_base;

public final class R$id {
  public static int contacts_permission_req_btn_tv = 2131362670;

  public static int contacts_permission_req_notice_desc = 2131362671;

  public static int contacts_permission_req_notice_title = 2131362672;

  public static int page_titlebar = 2131365559;

  public static int permission_request_icon = 2131365686;

  public static int toast_icon_iv = 2131366629;

  public static int toast_msg_tv = 2131366632;

  /**
   * Private so that the class stays a plain holder of static values.
   */
  private R$id() {
  }
}
