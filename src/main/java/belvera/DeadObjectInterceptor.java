/*
 * Recognises DeadObjectException thrown from storage volume lookup or service binding, and also
 * "Failure from system" raised during bindServiceCommon. When a throwable matches, handleUncaught
 * logs it and ends the process.
 */
package belvera;

import android.annotation.SuppressLint;
import android.os.DeadObjectException;
import android.util.Log;

public class DeadObjectInterceptor extends CrashInterceptor {
    @SuppressLint("LongLogTag")
    @Override
    public void handleUncaught(Thread t, Throwable e) {
        Log.e("DeadObjectExceptionInterceptor", "doCrashStrategy", e);
        crashProcess();
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        try {
            if (e instanceof DeadObjectException) {
                if (hasStackFrame(e, "android.os.storage.StorageManager", "getVolumeList")) {
                    return true;
                }
                if (hasStackFrame(e, "android.app.ActivityManagerProxy", "bindService")) {
                    return true;
                }
            }
            // This branch accepts any throwable type, not only DeadObjectException, as long as
            // both the message and the stack frame match.
            if (messageContains(e, "Failure from system")
                    && hasStackFrame(e, "android.app.ContextImpl", "bindServiceCommon")) {
                return true;
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }
}
