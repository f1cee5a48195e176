/*
 * Holds two theme style identifiers; the private constructor blocks instances.
 */
package com.didichuxing.security.cardverify;

public final class R$style {
    public static int Theme_CardVerify = 2132018002;

    public static int Theme_CardVerify_Trans = 2132018003;

    private R$style() {
    }
}
