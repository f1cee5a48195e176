/*
 * Collects the environment events the security monitors raise (screen recording, screenshots,
 * clipboard changes). No collector server is reached: each report is logged.
 */
package com.didi.security.wireless;

public final class SecurityManager {

    private SecurityManager() {
    }

    public static void report(String event, String data) {
        WsgLogger.log("WSGLOG", "report " + event + " " + data);
    }
}
