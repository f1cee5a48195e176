/*
 * Recognises the "finalize() timed out" TimeoutException that the finalizer watchdog raises on
 * its own thread; it is only logged, the process goes on.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

public class UncaughtExceptionStrategyOne extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("UncaughtExceptionStrategyOne", "doCrashStrategy", e);
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            return e instanceof java.util.concurrent.TimeoutException
                    && t != null && "FinalizerWatchdogDaemon".equals(t.getName())
                    && messageContains(e, "timed out");
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
