/*
 * Holds the one dimension resource ID; resolve it with getDimensionPixelSize.
 */
package com.didiglobal.pay.valmerex;

public final class R$dimen {
    public static int input_size = 0x7f07038d;

    private R$dimen() {
    }
}
