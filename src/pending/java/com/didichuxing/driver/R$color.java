/*
 * Holds int identifiers for title-bar color resources in normal, pressed and light variants,
 * looked up by field name.
 */
package com.didichuxing.driver;

public final class R$color {
    private R$color() {}

    /**
     * The fields are static but not final, so each use reads the value from this class at run
     * time.
     */
    public static int driver_sdk_title_bar_background_normal = 0x7f060246;
    public static int driver_sdk_title_bar_background_pressed = 0x7f060247;
    public static int driver_sdk_title_bar_dark_elements = 0x7f060248;
    public static int driver_sdk_title_bar_light_background_normal = 0x7f060249;
    public static int driver_sdk_title_bar_light_background_pressed = 0x7f06024a;
    public static int driver_sdk_title_bar_light_bottom_line = 0x7f06024b;
    public static int driver_sdk_title_bar_light_elements = 0x7f06024c;
}
