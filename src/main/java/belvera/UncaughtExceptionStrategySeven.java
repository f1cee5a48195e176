/*
 * Recognises the system error for a notification it could not post ("Bad notification posted");
 * handleUncaught logs it and ends the process.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

public class UncaughtExceptionStrategySeven extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("UncaughtExceptionStrategySeven", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            return messageContains(e, "Bad notification posted");
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
