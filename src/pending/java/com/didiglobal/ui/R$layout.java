/*
 * Holds integer identifiers for layout resources, one per layout file name, such as the toast,
 * tips, dialog, action sheet and bottom popup layouts.
 */
package com.didiglobal.ui;

public final class R$layout {
   public static int gdui_light_title_bar = 2131558911;
   public static int gdui_tips_layout = 2131558912;
   public static int gdui_toast_layout = 2131558913;
   public static int global_driver_action_sheet = 2131558929;
   public static int global_driver_bottom_popup_window = 2131558930;
   public static int global_driver_dialog = 2131558931;
   public static int global_driver_notice_view = 2131558932;

   private R$layout() {
   }
}
