/*
 * Holds the integer IDs of the two style resources declared here, both under the 0x7f14 type
 * prefix.
 */
package com.didi.sdk.payment;

public final class R$style {
    public static int payment_theme_ext_brazil = 0x7f140656;
    public static int payment_theme_ext_global = 0x7f140657;

    private R$style() {
    }
}
