/*
 * Recognises WindowManager.BadTokenException raised while ViewRootImpl adds a window whose
 * activity is gone; handleUncaught logs it and ends the process.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

public class UncaughtExceptionStrategyTwo extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("UncaughtExceptionStrategyTwo", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            return e instanceof android.view.WindowManager.BadTokenException
                    && hasStackFrame(e, "android.view.ViewRootImpl", "setView");
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
