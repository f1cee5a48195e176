/*
 * Holds integer identifiers for this library's theme attributes, one public static field per
 * attribute; R$styleable's int arrays list several of these same values, so the two classes must
 * stay in step.
 */
package com.didiglobal.ui;

/**
 * The fields are not final, so they can be reassigned at run time and callers do not inline them
 * as compile-time constants.
 */
public final class R$attr {
   public static int driver_color_brand = 2130969162;
   public static int driver_color_brand_dark = 2130969163;
   public static int driver_color_secondary_blue = 2130969164;
   /**
    * Shares its name with R$color.driver_color_underline but holds a different value, so the class
    * used for the lookup decides which resource is meant.
    */
   public static int driver_color_underline = 2130969165;
   public static int driver_color_underline_alpha_50 = 2130969166;
   public static int gdui_button1Text = 2130969327;
   public static int gdui_button2Text = 2130969328;
   public static int gdui_button3Text = 2130969329;
   public static int gdui_buttonColor = 2130969330;
   public static int gdui_buttonGroupRadius = 2130969331;
   public static int gdui_buttonRadius = 2130969332;
   public static int gdui_et_globalTextStyle = 2130969333;
   public static int gdui_et_textStyle = 2130969334;
   public static int gdui_et_typeface = 2130969335;
   public static int gdui_et_useSystemFont = 2130969336;
   public static int gdui_extraInfoType = 2130969337;
   public static int gdui_iconColor = 2130969338;
   public static int gdui_singleButtonStyle = 2130969339;
   public static int gdui_textButtonStyle = 2130969340;
   public static int gdui_textButtonText = 2130969341;
   public static int gdui_unionStyle = 2130969342;
   public static int globalTextStyle = 2130969347;
   public static int global_driver_button_corner = 2130969364;
   public static int global_driver_main_button_text_color_disable = 2130969365;
   public static int global_driver_main_button_text_color_disable_dark = 2130969366;
   public static int global_driver_main_button_text_color_enable = 2130969367;
   public static int global_driver_main_button_text_color_enable_dark = 2130969368;
   public static int textStyle = 2130970579;
   public static int typeface = 2130970693;
   public static int useSystemFont = 2130970708;

   /**
    * The private constructor keeps this holder of static fields from being instantiated.
    */
   private R$attr() {
   }
}
