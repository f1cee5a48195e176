/*
 * Stand-in for the location SDK's update request (com.didichuxing.bigdata.dp.locsdk, the maker's
 * location SDK, not served by any registry). Written from its callers: g(mode) sets how often
 * fixes come, h(key) names the requester, f(flag) is a switch the callers turn off.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {

    public enum IntervalMode {
        NORMAL(1000L),
        BATTERY_SAVE(9000L);

        final long millis;

        IntervalMode(long millis) {
            this.millis = millis;
        }
    }

    IntervalMode intervalMode = IntervalMode.NORMAL;
    String key;
    boolean flag;

    public void g(IntervalMode intervalMode) {
        this.intervalMode = intervalMode;
    }

    public void h(String key) {
        this.key = key;
    }

    public void f(boolean flag) {
        this.flag = flag;
    }
}
