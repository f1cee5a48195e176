/*
 * Integer handles for custom view attributes, in ascending value order; each value also sits in an
 * R$styleable array, so the two classes must agree number for number.
 */
package com.didiglobal.driver.core;

public final class R$attr {
    public static int animDrawable = 2130968640;
    public static int arrow_color = 2130968652;
    public static int border_color = 2130968717;
    public static int border_width = 2130968718;
    /**
     * circleColor, 2130968885, is entry 0 of R$styleable.CircleProgressBar.
     */
    public static int circleColor = 2130968885;
    public static int circleProgressColor = 2130968887;
    public static int circleProgressWidth = 2130968888;
    public static int circleStyle = 2130968890;
    public static int circleWidth = 2130968891;
    public static int circle_padding = 2130968893;
    public static int circletextColor = 2130968894;
    public static int circletextSize = 2130968895;
    public static int highlightColor = 2130969444;
    public static int normalColor = 2130969954;
    public static int normalTextColor = 2130969955;
    public static int order = 2130970036;
    public static int progressMax = 2130970140;
    public static int pushTextColor = 2130970151;
    public static int speaker_background = 2130970330;
    /**
     * style, 2130970430, sits at index 6 of R$styleable.CircleProgressBar, the slot that
     * CircleProgressBar_style names.
     */
    public static int style = 2130970430;
    public static int sum = 2130970459;
    public static int textIsDisplayable = 2130970571;

    private R$attr() {
    }
}
