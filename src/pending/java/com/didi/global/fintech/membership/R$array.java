/*
 * Holds the IDs of two array resources, which callers resolve through Resources at run time.
 */
package com.didi.global.fintech.membership;

public final class R$array {
    public static int gplus_colors = 2130903063;
    public static int gua_gplus_colors = 2130903064;

    private R$array() {
    }
}
