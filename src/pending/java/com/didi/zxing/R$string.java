/*
 * Declares integer IDs for the text resources used by the scanner, such as titles, permission
 * texts and dialog labels, as non-final static ints read at runtime. The private constructor keeps
 * the class from being instantiated.
 */
package com.didi.zxing;

public final class R$string {

    public static int qr_code_flash_text = 2131956672;

    public static int qr_code_location_permission_desc_text = 2131956673;

    public static int qr_code_location_permission_title_text = 2131956674;

    public static int qr_code_multicode_hint = 2131956675;

    public static int qr_code_scan_camera_permission_desc_text = 2131956676;

    public static int qr_code_scan_camera_permission_title_text = 2131956677;

    public static int qr_code_scanner_fail_dialog_cancel_txt = 2131956678;

    public static int qr_code_scanner_fail_dialog_confirm_txt = 2131956679;

    public static int qr_code_scanner_fail_dialog_title = 2131956680;

    public static int qr_code_scanner_loading_txt = 2131956681;

    public static int qr_code_scanner_tip_text = 2131956682;

    public static int qr_code_scanner_title_text = 2131956683;

    /**
     * The zxing_ strings begin at 2131957515, well apart from the qr_code_ run ending at
     * 2131956683, so the two groups share no numeric range.
     */
    public static int zxing_button_ok = 2131957515;

    public static int zxing_msg_camera_framework_bug = 2131957516;

    public static int zxing_msg_default_status = 2131957517;

    private R$string() {
    }
}
