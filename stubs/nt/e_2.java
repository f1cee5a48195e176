/*
 * Stand-in for the text log writer of the maker's map SDK (obfuscated package nt, not available):
 * e(dir) sets the log folder, d(id) the device id each line carries, c(line) writes a line, here to
 * logcat.
 */
package nt;

import android.util.Log;

public final class e_2 {
    private static final String TAG = "HawaiiLog";
    private static String folder = "";
    private static String deviceId = "";

    private e_2() {
    }

    public static synchronized void e(String dir) {
        folder = dir == null ? "" : dir;
    }

    public static synchronized void d(String id) {
        deviceId = id == null ? "" : id;
    }

    public static void c(String line) {
        if (line != null) {
            Log.i(TAG, deviceId.isEmpty() ? line : deviceId + " " + line);
        }
    }
}
