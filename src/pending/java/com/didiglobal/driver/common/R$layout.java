/*
 * Holds the integer identifier for a single layout; the private constructor blocks instantiation.
 */
package com.didiglobal.driver.common;

public final class R$layout {
    public static int go_toast_layout_20260305 = 2131558992;

    private R$layout() {
    }
}
