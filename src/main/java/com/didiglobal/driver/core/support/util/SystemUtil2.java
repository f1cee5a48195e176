/*
 * Offers static lookups about the running app: the process entry for this process, the status bar
 * height in pixels, and a support flag that is always true.
 */
package com.didiglobal.driver.core.support.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.didichuxing.driver.sdk.DriverApplication;

import java.util.List;

public class SystemUtil2 {

    public static RunningAppProcessInfo getCurrentProcessInfo() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) DriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            // A null list is skipped and any exception is swallowed, so callers must handle a null
            // result.
            List<RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
            if (appProcessList != null) {
                for (RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        return appProcess;
                    }
                }
            }
        } catch (Throwable e) {

        }
        return null;
    }

    public static int getStatusBarHeight() {
        int result = 0;

        Context c = DriverApplication.getInstance().getApplicationContext();
        // Looks up the framework's status_bar_height dimension by name. An id of 0 means it was
        // not found, which leaves the result at 0.
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static boolean isSupported() {
        return true;
    }


}
