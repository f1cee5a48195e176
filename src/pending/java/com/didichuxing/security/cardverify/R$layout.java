/*
 * Holds int identifiers for five layout resources with consecutive values; the private constructor
 * blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$layout {
    public static int didi_security_card_verify_activity_verify = 2131558725;

    public static int didi_security_card_verify_global_pay_activity = 2131558726;

    public static int didi_security_card_verify_global_pay_confirm_activity = 2131558727;

    public static int didi_security_card_verify_global_pay_loading_activity = 2131558728;

    public static int didi_security_card_verify_global_pay_toast = 2131558729;

    private R$layout() {
    }
}
