/*
 * Android color resource IDs for this module's bank-card OCR screens.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$color {

    private R$color() {
    }

    public static int gbankcard_act_window_bg_color = 2131100266;

    public static int gbankcard_bottom_back_btn_text_color = 2131100267;
}
