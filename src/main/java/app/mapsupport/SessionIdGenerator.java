/*
 * Derives a session id by digesting the device id, a slice of the clock and a random number; init
 * stores it with a fresh counter and replaces any earlier pair on each call.
 */
package app.mapsupport;

import com.didi.hawaii.utils.DigestUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class SessionIdGenerator {

    private static String sessionId = null;
    private static boolean initialized = false;
    private static AtomicInteger counter = null;

    private SessionIdGenerator() {
    }

    private static String genSessionId() {
        String deviceid = DisplayUtil.getImei();
        StringBuilder sb = new StringBuilder(deviceid.length() + 20);
        sb.append(deviceid);
        String time = Long.toString(System.currentTimeMillis());
        int len = time.length();
        // Keeps only the last 10 digits of the millisecond clock, so a 13-digit value loses its
        // leading three.
        time = time.substring(len - 10, len);
        sb.append(time);
        long rand = (long) ((1 + Math.random() * 9) * 1000000000);
        sb.append(rand);
        return DigestUtils.digest(sb.toString());
    }

    public static void init() {
        sessionId = SessionIdGenerator.genSessionId();
        counter = new AtomicInteger(0);
        initialized = true;
    }
}
