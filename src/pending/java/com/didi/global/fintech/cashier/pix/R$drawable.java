/*
 * Integer ids of the pix module's drawable resources: selectors, check, copy, close and timer
 * icons, dialog and text backgrounds for the v3, v5 and v6 code screens, a progress bar drawable,
 * logos, a qr code border and a tutorial image.
 */
package com.didi.global.fintech.cashier.pix;

/**
 * Names and values both ascend in declaration order. For example, gc_pix_code_v3_close 2131231807
 * is followed directly by gc_pix_code_v3_copy_ic 2131231808.
 */
public final class R$drawable {
    public static int g_payment_submit_btn_bg_gray = 2131231743;
    public static int gc_pix_bank_check_selector = 2131231799;
    public static int gc_pix_bank_sub_txt_color = 2131231800;
    public static int gc_pix_bank_txt_color = 2131231801;
    public static int gc_pix_code_copy_icon_v3 = 2131231802;
    /**
     * The three check icon states, disable, sel and unsel, hold the consecutive ids 2131231803 to
     * 2131231805.
     */
    public static int gc_pix_code_icon_check_disable = 2131231803;
    public static int gc_pix_code_icon_check_sel = 2131231804;
    public static int gc_pix_code_icon_check_unsel = 2131231805;
    public static int gc_pix_code_progress_bar_progress = 2131231806;
    public static int gc_pix_code_v3_close = 2131231807;
    public static int gc_pix_code_v3_copy_ic = 2131231808;
    public static int gc_pix_code_v3_dlg_bg = 2131231809;
    public static int gc_pix_code_v3_txt_bg = 2131231810;
    public static int gc_pix_code_v5_center_bg = 2131231811;
    public static int gc_pix_code_v5_txt_bg = 2131231812;
    public static int gc_pix_code_v5_txt_stroke_bg = 2131231813;
    public static int gc_pix_code_v6_copy_ic = 2131231814;
    public static int gc_pix_code_v6_index = 2131231815;
    public static int gc_pix_code_v6_timer = 2131231816;
    public static int gc_pix_prepay_copy_icon = 2131231817;
    public static int gc_pix_prepay_fee_right_arrow = 2131231818;
    public static int gc_pix_prepay_right_arrow = 2131231819;
    public static int gc_question_mark = 2131231820;
    public static int new_g_title_bg_shape = 2131233961;
    public static int pix_logo = 2131234488;
    public static int pix_qr_code_border = 2131234489;
    public static int pix_tutorial = 2131234499;

    /**
     * The private constructor stops instances; callers only read the static ids.
     */
    private R$drawable() {
    }
}
