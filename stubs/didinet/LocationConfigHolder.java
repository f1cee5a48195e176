/*
 * Stand-in for the network SDK's debug logger (didinet.LocationConfigHolder.log): writes a tagged
 * line to logcat.
 */
package didinet;

import android.util.Log;

public final class LocationConfigHolder {
    private LocationConfigHolder() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
