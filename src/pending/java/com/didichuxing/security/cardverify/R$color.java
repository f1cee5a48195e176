/*
 * Holds int identifiers for color resources, whose values run consecutively from the first field
 * to the last. The fields are public static but not final, so code reads whatever value they hold
 * at run time. The private constructor blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$color {
    public static int didi_security_card_verify_bg_white = 2131100146;

    public static int didi_security_card_verify_line_gray = 2131100147;

    public static int didi_security_card_verify_text_black = 2131100148;

    public static int didi_security_card_verify_text_gray = 2131100149;

    public static int didi_security_card_verify_text_orange = 2131100150;

    public static int didi_security_card_verify_text_red = 2131100151;

    public static int didi_security_card_verify_text_xblack = 2131100152;

    public static int didi_security_card_verify_text_xgray = 2131100153;

    public static int didi_security_card_verify_text_xred = 2131100154;

    public static int didi_security_card_verify_text_xxgray = 2131100155;

    private R$color() {
    }
}
