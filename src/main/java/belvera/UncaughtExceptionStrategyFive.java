/*
 * Recognises DeadSystemException (the system server died under the app); handleUncaught logs it
 * and ends the process.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

public class UncaughtExceptionStrategyFive extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("UncaughtExceptionStrategyFive", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            return e != null && (e instanceof android.os.DeadSystemException
                    || e.getCause() instanceof android.os.DeadSystemException);
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
