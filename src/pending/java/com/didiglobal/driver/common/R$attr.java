/*
 * Holds the integer identifiers for four corner-radius attributes and nine theme attributes as
 * static ints. R$styleable repeats these same values in its arrays. The private constructor keeps
 * the class from being instantiated.
 */
package com.didiglobal.driver.common;

public final class R$attr {
    public static int rc_bottomLeft_radius = 2130970180;
    public static int rc_bottomRight_radius = 2130970181;
    public static int rc_topLeft_radius = 2130970185;
    public static int rc_topRight_radius = 2130970186;
    public static int theme_color = 2130970596;
    public static int theme_color_filter = 2130970597;
    public static int theme_drawable = 2130970598;
    public static int theme_drawable_bottom = 2130970599;
    public static int theme_drawable_left = 2130970600;
    public static int theme_drawable_right = 2130970601;
    public static int theme_drawable_top = 2130970602;
    public static int theme_src_drawable = 2130970603;
    public static int theme_text_color = 2130970604;

    private R$attr() {
    }
}
