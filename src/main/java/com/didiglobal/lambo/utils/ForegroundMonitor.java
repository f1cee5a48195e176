/*
 * Counts activity lifecycle callbacks in static fields to decide whether the app is in the
 * foreground, and drives ForegroundDetector from resume and pause. register must be called with
 * the Application before any counting happens. The app counts as foreground while resumes
 * outnumber pauses. A resume cancels any pending background check and reports a
 * background-to-foreground edge at once, while a pause leaves the decision to the detector's
 * delayed check. Destroying the last created activity flushes GroupUploader.
 */
package com.didiglobal.lambo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didiglobal.lambo.upload.GroupUploader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForegroundMonitor {

    private static int startCount;
    private static int stopCount;
    private static int resumeCount;
    private static int pauseCount;

    public static boolean isBackground() {
        return !isForeground();
    }

    /**
     * Example: with 2 resumes and 1 pause this is true, and one more pause makes it false.
     */
    public static boolean isForeground() {
        return resumeCount > pauseCount;
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    static int incrementStartCount() {
        return ++startCount;
    }

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                // Tracks created minus destroyed activities; reaching zero in onActivityDestroyed
                // triggers the flush.
                private int activityCount = 0;

                @Override
                public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
                    activityCount += 1;
                }

                @Override
                public void onActivityStarted(@NotNull Activity activity) {
                    startCount += 1;
                }

                @Override
                public void onActivityResumed(@NotNull Activity activity) {
                    ForegroundDetector.getInstance().cancelBackgroundCheck();

                    // Read before the increment so that only the edge from not-foreground to
                    // foreground makes the call.
                    boolean prev = ForegroundMonitor.isForeground();
                    resumeCount += 1;
                    boolean now = ForegroundMonitor.isForeground();

                    // 从background切换回foreground
                    if (!prev && now) {
                        ForegroundDetector.getInstance().setForeground(true);
                    }
                }

                @Override
                public void onActivityPaused(@NotNull Activity activity) {
                    // Read before the increment: if the app already counted as background before
                    // this pause, the delayed check is told to skip.
                    boolean prev = ForegroundMonitor.isBackground();
                    pauseCount += 1;

                    ForegroundDetector.getInstance().scheduleCheck(prev);
                }

                @Override
                public void onActivityStopped(@NotNull Activity activity) {
                    stopCount += 1;
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    activityCount -= 1;
                    if (activityCount == 0) {
                        // last activity destroyed
                        GroupUploader.getInstance().flush();
                    }
                }
            };
}
