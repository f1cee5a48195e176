/*
 * Holds integer identifiers for string resources; several carry color-style names but are strings,
 * kept apart from the R$color fields of similar names.
 */
package com.didiglobal.ui;

public final class R$string {
   public static int app_name = 2131953731;
   public static int driver_color_common_main_fifth = 2131954303;
   public static int driver_color_common_main_second = 2131954304;
   public static int driver_color_common_main_sixth = 2131954305;
   public static int driver_color_common_main_third = 2131954306;
   public static int driver_color_dialog_highlight_string = 2131954307;

   private R$string() {
   }
}
