/*
 * Joins the parts of an IM log line into one text; format puts values into a pattern's {}
 * places, and appends them when the pattern has none.
 */
package com.didi.beatles.im.utils;

public final class LogMessageFormat {

    private LogMessageFormat() {
    }

    public static String format(String pattern, Object... args) {
        StringBuilder sb = new StringBuilder();
        String rest = pattern == null ? "" : pattern;
        int i = 0;
        if (args != null) {
            for (; i < args.length; i++) {
                int at = rest.indexOf("{}");
                if (at < 0) {
                    break;
                }
                sb.append(rest, 0, at).append(args[i]);
                rest = rest.substring(at + 2);
            }
        }
        sb.append(rest);
        if (args != null) {
            for (; i < args.length; i++) {
                sb.append(sb.length() > 0 ? " " : "").append(args[i]);
            }
        }
        return sb.toString();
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
