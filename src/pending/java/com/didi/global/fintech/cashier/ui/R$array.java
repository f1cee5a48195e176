/*
 * Holds integer identifiers for two array resources, resolved through Resources.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$array {
    public static int gplus_colors = 2130903063;
    public static int gua_gplus_colors = 2130903064;

    private R$array() {
    }
}
