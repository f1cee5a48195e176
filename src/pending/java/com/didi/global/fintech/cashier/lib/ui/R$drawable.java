/*
 * Gives ids for drawable resources: loading frames, icons, shaped backgrounds and selectors. Many
 * names come in families that differ only by a suffix such as 99, global, driver, soda or
 * soda_rider. Choosing a variant means choosing the field, since nothing in this class links the
 * members of a family.
 */
package com.didi.global.fintech.cashier.lib.ui;

public final class R$drawable {
   /**
    * The three loading_point ids are consecutive, 0x7f0803e3 to 0x7f0803e5, in the order of their
    * numeric suffixes.
    */
   public static int g_c_ui_loading_point1 = 0x7f0803e3;
   public static int g_c_ui_loading_point2 = 0x7f0803e4;
   public static int g_c_ui_loading_point3 = 0x7f0803e5;
   public static int gc_navigation_ic_arrow_left = 0x7f080427;
   public static int gc_shape_red_dot_ff1c1c = 0x7f08044d;
   /**
    * These checkbox selector ids are distinct from the similarly named attributes in R$attr: an
    * attr id is resolved through the theme, while a drawable id names one fixed resource.
    */
   public static int global_cashier_99_checkbox_multiple_enable_selector = 0x7f08048d;
   public static int global_cashier_99_checkbox_multiple_selector = 0x7f08048e;
   public static int global_cashier_99_multi_checkbox_multiple_selector = 0x7f08048f;
   public static int global_cashier_black_text_color_selector = 0x7f080490;
   public static int global_cashier_edit_bg_selector = 0x7f080496;
   public static int global_cashier_global_checkbox_multiple_selector = 0x7f080498;
   public static int global_cashier_global_multi_checkbox_multiple_selector = 0x7f080499;
   public static int global_cashier_icon_close = 0x7f0804a0;
   public static int global_cashier_icon_multi_radio_large = 0x7f0804a3;
   public static int global_cashier_icon_radio_large = 0x7f0804a4;
   public static int global_cashier_loading_99_brand_ic = 0x7f0804a8;
   public static int global_cashier_loading_anim = 0x7f0804a9;
   public static int global_cashier_loading_background = 0x7f0804aa;
   public static int global_cashier_loading_conta_99_brand_ic = 0x7f0804ab;
   public static int global_cashier_loading_global_brand_ic = 0x7f0804ac;
   public static int global_cashier_white_text_color_selector = 0x7f0804be;
   public static int global_secondary_button_text_color_selector = 0x7f080570;
   public static int icon_checkbox_multiple_selected_99 = 0x7f080755;
   public static int icon_checkbox_multiple_selected_global = 0x7f080756;
   public static int icon_checkbox_multiple_unselected = 0x7f080757;
   public static int icon_close_img = 0x7f080758;
   public static int icon_close_press = 0x7f080759;
   public static int icon_multi_checkbox_multiple_selected_99 = 0x7f08078a;
   public static int icon_multi_checkbox_multiple_selected_global = 0x7f08078b;
   public static int selector_drawer_close_btn = 0x7f080f2b;
   /**
    * The pay button drawables form three parallel sets (selector, shape disable and shape enable),
    * each with the same eight suffixes in the same order, so the nth entry of one set has the same
    * suffix as the nth entry of the others.
    */
   public static int selector_pay_btn_for_99 = 0x7f080f2f;
   public static int selector_pay_btn_for_99_driver = 0x7f080f30;
   public static int selector_pay_btn_for_99_soda = 0x7f080f31;
   public static int selector_pay_btn_for_99_soda_rider = 0x7f080f32;
   public static int selector_pay_btn_for_global = 0x7f080f33;
   public static int selector_pay_btn_for_global_driver = 0x7f080f34;
   public static int selector_pay_btn_for_global_soda = 0x7f080f35;
   public static int selector_pay_btn_for_global_soda_rider = 0x7f080f36;
   /**
    * Only the soda_rider suffix has a secondary button shape listed here.
    */
   public static int shape_btn_secondary_for_global_soda_rider = 0x7f080f58;
   public static int shape_drawer_bg = 0x7f080f70;
   public static int shape_edit_solid_f5f5f7_r_16 = 0x7f080f72;
   public static int shape_edit_stroke_ff5f14_solid_f5f5f7_r_16 = 0x7f080f73;
   public static int shape_edit_text_cursor_ff5f14 = 0x7f080f75;
   /**
    * Within each set the ids step by one, so shape_pay_btn_disable_for_99 at 0x7f080fa8 and
    * shape_pay_btn_enable_for_99 at 0x7f080fb0 are exactly eight apart; that spacing comes from
    * sorting and is shown only for these values.
    */
   public static int shape_pay_btn_disable_for_99 = 0x7f080fa8;
   public static int shape_pay_btn_disable_for_99_driver = 0x7f080fa9;
   public static int shape_pay_btn_disable_for_99_soda = 0x7f080faa;
   public static int shape_pay_btn_disable_for_99_soda_rider = 0x7f080fab;
   public static int shape_pay_btn_disable_for_global = 0x7f080fac;
   public static int shape_pay_btn_disable_for_global_driver = 0x7f080fad;
   public static int shape_pay_btn_disable_for_global_soda = 0x7f080fae;
   public static int shape_pay_btn_disable_for_global_soda_rider = 0x7f080faf;
   public static int shape_pay_btn_enable_for_99 = 0x7f080fb0;
   public static int shape_pay_btn_enable_for_99_driver = 0x7f080fb1;
   public static int shape_pay_btn_enable_for_99_soda = 0x7f080fb2;
   public static int shape_pay_btn_enable_for_99_soda_rider = 0x7f080fb3;
   public static int shape_pay_btn_enable_for_global = 0x7f080fb4;
   public static int shape_pay_btn_enable_for_global_driver = 0x7f080fb5;
   public static int shape_pay_btn_enable_for_global_soda = 0x7f080fb6;
   public static int shape_pay_btn_enable_for_global_soda_rider = 0x7f080fb7;
   public static int shape_radius_corner_white = 0x7f080fc3;
   public static int shape_top_divider_btn_bg = 0x7f080fce;

   private R$drawable() {
   }
}
