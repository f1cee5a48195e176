/*
 * Joins the parts of an IM log line into one text.
 */
package com.didi.beatles.im.utils;

public final class LogMessageFormat {

    private LogMessageFormat() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
