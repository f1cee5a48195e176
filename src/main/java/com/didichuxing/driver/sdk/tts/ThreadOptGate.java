/*
 * Reports whether the thread option flag named below is on; any failure while reading it counts as
 * off.
 */
package com.didichuxing.driver.sdk.tts;

public final class ThreadOptGate {

    public static boolean isThreadOptEnabled() {
        try {
            return com.didichuxing.apollo.sdk.a_2.f("global_driver_tts_thread_opt").a();
        } catch (Throwable e) {
            return false;
        }
    }
}
