/*
 * Maps attribute resource names to the int ids that Android's styled-attribute and theme lookups
 * take. The fields are static but not final, so they are read at runtime rather than inlined, and
 * they cannot be switch case labels.
 */
package com.didi.unifylogin.network;

public final class R$attr {
    /**
     * Lowest id here, and the same value that R$styleable.MyCoedEdit holds. Uppercase names sort
     * first, so it comes before login_unify_code_edit_bg.
     */
    public static int CodeLength = 2130968576;
    public static int login_unify_code_edit_bg = 2130969709;
    public static int login_unify_color_basic_theme = 2130969710;
    public static int login_unify_color_btn_text = 2130969711;
    public static int login_unify_dialog_confirm_btn_color = 2130969712;
    public static int login_unify_edit_text_cursor = 2130969713;
    public static int login_unify_face_image = 2130969714;
    public static int login_unify_fragment_subtitle_color = 2130969715;
    public static int login_unify_fragment_subtitle_size = 2130969716;
    public static int login_unify_fragment_tips_color = 2130969717;
    public static int login_unify_fragment_title_color = 2130969718;
    public static int login_unify_fragment_title_size = 2130969719;
    public static int login_unify_height_btn_text = 2130969720;
    public static int login_unify_icon_hint_set_pwd = 2130969721;
    public static int login_unify_pad_background = 2130969722;
    public static int login_unify_pad_padding = 2130969723;
    public static int login_unify_pre_phone_background = 2130969724;
    public static int login_unify_resend_code_btn_bg = 2130969725;
    public static int login_unify_selector_button = 2130969726;
    public static int login_unify_selector_delete_account_reason_checkbox = 2130969727;
    public static int login_unify_selector_law_checkbox = 2130969728;
    public static int login_unify_size_btn_text = 2130969729;
    public static int login_unify_style_btn_text = 2130969730;
    /**
     * Ids step by one from 2130969709 to 2130969730 and then jump to 2130970649, so never derive
     * one id from another by an offset.
     */
    public static int titlebar_leftview_back_image = 2130970649;

    private R$attr() {
    }
}
