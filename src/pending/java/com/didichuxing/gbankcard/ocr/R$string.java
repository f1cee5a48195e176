/*
 * String resource IDs for the module's title, progress message, card-scanning notes and bottom
 * back button, plus the texts of the camera-permission and retry dialogs.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$string {

    private R$string() {
    }

    public static int gbankcard_auto_scan_card_note = 2131954524;

    /**
     * Returned by GBankcardBaseAct.getProgressMsgResId, while gbankcard_base_act_title below is
     * returned by its getTitleResId.
     */
    public static int gbankcard_base_act_progress_msg = 2131954525;

    public static int gbankcard_base_act_title = 2131954526;

    public static int gbankcard_bottom_back_btn_text = 2131954527;

    public static int gbankcard_ocr_ask_camera_premission_dialog_left_btn_text = 2131954528;

    public static int gbankcard_ocr_ask_camera_premission_dialog_msg = 2131954529;

    public static int gbankcard_ocr_ask_camera_premission_dialog_right_btn_text = 2131954530;

    public static int gbankcard_position_your_card_note = 2131954531;

    public static int gbankcard_retry_dialog_btn_main_text = 2131954532;

    public static int gbankcard_retry_dialog_btn_quit_text = 2131954533;

    public static int gbankcard_retry_dialog_msg = 2131954534;
}
