/*
 * Pairs each styleable's int array of attribute identifiers with index constants naming positions
 * in that array, the form used to read attribute values from a TypedArray.
 */
package com.didiglobal.ui;

public final class R$styleable {
   public static int BaseGlobalIcon_gdui_iconColor = 0;
   public static int GlobalButtonGroup_gdui_button1Text = 0;
   public static int GlobalButtonGroup_gdui_button2Text = 1;
   public static int GlobalButtonGroup_gdui_button3Text = 2;
   public static int GlobalButtonGroup_gdui_buttonGroupRadius = 3;
   public static int GlobalButtonGroup_gdui_extraInfoType = 4;
   public static int GlobalButtonGroup_gdui_singleButtonStyle = 5;
   public static int GlobalButtonGroup_gdui_textButtonStyle = 6;
   public static int GlobalButtonGroup_gdui_textButtonText = 7;
   public static int GlobalButtonGroup_gdui_unionStyle = 8;
   public static int GlobalButton_gdui_buttonColor = 0;
   /**
    * Each index is a position in the array of the same prefix: GlobalButton is {2130969330,
    * 2130969332}, which are R$attr.gdui_buttonColor and gdui_buttonRadius, so
    * GlobalButton_gdui_buttonRadius = 1 picks the second.
    */
   public static int GlobalButton_gdui_buttonRadius = 1;
   public static int GlobalEditText_gdui_et_globalTextStyle = 0;
   public static int GlobalEditText_gdui_et_textStyle = 1;
   public static int GlobalEditText_gdui_et_typeface = 2;
   public static int GlobalEditText_gdui_et_useSystemFont = 3;
   public static int GlobalTextView_globalTextStyle = 0;
   public static int GlobalTextView_textStyle = 1;
   public static int GlobalTextView_typeface = 2;
   public static int GlobalTextView_useSystemFont = 3;
   public static int[] BaseGlobalIcon = new int[]{2130969338};
   public static int[] GlobalButton = new int[]{2130969330, 2130969332};
   /**
    * The arrays list attribute values in ascending order, and the index constants follow that
    * order, so adding an attribute shifts the indexes after it.
    */
   public static int[] GlobalButtonGroup = new int[]{2130969327, 2130969328, 2130969329, 2130969331, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342};
   public static int[] GlobalEditText = new int[]{2130969333, 2130969334, 2130969335, 2130969336};
   public static int[] GlobalTextView = new int[]{2130969347, 2130970579, 2130970693, 2130970708};

   private R$styleable() {
   }
}
