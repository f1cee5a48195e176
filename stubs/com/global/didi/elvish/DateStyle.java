/*
 * Stand-in for the date styles of the maker's formatting library (elvish, not served by any
 * registry): the date part AppConfig.formatDateTime writes, as a SimpleDateFormat pattern (empty
 * for none).
 */
package com.global.didi.elvish;

public enum DateStyle {
    NONE(""),
    DATE_DD_MTH("dd MMM"),
    DATE_DD_MM_YYYY("dd/MM/yyyy");

    public final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }
}
