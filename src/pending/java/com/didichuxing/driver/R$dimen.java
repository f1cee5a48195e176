/*
 * Holds the int identifier of one dimension resource used for a font size.
 */
package com.didichuxing.driver;

public final class R$dimen {
    private R$dimen() {}

    public static int font_size_im = 0x7f0701c9;
}
