/*
 * Holds int identifiers for attributes; the five rf_shadow_* values reappear in the same order in
 * R$styleable.GlobalPayShadowLayout.
 */
package com.didichuxing.security.cardverify;

public final class R$attr {
    /**
     * Same value as the only entry of R$styleable.GlobalPayTextView.
     */
    public static int aspiraType = 2130968653;

    public static int rf_shadow_color = 2130970198;

    public static int rf_shadow_corner_radius = 2130970199;

    public static int rf_shadow_elevation = 2130970200;

    public static int rf_shadow_offset_x = 2130970201;

    public static int rf_shadow_offset_y = 2130970202;

    private R$attr() {
    }
}
