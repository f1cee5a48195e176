/*
 * Stand-in for the analytics (Omega) SDK's storage helper (com.didichuxing.omega.sdk.analysis,
 * not served by any registry), written from its callers: getStorageName names this process's
 * Omega storage (the process name, ':' turned into '_', so each process keeps its own files and
 * preferences), getFile gives a file in that storage under the app's files folder. The first
 * context seen is kept as the application context (appContext) for the SDK's other stores.
 */
package com.didichuxing.omega.sdk.analysis;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;

public final class AnalysisHelper {
    private static volatile Context appContext;

    private AnalysisHelper() {
    }

    private static void keep(Context context) {
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The application context kept from the first call, or null before any. */
    public static Context appContext() {
        return appContext;
    }

    public static String getStorageName(Context context) {
        keep(context);
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        if (process == null || process.isEmpty()) {
            process = context.getPackageName();
        }
        return process.replace(':', '_');
    }

    public static File getFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "omega_" + getStorageName(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return name == null || name.isEmpty() ? dir : new File(dir, name);
    }
}
