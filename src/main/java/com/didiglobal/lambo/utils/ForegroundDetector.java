/*
 * Debounces activity pause and resume signals from ForegroundMonitor into one flag and tells
 * registered listeners only when that flag changes. A pause posts one shared check task to the
 * main thread after 150 ms, and a resume cancels it first, so a quick switch between activities
 * fires nothing. The task calls setForeground(false) if the monitor still reports background, and
 * the resume path calls setForeground(true).
 */
package com.didiglobal.lambo.utils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class ForegroundDetector {

    // 后台状态检查延时150ms
    private static final int CHECK_DELAY = 150;

    public interface ForegroundListener {
        public void onForegroundChanged(boolean isForeground);
    }

    private static ForegroundDetector instance;

    private boolean inForeground = false;

    /**
     * A single reused instance, so cancelBackgroundCheck can remove a pending post of it by
     * identity.
     */
    private final BackgroundCheckTask backgroundTask = new BackgroundCheckTask();

    private final Set<ForegroundListener> listeners = new HashSet<>();

    public static ForegroundDetector getInstance() {
        synchronized (ForegroundDetector.class) {
            if (instance == null) {
                instance = new ForegroundDetector();
            }
            return instance;
        }
    }

    public synchronized void addListener(@NonNull ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Repeated values are ignored, and listeners run while the detector's lock is held.
     */
    public synchronized void setForeground(boolean value) {
        if (inForeground != value) {
            inForeground = value;
            for (ForegroundListener listener : listeners) {
                listener.onForegroundChanged(value);
            }
        }
    }

    public void cancelBackgroundCheck() {
        MainThreadHandler.cancelMainCallback(backgroundTask);
    }

    public void scheduleCheck(boolean skip) {
        backgroundTask.setSkip(skip);
        MainThreadHandler.postToMainDelayed(backgroundTask, CHECK_DELAY);
    }

    private class BackgroundCheckTask implements Runnable {

        private boolean skip = false;

        public void setSkip(boolean value) {
            this.skip = value;
        }

        @Override
        public void run() {
            if (!skip && ForegroundMonitor.isBackground()) {
                ForegroundDetector.this.setForeground(false);
            }
        }
    }
}
