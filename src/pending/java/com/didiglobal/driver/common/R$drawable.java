/*
 * Holds the integer identifiers for the button, popup, retry, toast and shape drawables as static
 * ints, one per name. The private constructor keeps the class from being instantiated, so the
 * fields are only read statically.
 */
package com.didiglobal.driver.common;

public final class R$drawable {
    public static int bg_custom_grey_btn = 2131230992;
    public static int bg_custom_orange_btn = 2131230993;
    public static int bg_custom_white_btn = 2131230994;
    public static int bg_filter_popup_view = 2131230999;
    public static int bg_order_car_level = 2131231018;
    public static int bg_retry_btn = 2131231039;
    public static int bg_retry_btn_dark = 2131231040;
    public static int global_one_toast_error_icon = 2131232068;
    /**
     * The shape_* entries give normal, pressed and disable variants for the custom orange and
     * white buttons, and a normal one for grey.
     */
    public static int shape_bg_custom_grey_btn_normal = 2131234631;
    public static int shape_bg_custom_orange_btn_disable = 2131234632;
    public static int shape_bg_custom_orange_btn_normal = 2131234633;
    public static int shape_bg_custom_orange_btn_pressed = 2131234634;
    public static int shape_bg_custom_white_btn_disable = 2131234637;
    public static int shape_bg_custom_white_btn_normal = 2131234638;
    public static int shape_bg_custom_white_btn_pressed = 2131234639;
    public static int txt_color_custom_orange_btn = 2131235014;
    public static int txt_color_custom_white_btn = 2131235015;

    private R$drawable() {
    }
}
