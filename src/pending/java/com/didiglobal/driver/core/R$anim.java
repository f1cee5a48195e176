/*
 * Integer handles for animation resources: dialog enter and exit pairs, fade in and out, and
 * slides in and out from either side.
 */
package com.didiglobal.driver.core;

public final class R$anim {
    public static int driver_dialog_in = 2130772026;
    public static int driver_dialog_out = 2130772027;
    public static int driver_sdk_alpha_in = 2130772028;
    public static int driver_sdk_alpha_out = 2130772029;
    public static int driver_sdk_slide_in_from_left = 2130772030;
    public static int driver_sdk_slide_in_from_right = 2130772031;
    public static int driver_sdk_slide_out_to_left = 2130772032;
    public static int driver_sdk_slide_out_to_right = 2130772033;
    public static int translate_dialog_in = 2130772165;
    public static int translate_dialog_out = 2130772166;

    /**
     * Private constructor blocks instantiation; every member is read statically.
     */
    private R$anim() {
    }
}
