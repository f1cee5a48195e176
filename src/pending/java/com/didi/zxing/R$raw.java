/*
 * Holds integer IDs for two raw resources; the private constructor blocks instantiation.
 */
package com.didi.zxing;

public final class R$raw {

    public static int barcodebeep = 2131886083;

    public static int zxing_beep = 2131886203;

    private R$raw() {
    }
}
