/*
 * The detection session of a run, as the manager reaches it: the current one (none until a
 * detection flow starts one), its release at exit, and the stack traces of the last start and
 * release, which the manager reports when an exit finds no session. The detection engine is
 * native and absent from this build, so an image handed to a session fails with DETECT_FAILED.
 */
package com.didi.safety.onesdk.manager;

import android.util.Log;

import com.didi.safety.onesdk.ErrorCode;

import safety.callback.DetectCallback2;

public class DetectManager {
    private static DetectManager instance;
    private static String startStackTrace;
    private static String finishStackTrace;

    public static DetectManager getInstance() {
        return instance;
    }

    public static String getStartStackTrace() {
        return startStackTrace;
    }

    public static String getFinishStackTrace() {
        return finishStackTrace;
    }

    public void detectImage(byte[] image, int degree, String tag, DetectCallback2 callback) {
        callback.onError(ErrorCode.DETECT_FAILED);
    }

    public void release() {
        finishStackTrace = Log.getStackTraceString(new Throwable("release"));
        if (instance == this) {
            instance = null;
        }
    }
}
