/*
 * Android drawable resource IDs for the bank-card screens and dialogs. Each field is a non-final
 * static int, so callers read its value at run time instead of having it inlined as a constant.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$drawable {

    private R$drawable() {
    }

    public static int camera_permission_bg = 2131231203;

    public static int gbandcard_camera_permission_dialog_header_icon = 2131231763;

    public static int gbandcard_retry_dialog_header_icon = 2131231764;

    public static int gbankcard_back_icon = 2131231765;

    public static int gbankcard_bottom_back_btn_bg = 2131231766;

    public static int gbankcard_preview_rect_orange = 2131231767;

    public static int gbankcard_preview_rect_white = 2131231768;

    public static int gbankcard_retry_dialog_root_view_bg = 2131231769;
}
