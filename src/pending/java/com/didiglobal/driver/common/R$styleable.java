/*
 * Holds attribute arrays for RoundCornerAttrs, RoundCornerFrameLayout, RoundCornerRelativelayout
 * and theme_view, with int constants giving each attribute's position in its array. The arrays are
 * filled in the static initializer and hold the same values as the matching R$attr fields.
 */
package com.didiglobal.driver.common;

public final class R$styleable {
    /**
     * Indices 0 to 3 point into RoundCornerAttrs in the order bottomLeft, bottomRight, topLeft,
     * topRight, matching the order of the values in the array.
     */
    public static int RoundCornerAttrs_rc_bottomLeft_radius = 0;
    public static int RoundCornerAttrs_rc_bottomRight_radius = 1;
    public static int RoundCornerAttrs_rc_topLeft_radius = 2;
    public static int RoundCornerAttrs_rc_topRight_radius = 3;
    public static int[] RoundCornerAttrs;
    public static int RoundCornerFrameLayout_rc_bottomLeft_radius = 0;
    public static int RoundCornerFrameLayout_rc_bottomRight_radius = 1;
    public static int RoundCornerFrameLayout_rc_topLeft_radius = 2;
    public static int RoundCornerFrameLayout_rc_topRight_radius = 3;
    public static int[] RoundCornerFrameLayout;
    public static int RoundCornerRelativelayout_rc_bottomLeft_radius = 0;
    public static int RoundCornerRelativelayout_rc_bottomRight_radius = 1;
    public static int RoundCornerRelativelayout_rc_topLeft_radius = 2;
    public static int RoundCornerRelativelayout_rc_topRight_radius = 3;
    public static int[] RoundCornerRelativelayout;
    public static int theme_view_theme_color = 0;
    public static int theme_view_theme_color_filter = 1;
    public static int theme_view_theme_drawable = 2;
    public static int theme_view_theme_drawable_bottom = 3;
    public static int theme_view_theme_drawable_left = 4;
    public static int theme_view_theme_drawable_right = 5;
    public static int theme_view_theme_drawable_top = 6;
    public static int theme_view_theme_src_drawable = 7;
    public static int theme_view_theme_text_color = 8;
    public static int[] theme_view;

    static {
        // All three round-corner arrays list the same four values. These equal R$attr
        // rc_bottomLeft_radius, rc_bottomRight_radius, rc_topLeft_radius and rc_topRight_radius,
        // in that order, so index 2 yields the rc_topLeft_radius value in each.
        RoundCornerAttrs = new int[]{2130970180, 2130970181, 2130970185, 2130970186};
        RoundCornerFrameLayout = new int[]{2130970180, 2130970181, 2130970185, 2130970186};
        RoundCornerRelativelayout = new int[]{2130970180, 2130970181, 2130970185, 2130970186};
        // Nine values equal to the R$attr theme_* fields in declaration order, so
        // theme_view_theme_text_color, 8, selects the last one.
        theme_view = new int[]{2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601, 2130970602, 2130970603, 2130970604};
    }

    private R$styleable() {
    }
}
