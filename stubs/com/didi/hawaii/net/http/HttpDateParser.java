/*
 * Stand-in for HttpDateParser of the maker's map SDK (com.didi.hawaii.net.http, not available):
 * keeps the server clock seen in HTTP replies. setDate takes a reply's Date header (RFC 1123) and
 * setReqLocTime the elapsed-realtime at which that reply arrived; getServerTimeMillis then gives
 * the server's time now, or -1 before a valid Date has been seen.
 */
package com.didi.hawaii.net.http;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpDateParser {
    private static volatile long serverTimeMillis = -1;
    private static volatile long receivedAtElapsed = -1;

    private HttpDateParser() {
    }

    public static void setDate(String httpDate) {
        if (httpDate == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            serverTimeMillis = format.parse(httpDate).getTime();
        } catch (ParseException e) {
            // An unreadable Date keeps the previous server time.
        }
    }

    public static void setReqLocTime(long elapsedRealtime) {
        receivedAtElapsed = elapsedRealtime;
    }

    public static long getServerTimeMillis() {
        if (serverTimeMillis < 0 || receivedAtElapsed < 0) {
            return -1;
        }
        return serverTimeMillis + (SystemClock.elapsedRealtime() - receivedAtElapsed);
    }
}
