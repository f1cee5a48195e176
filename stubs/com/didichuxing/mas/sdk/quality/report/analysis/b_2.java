/*
 * Stand-in for the MAS quality SDK's page-analysis entry (com.didichuxing.mas.sdk.quality.report.
 * analysis, obfuscated b_2; not available), written from its caller: a(application) starts the
 * page analysis once per process, watching activities through the application's lifecycle
 * callbacks; each page shown is logged and the last one kept (lastPage). Nothing is uploaded.
 */
package com.didichuxing.mas.sdk.quality.report.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.didichuxing.mas.sdk.quality.report.utils.LogUtils;

public final class b_2 {
    private static volatile boolean started;
    private static volatile String lastPage;

    private b_2() {
    }

    public static synchronized void a(Application application) {
        if (started || application == null) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                lastPage = activity.getClass().getName();
                LogUtils.log("page shown: " + lastPage);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The last page shown since a(application), or null. */
    public static String lastPage() {
        return lastPage;
    }
}
