/*
 * Integer handles for themes and styles applied to activities, dialogs and dialog fragments.
 */
package com.didiglobal.driver.core;

public final class R$style {
    /**
     * AppTheme and AppTheme_Translucent are distinct handles; choosing one applies only that
     * theme's value.
     */
    public static int AppTheme = 2132017190;
    public static int AppTheme_Translucent = 2132017192;
    public static int CustomDialog = 2132017499;
    public static int CustomGuideDialog = 2132017500;
    /**
     * DialogFragmentTheme and TransparentDialogFragmentTheme differ, 2132017509 versus 2132018208,
     * and each applies on its own.
     */
    public static int DialogFragmentTheme = 2132017509;
    public static int DriverDialogAnimations = 2132017512;
    public static int EditTextStyle_Alignment = 2132017518;
    public static int TextViewStyle_TextDirection = 2132017968;
    public static int Theme_DriverLightTheme = 2132018011;
    public static int Theme_HomePageTheme = 2132018014;
    public static int Theme_TranslucentFullScreen = 2132018094;
    public static int Theme_TranslucentLightTheme = 2132018095;
    public static int Theme_TripPickerFlutterTheme = 2132018096;
    public static int TransparentDialogFragmentTheme = 2132018208;

    private R$style() {
    }
}
