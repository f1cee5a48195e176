/*
 * Holds integer identifiers for drawable resources, one public static field per drawable name,
 * with toast backgrounds, toast icons, popup backgrounds and button backgrounds each given a light
 * and a _dark entry.
 */
package com.didiglobal.ui;

public final class R$drawable {
   public static int driver_bg_button_common_first = 2131231599;
   public static int driver_dialog_icon_check_box_select = 2131231602;
   public static int gd_ui_bottom_popup_gradient_mask = 2131231858;
   public static int gdui_bottom_popup_shadow = 2131231859;
   public static int gdui_light_title_bar_shadow = 2131231860;
   public static int gdui_toast_bg = 2131231861;
   /**
    * The toast drawables each have a _dark twin with its own identifier, so the dark look means
    * reading the _dark field, since the two are distinct resources.
    */
   public static int gdui_toast_bg_dark = 2131231862;
   public static int gdui_toast_failure_icon = 2131231863;
   public static int gdui_toast_failure_icon_dark = 2131231864;
   public static int gdui_toast_success_icon = 2131231865;
   public static int gdui_toast_success_icon_dark = 2131231866;
   public static int global_driver_base_icon_bg = 2131231951;
   public static int global_driver_bottom_popup_scroll_bottom_mask = 2131231952;
   public static int global_driver_icon_arrow = 2131231953;
   public static int global_driver_icon_long_arrow = 2131231954;
   public static int global_driver_icon_prompt_caveat = 2131231955;
   public static int global_driver_icon_prompt_ring = 2131231956;
   public static int global_driver_icon_titlebar_close = 2131231957;
   public static int global_driver_main_button_bg = 2131231958;
   public static int global_driver_main_button_bg_dart = 2131231959;
   public static int global_driver_popup_extra_bg = 2131231960;
   public static int global_driver_popup_main_bg = 2131231961;
   public static int global_driver_popup_main_bg_dark = 2131231962;
   public static int global_driver_sub_button_bg = 2131231963;
   public static int global_driver_sub_button_bg_dark = 2131231964;
   /**
    * The warning buttons have solid and stroke drawables, each with a _dark twin; the matching
    * text colors sit in R$color under the same global_driver_warning_* names.
    */
   public static int global_driver_warning_solid_button_bg = 2131231965;
   public static int global_driver_warning_solid_button_bg_dark = 2131231966;
   public static int global_driver_warning_stroke_button_bg = 2131231967;
   public static int global_driver_warning_stroke_button_bg_dark = 2131231968;
   public static int global_heat_map_guide = 2131232022;
   public static int icon_global_tips_close = 2131232631;

   /**
    * The private constructor stops instantiation of this static holder.
    */
   private R$drawable() {
   }
}
