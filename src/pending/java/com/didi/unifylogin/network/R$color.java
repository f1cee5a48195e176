/*
 * Maps color resource names to the int ids that Android color lookups take, one public static
 * field per color. Fields are in name order, and their ids rise in the same order. Because the
 * fields are not final, javac does not inline them into callers, and they cannot serve as switch
 * case labels or annotation values. The private constructor means the class only holds static
 * fields.
 */
package com.didi.unifylogin.network;

public final class R$color {
    /**
     * Sorts first since 'c' comes before 'l'. Its id, 2131099833, is far below the next one,
     * 2131100819, so the ids here are not one contiguous run.
     */
    public static int color_FFDC14 = 2131099833;
    /**
     * Digits sort before letters, so 2697FF comes ahead of agree_text and takes the first id of a
     * run that rises by one through 2131100872.
     */
    public static int login_unify_color_2697FF = 2131100819;
    public static int login_unify_color_agree_text = 2131100820;
    public static int login_unify_color_cancel_des_error = 2131100821;
    public static int login_unify_color_cancel_des_normal = 2131100822;
    public static int login_unify_color_cancel_tag = 2131100823;
    public static int login_unify_color_captcha_bg = 2131100824;
    public static int login_unify_color_code_edit = 2131100825;
    public static int login_unify_color_common_tips = 2131100826;
    public static int login_unify_color_common_yellow = 2131100827;
    public static int login_unify_color_country_placeholder = 2131100828;
    public static int login_unify_color_country_search = 2131100829;
    public static int login_unify_color_country_search_hint = 2131100830;
    public static int login_unify_color_country_search_line = 2131100831;
    public static int login_unify_color_country_select_border = 2131100832;
    public static int login_unify_color_country_switch = 2131100833;
    public static int login_unify_color_country_switch_txt = 2131100834;
    /**
     * A name that is a prefix of another sorts first, so each base entry sits just before its
     * _passenger twin, with an id one lower.
     */
    public static int login_unify_color_delete_account_gray_warning = 2131100835;
    public static int login_unify_color_delete_account_gray_warning_passenger = 2131100836;
    public static int login_unify_color_delete_account_reason_text = 2131100837;
    public static int login_unify_color_delete_account_reason_text_passenger = 2131100838;
    public static int login_unify_color_delete_account_sub_title = 2131100839;
    public static int login_unify_color_delete_account_sub_title_passenger = 2131100840;
    public static int login_unify_color_delete_account_title = 2131100841;
    public static int login_unify_color_delete_account_title_passenger = 2131100842;
    public static int login_unify_color_delete_bg = 2131100843;
    public static int login_unify_color_edit_hint = 2131100844;
    public static int login_unify_color_edit_txt = 2131100845;
    public static int login_unify_color_edittext_line_input = 2131100846;
    public static int login_unify_color_edittext_line_no_input = 2131100847;
    public static int login_unify_color_input_view_selected = 2131100848;
    public static int login_unify_color_item_tag = 2131100849;
    public static int login_unify_color_jump_btn = 2131100850;
    public static int login_unify_color_line = 2131100851;
    public static int login_unify_color_next_btn_disable = 2131100852;
    public static int login_unify_color_next_btn_normal = 2131100853;
    public static int login_unify_color_next_btn_press = 2131100854;
    public static int login_unify_color_next_btn_text = 2131100855;
    /**
     * next_button_normal follows next_btn_text because 't' in btn is below 'u' in button; the btn
     * and button names remain separate ids.
     */
    public static int login_unify_color_next_button_normal = 2131100856;
    public static int login_unify_color_next_button_press = 2131100857;
    public static int login_unify_color_other_way_txt = 2131100858;
    public static int login_unify_color_small_hint = 2131100859;
    public static int login_unify_color_subtitle = 2131100860;
    public static int login_unify_color_third_hint = 2131100861;
    public static int login_unify_color_third_line = 2131100862;
    public static int login_unify_color_third_list_line = 2131100863;
    public static int login_unify_color_third_state = 2131100864;
    public static int login_unify_color_third_tag = 2131100865;
    public static int login_unify_color_third_way_name = 2131100866;
    public static int login_unify_color_title = 2131100867;
    public static int login_unify_color_title_bar_center = 2131100868;
    public static int login_unify_color_verify_old_pwd = 2131100869;
    public static int login_unify_color_white = 2131100870;
    /**
     * Its place in R$color makes it a color id, whatever its name suggests.
     */
    public static int login_unify_pre_set_email_tip = 2131100871;
    /**
     * login_ sorts before loginunify because '_' (95) is below 'u' (117), so this entry ends the
     * list at 2131100872.
     */
    public static int loginunify_color_item_des = 2131100872;

    private R$color() {
    }
}
