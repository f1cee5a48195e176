// Stand-in for DLog of the maker's location SDK (locsdk, not available): its debug log, written to
// logcat.
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public final class DLog {
    private static final String TAG = "LocSDK";

    private DLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg == null ? "" : msg);
    }
}
