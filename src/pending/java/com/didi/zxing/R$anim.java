/*
 * Holds integer IDs for animation resources as static fields; the private constructor keeps the
 * class from being instantiated.
 */
package com.didi.zxing;

public final class R$anim {

    public static int activity_anmie_in = 2130771980;

    public static int activity_anmie_out = 2130771981;

    public static int mn_scan_activity_bottom_in = 2130772090;

    public static int mn_scan_activity_bottom_out = 2130772091;

    private R$anim() {
    }
}
