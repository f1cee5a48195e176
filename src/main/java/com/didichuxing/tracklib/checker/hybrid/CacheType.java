/*
 * Names the buffering modes of the collision checker. Each mode has a span in milliseconds and a
 * label for reports. LOGIC1's span is the rolling window kept between impacts, and NONE falls back
 * to the same span.
 */
package com.didichuxing.tracklib.checker.hybrid;

enum CacheType {
    LOGIC1,
    LOGIC2,
    NONE;

    public long toNumber() {
        switch (this) {
            case LOGIC1:
                return 10000L;
            case LOGIC2:
                return 250000L;
            default:
                return 10000L;
        }
    }

    public String toReportString() {
        switch (this) {
            case LOGIC1:
                return "logic1_10s";
            case LOGIC2:
                return "logic2_250s";
            default:
                return "NONE";
        }
    }
}
