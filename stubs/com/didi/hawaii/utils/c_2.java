/*
 * Stand-in for com.didi.hawaii.utils.c_2 of the maker's map SDK (obfuscated name; not
 * available): the SDK's switch for zoom-dependent bubble display (b()). Like the other remote
 * switches here it is off unless set.
 */
package com.didi.hawaii.utils;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private volatile boolean zoomBubbleEnabled;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public boolean b() {
        return zoomBubbleEnabled;
    }

    public void setZoomBubbleEnabled(boolean enabled) {
        zoomBubbleEnabled = enabled;
    }
}
