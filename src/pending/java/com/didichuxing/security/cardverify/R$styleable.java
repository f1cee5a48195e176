/*
 * Pairs attribute arrays with index constants into them. Each array holds values from R$attr, and
 * each index names the position of one attribute.
 */
package com.didichuxing.security.cardverify;

public final class R$styleable {
    public static int[] GlobalPayShadowLayout = {2130970198, 2130970199, 2130970200, 2130970201, 2130970202};

    /**
     * Indexes run 0 to 4 in array order: index 2 picks 2130970200, the value of
     * R$attr.rf_shadow_elevation.
     */
    public static int GlobalPayShadowLayout_rf_shadow_color = 0;

    public static int GlobalPayShadowLayout_rf_shadow_corner_radius = 1;

    public static int GlobalPayShadowLayout_rf_shadow_elevation = 2;

    public static int GlobalPayShadowLayout_rf_shadow_offset_x = 3;

    public static int GlobalPayShadowLayout_rf_shadow_offset_y = 4;

    public static int[] GlobalPayTextView = {2130968653};

    public static int GlobalPayTextView_aspiraType = 0;

    private R$styleable() {
    }
}
