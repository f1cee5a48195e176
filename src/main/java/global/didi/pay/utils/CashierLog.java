/*
 * Logs through android.util.Log with every message tagged under one shared prefix, so that all
 * cashier output can be filtered together. A caller's tag is joined to the prefix, so "Pay"
 * becomes "CashierLogV1-Pay"; the overloads without a tag log under the bare prefix.
 */
package global.didi.pay.utils;

import android.util.Log;

public class CashierLog {

    private static final String TAG = "CashierLogV1";

    public static void d(String tag, String msg) {
        // debug output is disabled; only the tag is built
        String.format("%s-%s", TAG, tag);
    }

    public static void e(String tag, String msg) {
        Log.e(String.format("%s-%s", TAG, tag), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(String.format("%s-%s", TAG, tag), msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
