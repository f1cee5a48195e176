/*
 * Recognises the "Unable to find app for caller" SecurityException raised in registerReceiver.
 * When it matches, handleUncaught logs it and ends the process through crashProcess.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * java.lang.SecurityException: Unable to find app for caller ...
 * at android.app.ActivityManagerProxy.registerReceiver
 */
public class SecurityExceptionInterceptor extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("SecurityExceptionInterceptor", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            // All three tests are required. The class and method names are checked against every
            // frame, so the call can appear anywhere in the trace.
            if (e instanceof SecurityException
                    && messageContains(e, "Unable to find app for caller")
                    && hasStackFrame(e, "android.app.ActivityManagerProxy", "registerReceiver")) {
                return true;
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
