/*
 * Holds integer identifiers for color resources, one public static field per color name, with many
 * names paired as a light value and a _dark counterpart.
 */
package com.didiglobal.ui;

public final class R$color {
   public static int driver_color_common_background = 2131100173;
   public static int driver_color_common_bg = 2131100174;
   public static int driver_color_common_black = 2131100175;
   public static int driver_color_common_bold_black = 2131100176;
   public static int driver_color_common_button_press_mask = 2131100177;
   public static int driver_color_common_fill_light = 2131100178;
   public static int driver_color_common_float_window_bg = 2131100179;
   /**
    * Light and dark pairs such as this one and the field above carry separate identifiers, so
    * choosing the dark variant depends on which field is read.
    */
   public static int driver_color_common_float_window_bg_dark = 2131100180;
   public static int driver_color_common_gray_black = 2131100181;
   public static int driver_color_common_light_divider = 2131100182;
   public static int driver_color_common_light_gray = 2131100183;
   /**
    * The main_* colors here are first, third, fourth and seventh; R$string declares main_second,
    * main_third, main_fifth and main_sixth under the same naming, and main_third there has a
    * different value from this one.
    */
   public static int driver_color_common_main_first = 2131100184;
   public static int driver_color_common_main_fourth = 2131100185;
   public static int driver_color_common_main_seventh = 2131100186;
   public static int driver_color_common_main_third = 2131100187;
   public static int driver_color_common_mask = 2131100188;
   public static int driver_color_common_medium_black = 2131100189;
   public static int driver_color_common_medium_gray = 2131100190;
   public static int driver_color_common_secondary_green = 2131100191;
   public static int driver_color_common_secondary_green_dark = 2131100192;
   public static int driver_color_common_secondary_navy = 2131100193;
   public static int driver_color_common_secondary_neutral_gray = 2131100194;
   public static int driver_color_common_secondary_neutral_gray_dark = 2131100195;
   public static int driver_color_common_secondary_safety = 2131100196;
   public static int driver_color_common_secondary_safety_dark = 2131100197;
   public static int driver_color_common_secondary_warning = 2131100198;
   public static int driver_color_common_secondary_warning_dark = 2131100199;
   public static int driver_color_common_text_primary = 2131100200;
   public static int driver_color_common_white = 2131100201;
   /**
    * driver_color_underline and its alpha_50 variant also exist in R$attr with other values; this
    * class holds the color resources, that one the attributes.
    */
   public static int driver_color_underline = 2131100203;
   public static int driver_color_underline_alpha_50 = 2131100204;
   public static int driver_color_underline_dark = 2131100205;
   public static int global_driver_main_button_text_color = 2131100285;
   public static int global_driver_main_button_text_color_dark = 2131100286;
   public static int global_driver_sub_button_text_color = 2131100291;
   public static int global_driver_sub_button_text_color_dark = 2131100292;
   public static int global_driver_warning_solid_button_text_color = 2131100293;
   public static int global_driver_warning_solid_button_text_color_dark = 2131100294;
   public static int global_driver_warning_stroke_button_text_color = 2131100295;
   public static int global_driver_warning_stroke_button_text_color_dark = 2131100296;

   /**
    * Private so the holder is never instantiated.
    */
   private R$color() {
   }
}
