/*
 * Stand-in for the time styles of the maker's formatting library (elvish, not served by any
 * registry): the time part AppConfig.formatDateTime writes, as a SimpleDateFormat pattern (empty
 * for none).
 */
package com.global.didi.elvish;

public enum TimeStyle {
    NONE(""),
    TIME_HH_MM("HH:mm");

    public final String pattern;

    TimeStyle(String pattern) {
        this.pattern = pattern;
    }
}
