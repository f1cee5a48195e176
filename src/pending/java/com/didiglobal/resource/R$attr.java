/*
 * Supplies a fixed set of public static int identifiers, each read by name through the class; no
 * code here computes or changes them, and all of them share the 0x7f04 prefix.
 */
package com.didiglobal.resource;

public final class R$attr {

    /**
     * A private constructor blocks instances, since every member is static and reached through the
     * class name.
     */
    private R$attr(){}

    /**
     * None of these fields is final, so javac does not inline them, they cannot be switch case
     * labels, and any code can reassign one at runtime.
     */
    public static int caution_color = 0x7f040105;

    public static int checkbox_multiple_selector = 0x7f04010e;

    public static int circle_add_icon = 0x7f04013c;

    public static int login_unify_code_edit_bg = 0x7f04046d;

    public static int login_unify_color_basic_theme = 0x7f04046e;

    public static int login_unify_color_btn_text = 0x7f04046f;

    public static int login_unify_dialog_confirm_btn_color = 0x7f040470;

    public static int login_unify_edit_text_cursor = 0x7f040471;

    public static int login_unify_face_image = 0x7f040472;

    public static int login_unify_resend_code_btn_bg = 0x7f04047d;

    public static int login_unify_selector_button = 0x7f04047e;

    public static int login_unify_selector_delete_account_reason_checkbox = 0x7f04047f;

    public static int login_unify_selector_law_checkbox = 0x7f040480;

    public static int recommend_text_color = 0x7f04064f;

    public static int submit_btn_bg_selector = 0x7f04074b;

    public static int submit_btn_round_corner_bg_selector = 0x7f04074c;

    public static int submit_btn_text_color_selector = 0x7f04074d;


}
