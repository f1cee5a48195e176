/*
 * Recognises a broadcast-delivery failure on the main thread and only logs it, without ever
 * calling crashProcess.
 */
package belvera;

import android.os.Build;
import android.os.Looper;

import com.didichuxing.driver.sdk.log.DriverLogger;

/**
 * 忽略 Android 13 及以上主线程中的 CannotDeliverBroadcastException
 */
public class CannotDeliverBroadcastInterceptor extends CrashInterceptor {

    @Override
    public void handleUncaught(Thread t, Throwable e) {
        // 对于这个异常不做任何处理
        DriverLogger.getInstance().logMessage("Caught an uncaught exception, CannotDeliverBroadcastException will ignore :" + e.getMessage());
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        // TIRAMISU is API 33. The class is compared by simple name, so any class whose simple name
        // contains this text also matches.
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU && t != null
                && e != null && t.getId() == Looper.getMainLooper().getThread().getId()
                && e.getClass().getSimpleName().contains("CannotDeliverBroadcastException");
    }

}
