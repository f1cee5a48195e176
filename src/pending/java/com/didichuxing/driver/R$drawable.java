/*
 * Holds int identifiers for drawable resources: close buttons, loading and tip icons, title-bar
 * back buttons and selectors, progress bar images and a network-error image. Each value is read by
 * field name, and the private constructor keeps the class from being instantiated.
 */
package com.didichuxing.driver;

public final class R$drawable {
    private R$drawable() {}

    /**
     * The fields are static but not final, so they are not constant expressions and each use reads
     * the current value from this class.
     */
    public static int driver_sdk_close_normal = 0x7f080380;
    public static int driver_sdk_close_pressed = 0x7f080381;
    public static int driver_sdk_close_selector = 0x7f080382;
    public static int driver_sdk_close_selector_light = 0x7f080383;
    public static int driver_sdk_icon_loading = 0x7f080396;
    public static int driver_sdk_icon_tips_info = 0x7f08039f;
    public static int driver_sdk_icon_title_back_bill_normal = 0x7f0803a0;
    public static int driver_sdk_icon_title_back_bill_pressed = 0x7f0803a1;
    public static int driver_sdk_icon_title_left_black = 0x7f0803a2;
    public static int driver_sdk_icon_title_left_black_press = 0x7f0803a3;
    public static int driver_sdk_icon_toast_confirm = 0x7f0803a4;
    public static int driver_sdk_icon_toast_info = 0x7f0803a5;
    public static int driver_sdk_icon_web_left_close = 0x7f0803a6;
    public static int driver_sdk_icon_web_left_close_press = 0x7f0803a7;
    public static int driver_sdk_light_title_bar_back = 0x7f0803a8;
    public static int driver_sdk_network_error = 0x7f0803a9;
    public static int driver_sdk_progress_bar = 0x7f0803aa;
    public static int driver_sdk_progress_bg = 0x7f0803ab;
    public static int driver_sdk_selector_title_back = 0x7f0803ae;
    public static int driver_sdk_selector_title_back_light = 0x7f0803af;
    public static int driver_sdk_selector_title_bar_button = 0x7f0803b0;
    public static int driver_sdk_selector_title_bar_light_button = 0x7f0803b1;
    public static int driver_sdk_selector_webview_rounded_background = 0x7f0803b2;
    public static int driver_sdk_webview_title_bar_more = 0x7f0803b9;
}
