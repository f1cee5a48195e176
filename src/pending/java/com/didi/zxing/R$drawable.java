/*
 * Declares integer IDs for drawable resources such as scan icons, backgrounds and selectors, as
 * non-final static ints read at runtime. The private constructor keeps the class from being
 * instantiated.
 */
package com.didi.zxing;

public final class R$drawable {

    /**
     * The name groups sit in separate consecutive runs: icon_custom_ from 2131232609 to
     * 2131232614, mn_ from 2131233873 to 2131233885, and the qr_code_ and zxing_ drawables in two
     * later runs.
     */
    public static int icon_custom_back = 2131232609;

    public static int icon_custom_light_close = 2131232610;

    public static int icon_custom_light_open = 2131232611;

    public static int icon_custom_my_card = 2131232612;

    public static int icon_custom_photo = 2131232613;

    public static int icon_custom_record = 2131232614;

    public static int mn_icon_scan_close = 2131233873;

    public static int mn_icon_scan_default_result_point_arrow = 2131233874;

    public static int mn_icon_scan_flash_light_off = 2131233875;

    public static int mn_icon_scan_flash_light_on = 2131233876;

    public static int mn_icon_scan_photo = 2131233877;

    public static int mn_scan_dialog_bg = 2131233878;

    public static int mn_scan_icon_thumb = 2131233879;

    public static int mn_scan_icon_zoom_in = 2131233880;

    public static int mn_scan_icon_zoom_out = 2131233881;

    public static int mn_scan_result_point_default = 2131233882;

    public static int mn_scan_seekbar_thumb = 2131233883;

    public static int mn_scan_seekbar_zoom = 2131233884;

    public static int mn_scan_zoom_bg = 2131233885;

    public static int qr_code_flash_light_icon_selector = 2131234521;

    public static int qr_code_scanner_loading_anim = 2131234522;

    public static int qr_code_top_permission_desc_view_bg = 2131234523;

    public static int zxing_flash_light_icon_normal = 2131235394;

    public static int zxing_flash_light_icon_pressed = 2131235395;

    public static int zxing_qr_code_loading_icon = 2131235396;

    /**
     * Private so the class only holds static IDs.
     */
    private R$drawable() {
    }
}
