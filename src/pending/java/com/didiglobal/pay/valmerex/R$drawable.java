/*
 * Holds integer resource IDs for drawable resources; each is a key passed to
 * ContextCompat.getDrawable, Resources, or setters such as setBackgroundResource, and carries no
 * image data itself.
 */
package com.didiglobal.pay.valmerex;

/**
 * Every ID shares the 0x7f08 high half, the package and type bytes of the aapt ID layout, and only
 * the low 16 bits tell entries apart.
 */
public final class R$drawable {
    /**
     * Fields are public static but not final, so they are not compile-time constants and cannot
     * appear as case labels in a switch.
     */
    public static int all_curp_cursor_style = 0x7f0800e9;
    public static int bg_btn_pay_secure_cancel_99 = 0x7f080107;
    public static int bg_btn_pay_secure_cancel_99_driver = 0x7f080108;
    public static int bg_btn_pay_secure_cancel_latour = 0x7f080109;
    public static int bg_btn_pay_secure_confirm_99 = 0x7f08010a;
    public static int bg_btn_pay_secure_confirm_99_driver = 0x7f08010b;
    public static int bg_btn_pay_secure_confirm_latour = 0x7f08010c;
    public static int bg_curp_all = 0x7f08010f;
    public static int bg_item_input_pin = 0x7f08011d;
    public static int bg_item_input_pwd_err = 0x7f08011e;
    public static int bg_item_input_pwd_nor = 0x7f08011f;
    public static int bg_pay_secure_toast = 0x7f08012b;
    public static int bg_r10_f3f4f6 = 0x7f080132;
    public static int bg_r10_f7f9fa = 0x7f080133;
    public static int bg_r10_ffffff = 0x7f080134;
    public static int bg_r12_ff5f14 = 0x7f080135;
    public static int bg_verify_pwd = 0x7f080147;
    public static int button_submit_background_style_passenger = 0x7f0801da;
    public static int common_title_back_arrow = 0x7f080299;
    public static int ic_email_pay_sec = 0x7f080607;
    public static int ic_face_pay_sec = 0x7f08060a;
    public static int ic_idpay_info = 0x7f080645;
    public static int ic_input_pwd_err = 0x7f080646;
    public static int ic_input_pwd_nor = 0x7f080647;
    public static int ic_item_right = 0x7f080649;
    public static int ic_key_pay_sec = 0x7f08064b;
    public static int ic_pay_secure_back = 0x7f0806ef;
    public static int ic_pay_secure_close_dialog = 0x7f0806f0;
    public static int ic_sms_edit_del = 0x7f08070c;
    public static int ic_toast_failure = 0x7f080713;
    public static int ic_toast_success = 0x7f080714;
    public static int icon_alert_security = 0x7f080739;
    public static int icon_cn_security = 0x7f08075c;
    public static int icon_edit_close = 0x7f08076f;
    /**
     * The jump from 0x7f08076f to 0x7f080e71 shows the IDs are not contiguous, so no code may
     * derive one drawable ID by adding an offset to another.
     */
    public static int pay_secure_loading_progress_bar = 0x7f080e71;
    public static int selector_input_bg = 0x7f080f2e;
    public static int shape_bottom_dialog = 0x7f080f55;
    public static int shape_card_pwd_rect_bg = 0x7f080f64;
    public static int shape_edit_text_cursor = 0x7f080f74;
    public static int shape_input_cursor_style = 0x7f080f96;
    public static int shape_r10_stroke_ff8040 = 0x7f080fbc;
    public static int shape_r20_f3f4f5 = 0x7f080fbd;
    public static int shape_r20_f5f5f7 = 0x7f080fbe;
    public static int shape_sms_text_cursor = 0x7f080fca;
    public static int wallet_widget_positive_btn_selector = 0x7f081229;
    public static int wallet_widget_positive_btn_text_color_selector = 0x7f08122a;

    /**
     * The private constructor stops instantiation; the class is only a namespace for static
     * fields.
     */
    private R$drawable() {
    }
}
