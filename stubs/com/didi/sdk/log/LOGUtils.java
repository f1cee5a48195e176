// Stand-in for the logging SDK's static log helper (com.didi.sdk.log, the maker's, not served by any
// registry): debug lines go to logcat under the tag "LOGUtils".
package com.didi.sdk.log;

import android.util.Log;

public final class LOGUtils {
    private static final String TAG = "LOGUtils";

    private LOGUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
