/*
 * Maps five integer resource names to the consecutive ids 2131427415 through 2131427419, ordered
 * by name; the private constructor blocks instantiation.
 */
package com.didi.unifylogin.network;

public final class R$integer {
    public static int one_login_integer_anim_left_slide_out_duration = 2131427415;
    public static int one_login_integer_anim_right_slide_in_duration = 2131427416;
    public static int one_login_integer_edit_max_size = 2131427417;
    public static int one_login_integer_email_edit_max_size = 2131427418;
    public static int one_login_integer_id_edit_max = 2131427419;

    private R$integer() {
    }
}
