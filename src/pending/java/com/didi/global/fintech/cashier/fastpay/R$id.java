/*
 * Holds integer view ids for the fast-pay screens, passed to findViewById; the fields are not
 * final, so they are not constant expressions and cannot be used as switch case labels.
 */
package com.didi.global.fintech.cashier.fastpay;

public final class R$id {
   public static int activity_fast_pay_root_view = 0x7f0a007f;
   public static int btn_confirm = 0x7f0a01a1;
   public static int cb_item_check = 0x7f0a028c;
   public static int iv_close = 0x7f0a0945;
   public static int layout_bottom_container = 0x7f0a0a78;
   public static int layout_content_container = 0x7f0a0a7e;
   public static int layout_header_container = 0x7f0a0a88;
   public static int ll_container = 0x7f0a0b43;
   public static int tv_item_title = 0x7f0a1533;
   public static int tv_title = 0x7f0a164b;

   private R$id() {
   }
}
