/*
 * Holds the int identifier of one attribute resource, read by name.
 */
package com.didichuxing.driver;

public final class R$attr {
    private R$attr() {}

    public static int launcherBackground = 0x7f0403f7;
}
