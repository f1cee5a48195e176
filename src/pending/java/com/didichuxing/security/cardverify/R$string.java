/*
 * Holds int identifiers for string resources. The fields are public static and not final, so
 * callers read the current value at run time, and the private constructor blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$string {
    /**
     * The sixteen prefixed strings occupy consecutive values, from 2131954260 here to 2131954275
     * for the verify page title.
     */
    public static int didi_security_card_verify_dialog_remove_card_content = 2131954260;

    public static int didi_security_card_verify_dialog_remove_card_negative = 2131954261;

    public static int didi_security_card_verify_dialog_remove_card_positive = 2131954262;

    public static int didi_security_card_verify_net_connerror = 2131954263;

    public static int didi_security_card_verify_net_loading = 2131954264;

    public static int didi_security_card_verify_net_serverbusy = 2131954265;

    public static int didi_security_card_verify_pay_confirm_dialog_negative = 2131954266;

    public static int didi_security_card_verify_pay_confirm_dialog_positive = 2131954267;

    public static int didi_security_card_verify_pay_confirm_dialog_title = 2131954268;

    public static int didi_security_card_verify_pay_confirm_page_title = 2131954269;

    public static int didi_security_card_verify_verify_failure_dialog_negative = 2131954270;

    public static int didi_security_card_verify_verify_failure_dialog_positive = 2131954271;

    public static int didi_security_card_verify_verify_failure_dialog_title = 2131954272;

    public static int didi_security_card_verify_verify_page_btn_remove = 2131954273;

    public static int didi_security_card_verify_verify_page_btn_submit = 2131954274;

    public static int didi_security_card_verify_verify_page_title = 2131954275;

    /**
     * Lacks the shared prefix, and its value 2131954953 lies well past the end of the prefixed run
     * at 2131954275.
     */
    public static int link_word = 2131954953;

    private R$string() {
    }
}
