/*
 * Pairs each custom view's attribute array with index constants into it, for use with
 * obtainStyledAttributes and TypedArray getters. Every array lists R$attr values in ascending
 * order, and each index field gives a position in its array.
 */
package com.didiglobal.driver.core;

public final class R$styleable {
    /**
     * Index fields with no initializer hold 0, so CircleImageView_border_color is position 0,
     * where the array holds 2130968717, equal to R$attr.border_color.
     */
    public static int CircleImageView_border_color;
    public static int CircleImageView_border_width = 1;
    public static int CircleImageView_circle_padding = 2;
    public static int CircleProgressBar_circleColor;
    public static int CircleProgressBar_circleProgressColor = 1;
    public static int CircleProgressBar_circleProgressWidth = 2;
    public static int CircleProgressBar_circletextColor = 3;
    public static int CircleProgressBar_circletextSize = 4;
    public static int CircleProgressBar_progressMax = 5;
    public static int CircleProgressBar_style = 6;
    public static int CircleProgressBar_textIsDisplayable = 7;
    public static int CircleProgressView_circleStyle;
    public static int CircleProgressView_circleWidth = 1;
    public static int CircleProgressView_highlightColor = 2;
    public static int CircleProgressView_normalColor = 3;
    public static int DotLoadingView_normalTextColor;
    public static int DotLoadingView_pushTextColor = 1;
    public static int DriverArrowView_arrow_color;
    public static int GuideCheckButton_order;
    public static int GuideCheckButton_sum = 1;
    public static int Speaker_animDrawable;
    public static int Speaker_speaker_background = 1;
    public static int text_view_attr_getter_android_textStyle;
    /**
     * CircleImageView[CircleImageView_border_width] is CircleImageView[1] = 2130968718, which
     * equals R$attr.border_width; reordering an array without renumbering its index fields would
     * make TypedArray reads return another attribute.
     */
    public static int[] CircleImageView = {2130968717, 2130968718, 2130968893};
    public static int[] CircleProgressBar = {2130968885, 2130968887, 2130968888, 2130968894, 2130968895, 2130970140, 2130970430, 2130970571};
    public static int[] CircleProgressView = {2130968890, 2130968891, 2130969444, 2130969954};
    public static int[] DotLoadingView = {2130969955, 2130970151};
    public static int[] DriverArrowView = {2130968652};
    public static int[] GuideCheckButton = {2130970036, 2130970459};
    public static int[] Speaker = {2130968640, 2130970330};
    /**
     * The single entry here is reached through text_view_attr_getter_android_textStyle, which
     * holds 0.
     */
    public static int[] text_view_attr_getter = {16842903};

    private R$styleable() {
    }
}
