/*
 * Recognises the "Package manager has died" RuntimeException thrown from getPackageInfo. When it
 * matches, handleUncaught logs it and ends the process through crashProcess.
 */
package belvera;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * java.lang.RuntimeException: Package manager has died
 * at android.app.ApplicationPackageManager.getPackageInfo
 */
public class PackageManagerDiedInterceptor extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("PackageManagerDiedInterceptor", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            // Subclasses of RuntimeException also pass the instanceof test, so the type, the
            // message substring and the stack frame must all agree.
            if (e instanceof RuntimeException
                    && messageContains(e, "Package manager has died")
                    && hasStackFrame(e, "android.app.ApplicationPackageManager", "getPackageInfo")) {
                return true;
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
