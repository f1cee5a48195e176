/*
 * Holds int identifiers of layout resources for a toast, a progress dialog, a network-error retry
 * view and title bars. Title bars come in default and light families, each with left, middle and
 * right parts, plus left and right web-activity variants.
 */
package com.didichuxing.driver;

public final class R$layout {
    /**
     * Cannot be instantiated, so the ids are reached only as static fields.
     */
    private R$layout() {}

    public static int driver_sdk_common_toast = 0x7f0d0154;
    public static int driver_sdk_didi_ex_progress_dialog_layout = 0x7f0d0158;
    public static int driver_sdk_network_error_retry_layout = 0x7f0d015b;
    public static int driver_sdk_titlebar = 0x7f0d015c;
    public static int driver_sdk_titlebar_default_left = 0x7f0d015d;
    public static int driver_sdk_titlebar_default_middle = 0x7f0d015e;
    public static int driver_sdk_titlebar_default_right = 0x7f0d015f;
    public static int driver_sdk_titlebar_light = 0x7f0d0160;
    public static int driver_sdk_titlebar_light_default_left = 0x7f0d0161;
    public static int driver_sdk_titlebar_light_default_middle = 0x7f0d0162;
    public static int driver_sdk_titlebar_light_default_right = 0x7f0d0163;
    public static int driver_sdk_titlebar_light_webactivity_left = 0x7f0d0164;
    public static int driver_sdk_titlebar_light_webactivity_right = 0x7f0d0165;
    public static int driver_sdk_titlebar_webactivity_left = 0x7f0d0166;
    public static int driver_sdk_titlebar_webactivity_right = 0x7f0d0167;
}
