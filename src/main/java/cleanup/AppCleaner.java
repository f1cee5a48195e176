/*
 * Part of the app's exit: stops every service this package declares that may still run once push
 * and location are stopped.
 */
package cleanup;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Finds the running Application through ActivityThread, reads the services its own package
 * declares, and calls stopService on each one by component name. The method returns early with
 * nothing stopped when no application is running, when the package lookup fails, or when the
 * package declares no services.
 */
public final class AppCleaner {
    private AppCleaner() {
    }

    public static void cleanUp() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return;
        }
        PackageInfo info;
        try {
            // GET_SERVICES is needed here; without it the services array comes back unfilled.
            info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            application.stopService(new Intent().setComponent(
                    new ComponentName(application.getPackageName(), service.name)));
        }
    }
}
