/*
 * Static logging facade: a shared Logger for the SDK's structured log lines, and wrappers over
 * android.util.Log that skip any call below the current level and return 0 instead. The level
 * starts at VERBOSE, so every call logs until setLevel raises it.
 */
package com.didi.sdk.push;

import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public final class PushLog {
    static final Logger logger;
    private static int level;
    private PushLog() {
        // Throws even when reached through reflection, so the class is used only through its
        // static members.
        throw new RuntimeException();
    }

    private static boolean isLogDisabled() {
        return false;
    }

    public static int debug(final String tag, final String msg) {
        // Compares against the android.util.Log constants: after setLevel(Log.WARN), which is 5, 5
        // > DEBUG (3), so debug returns 0 and nothing is printed.
        if (PushLog.level > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int error(final String tag, final String msg) {
        if (PushLog.level >Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg);
    }

    public static int info(final String tag, final String msg) {
        if (PushLog.level > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg);
    }

    public static void setLevel(final int leve) {
        if (isLogDisabled()) {
            PushLog.level = Log.VERBOSE;
            return;
        }
        // Any int is accepted as is; a value above Log.ERROR silences all four wrappers.
        PushLog.level = leve;
    }

    public static int warn(final String tag, final String msg) {
        if (PushLog.level > Log.WARN) {
            return 0;
        }
        return Log.w(tag, msg);
    }


    static {
        level = Log.VERBOSE;
        logger = LoggerFactory.getLogger("pushSdk","didiPush");
    }
}
