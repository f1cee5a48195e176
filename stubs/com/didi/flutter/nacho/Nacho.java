// Stand-in for the Nacho Flutter container's entry point com.didi.flutter.nacho.Nacho (the maker's
// Flutter host library; the Flutter engine is not part of this build). getRouter(): its router has
// no engine to open a Flutter page in, so every open answers false and the caller takes its
// not-opened path. getLogger()/logger(): the container's log, written to logcat under "Nacho".
package com.didi.flutter.nacho;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class Nacho {
    private static final Router2 ROUTER = new Router2() {
        @Override
        public boolean open(Context context, String url, HashMap<String, Object> params) {
            return false;
        }

        @Override
        public boolean openWithoutParams(Context context, String url) {
            return false;
        }
    };

    private static final Logger LOGGER = new Logger();

    private Nacho() {
    }

    /** The Nacho container's log. */
    public static final class Logger {
        private static final String TAG = "Nacho";

        public void debug(String msg) {
            Log.d(TAG, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public void error(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }

        public void error(String tag, String msg) {
            Log.e(TAG, tag + ": " + msg);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static Router2 getRouter() {
        return ROUTER;
    }
}
