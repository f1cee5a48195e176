/*
 * Holds the single integer identifier color_353535; the private constructor blocks instantiation.
 */
package com.didiglobal.driver.common;

public final class R$color {
    public static int color_353535 = 2131099823;

    private R$color() {
    }
}
