/*
 * Holds view ids for the shared cashier widgets, grouped by name prefix such as drawer_, loading
 * view, sign_net_err_ and text_; a view is found by passing one of these ints to findViewById on
 * the inflated layout.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$id {
   /**
    * Values share the 0x7f0a prefix with the fast-pay R$id class but none are equal, for example
    * btn_layout is 0x7f0a01bb while the fast-pay btn_confirm is 0x7f0a01a1, so an id from either
    * class picks out one view name.
    */
   public static int btn_layout = 0x7f0a01bb;
   public static int button_top_bottom_1 = 0x7f0a022a;
   public static int button_top_bottom_2 = 0x7f0a022b;
   public static int cashier_3ds_loading_view_iv_loading = 0x7f0a027f;
   public static int cashier_3ds_loading_view_sub_title = 0x7f0a0280;
   public static int cashier_3ds_loading_view_title = 0x7f0a0281;
   public static int drawer_btn_cancel = 0x7f0a04ad;
   public static int drawer_btn_horizontal = 0x7f0a04ae;
   public static int drawer_btn_ok = 0x7f0a04af;
   public static int drawer_btn_v1 = 0x7f0a04b0;
   public static int drawer_btn_v2 = 0x7f0a04b1;
   public static int drawer_btn_vertical = 0x7f0a04b2;
   public static int drawer_close_img = 0x7f0a04b4;
   public static int drawer_outer_layout = 0x7f0a04bc;
   public static int drawer_status_iv = 0x7f0a04bd;
   public static int drawer_sub_title = 0x7f0a04be;
   public static int drawer_title = 0x7f0a04bf;
   public static int drawer_title_ll = 0x7f0a04c0;
   public static int merchant_sdk_loading_view_iv_loading = 0x7f0a0cf9;
   public static int merchant_sdk_loading_view_iv_title = 0x7f0a0cfa;
   public static int sign_net_err_btn_retry = 0x7f0a1178;
   public static int sign_net_err_iv = 0x7f0a1179;
   public static int sign_net_err_tv_content = 0x7f0a117a;
   public static int sign_net_err_tv_title = 0x7f0a117b;
   public static int text_message = 0x7f0a1280;
   public static int text_title = 0x7f0a1284;

   private R$id() {
   }
}
