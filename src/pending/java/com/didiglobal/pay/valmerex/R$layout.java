/*
 * Holds integer resource IDs for layout files, passed to setContentView or LayoutInflater.inflate
 * to build view hierarchies.
 */
package com.didiglobal.pay.valmerex;

public final class R$layout {
    /**
     * Inflating a layout yields the views that R$id IDs are looked up in, so a layout and the IDs
     * searched in it must agree.
     */
    public static int activity_card_pwd_manager = 0x7f0d0038;
    public static int activity_cn_card_verify = 0x7f0d003c;
    public static int activity_pay_secure = 0x7f0d0072;
    public static int acty_rcv_result = 0x7f0d008d;
    public static int acy_rcv_list = 0x7f0d008e;
    public static int dialog_bottom = 0x7f0d0120;
    public static int dialog_common_pwd = 0x7f0d0122;
    public static int dialog_pay_secure_confirm = 0x7f0d013b;
    public static int dialog_pay_secure_error = 0x7f0d013c;
    public static int dialog_rcv_sms = 0x7f0d013f;
    public static int dialog_user_info = 0x7f0d0143;
    public static int fragment_card_pwd_manager = 0x7f0d0178;
    public static int fragment_create_pay_pwd = 0x7f0d017a;
    public static int fragment_gatekeeper = 0x7f0d017d;
    public static int fragment_id_pay_confirm = 0x7f0d0180;
    public static int fragment_id_pay_input = 0x7f0d0181;
    public static int fragment_id_pay_unknown = 0x7f0d0182;
    public static int fragment_id_pay_webview = 0x7f0d0183;
    public static int fragment_password_input = 0x7f0d019b;
    public static int fragment_verify_pay_pwd = 0x7f0d01ab;
    public static int item_input_pwd = 0x7f0d02e0;
    public static int item_rcv = 0x7f0d02ee;
    public static int pay_secure_loading = 0x7f0d04f6;
    public static int toast_pay_secure = 0x7f0d0579;
    /**
     * view_input_pwd here is 0x7f0d05bf, a layout ID; R$id.view_input_pwd is 0x7f0a179d, a view
     * ID, and passing one where the other is expected finds nothing.
     */
    public static int view_input_pwd = 0x7f0d05bf;
    public static int wallet_common_btn_confirm = 0x7f0d061a;

    private R$layout() {
    }
}
