/*
 * Lists theme attribute ids for the shared cashier UI. An attribute is read through the current
 * theme, so one id can yield a different color or selector under each theme.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$attr {
   /**
    * The four dotDashLine ids reappear, in the same order, as the elements of the
    * CashierDotDashedLineView array in R$styleable; 0x7f040234 here equals 2130969140, that
    * array's first element.
    */
   public static int dotDashLine_bgColor = 0x7f040234;
   public static int dotDashLine_dotColor = 0x7f040235;
   public static int dotDashLine_dotGap = 0x7f040236;
   public static int dotDashLine_dotRadius = 0x7f040237;
   public static int global_cashier_checkbox_multiple_enable_selector = 0x7f040304;
   public static int global_cashier_checkbox_multiple_selector = 0x7f040305;
   public static int global_cashier_main_button_text_color_selector = 0x7f040307;
   public static int global_cashier_multi_checkbox_multiple_selector = 0x7f04030a;
   public static int global_cashier_overall_main_button_selector = 0x7f04030b;
   public static int global_cashier_overall_secondary_button_selector = 0x7f04030c;
   public static int global_cashier_secondary_button_text_color_selector = 0x7f04030e;
   public static int global_cashier_submit_btn_round_corner_bg_selector = 0x7f04030f;
   public static int global_cashier_submit_btn_text_color_selector = 0x7f040311;
   public static int global_cashier_theme_text_color = 0x7f040312;

   private R$attr() {
   }
}
