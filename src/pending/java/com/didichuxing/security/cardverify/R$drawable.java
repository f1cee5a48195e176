/*
 * Holds int identifiers for drawable resources, with values consecutive in the order the fields
 * are declared. The fields are not final, so reads get the current value, and the private
 * constructor blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$drawable {
    public static int didi_security_card_verify_cursor_color = 2131231572;

    public static int didi_security_card_verify_dialog_btn_bg_selector_normal_lr = 2131231573;

    public static int didi_security_card_verify_dialog_btn_bg_shape_normal_lr = 2131231574;

    public static int didi_security_card_verify_global_pay_btn_bg_selector = 2131231575;

    public static int didi_security_card_verify_global_pay_light = 2131231576;

    public static int didi_security_card_verify_global_pay_loading_box = 2131231577;

    public static int didi_security_card_verify_icon_back = 2131231578;

    private R$drawable() {
    }
}
