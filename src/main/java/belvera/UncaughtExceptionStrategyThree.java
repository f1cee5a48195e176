/*
 * Recognises the system error for a service started with startForegroundService that did not
 * call startForeground in time; handleUncaught logs it and ends the process.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

public class UncaughtExceptionStrategyThree extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("UncaughtExceptionStrategyThree", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            return messageContains(e, "did not then call Service.startForeground()");
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
