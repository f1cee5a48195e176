/*
 * Holds ids of raw resource files as static ints, which code opens through the resources API at
 * runtime.
 */
package com.didichuxing.comp.telecom.core;

public final class R$raw {
    public static int call_ringtone = 2131886088;
    public static int call_wait = 2131886089;
    public static int hangup = 2131886121;
    public static int short_ringtone = 2131886197;

    private R$raw() {
    }
}
