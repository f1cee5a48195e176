/*
 * Declares integer IDs for dimension resources used by the scanner screens, as non-final static
 * ints read at runtime. The private constructor keeps the class from being instantiated.
 */
package com.didi.zxing;

public final class R$dimen {

    public static int ms_14sp = 2131166514;

    /**
     * The qr_code_scanner_ entries are consecutive, 2131166878 through 2131166894, one per listed
     * dimension; ms_14sp stands apart at 2131166514.
     */
    public static int qr_code_scanner_barcode_loading_margin_top = 2131166878;

    public static int qr_code_scanner_barcode_status_label_margin_top = 2131166879;

    public static int qr_code_scanner_barcode_status_label_size = 2131166880;

    public static int qr_code_scanner_barcode_viewfinder_margin_top = 2131166881;

    public static int qr_code_scanner_barcode_viewfinder_size = 2131166882;

    public static int qr_code_scanner_close_area_margin_right = 2131166883;

    public static int qr_code_scanner_close_area_size = 2131166884;

    public static int qr_code_scanner_close_icon_size = 2131166885;

    public static int qr_code_scanner_operation_flash_margin_right = 2131166886;

    public static int qr_code_scanner_operation_icon_size = 2131166887;

    public static int qr_code_scanner_operation_input_margin_left = 2131166888;

    public static int qr_code_scanner_operation_label_margin_top = 2131166889;

    public static int qr_code_scanner_operation_label_size = 2131166890;

    public static int qr_code_scanner_operation_margin_bottom = 2131166891;

    public static int qr_code_scanner_operation_margin_top = 2131166892;

    public static int qr_code_scanner_title_margin_top = 2131166893;

    public static int qr_code_scanner_title_size = 2131166894;

    /**
     * Private so the class only holds static IDs.
     */
    private R$dimen() {
    }
}
