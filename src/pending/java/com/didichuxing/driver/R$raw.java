/*
 * Holds the int identifier of one raw resource for new instant messages.
 */
package com.didichuxing.driver;

public final class R$raw {
    private R$raw() {}

    public static int driver_sdk_im_new_message = 0x7f12001e;
}
