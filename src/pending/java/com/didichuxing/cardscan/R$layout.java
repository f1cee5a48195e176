/*
 * Integer identifier for the card-scan overlay layout, referenced by name.
 */
package com.didichuxing.cardscan;

public final class R$layout {
    public static int cardscan_overlay_layout = 2131558610;

    private R$layout() {
    }
}
