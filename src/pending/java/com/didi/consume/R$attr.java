/*
 * Holds the integer resource identifier for a single custom attribute, in a class that cannot be
 * instantiated.
 */
package com.didi.consume;

public final class R$attr {
    public static int cs_edit_text_cursor = 2130969049;

    private R$attr() {
    }
}
