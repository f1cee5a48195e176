/*
 * Layout resource IDs for the OCR activity screen and for its camera-permission and retry dialog
 * views.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$layout {

    private R$layout() {
    }

    public static int gbankcard_ask_camera_permission_dialog_view = 2131558858;

    public static int gbankcard_ocr_act = 2131558859;

    public static int gbankcard_retry_dialog_view = 2131558860;
}
