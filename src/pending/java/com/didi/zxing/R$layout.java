/*
 * Declares integer IDs for layout resources of the scanner screens, dialogs and result views, as
 * non-final static ints read at runtime. The private constructor keeps the class from being
 * instantiated.
 */
package com.didi.zxing;

public final class R$layout {

    public static int a_qr_code_scan = 2131558412;

    public static int activity_custom = 2131558466;

    public static int mn_scan_action_menu = 2131559404;

    public static int mn_scan_capture = 2131559405;

    public static int mn_scan_progress_dialog = 2131559406;

    public static int mn_scan_result_point_item_view = 2131559407;

    public static int mn_scan_result_point_view = 2131559408;

    public static int mn_scan_surface_view = 2131559409;

    public static int mn_scan_zoom_controller = 2131559410;

    /**
     * v_form_zxing_barcode_scanner and the zxing_ layouts sit in later runs than the a_, activity_
     * and mn_scan_ ones; as with every ID here, only the exact value matters.
     */
    public static int v_form_zxing_barcode_scanner = 2131559841;

    public static int zxing_default_barcode_scanner = 2131560138;

    public static int zxing_next_default_scanner = 2131560139;

    public static int zxing_next_scan = 2131560140;

    public static int zxing_qr_code_loading = 2131560141;

    public static int zxing_qr_code_top_permission_desc_view = 2131560142;

    private R$layout() {
    }
}
