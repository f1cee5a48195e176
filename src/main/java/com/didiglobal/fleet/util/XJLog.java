/*
 * Static logging entry points: write forwards each message to log, and LOG_TYPE lists the
 * categories a message can belong to.
 */
package com.didiglobal.fleet.util;

import com.didi.sdk.logging.Logger;

import java.util.HashMap;

public class XJLog {
    private static HashMap<String, Logger> loggers = new HashMap<>();

    public static void log(String msg) {
    }

    public static void write(String msg) {
        log(msg);
    }

    public enum LOG_TYPE {
        LOG,
        LOCATE,
        NETWORK,
        PUSH,
        SDK
    }
}
