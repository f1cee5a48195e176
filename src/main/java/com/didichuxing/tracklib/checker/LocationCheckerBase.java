/*
 * Base of the risk checks fed with location fixes. It keeps the configuration and says the check
 * is enabled while the configuration enables its ConfigType. A check that has collected a window
 * worth judging marks itself running and posts itself: run then judges the window off the
 * caller's thread, on the checkers' single worker thread, and clears the running flag.
 */
package com.didichuxing.tracklib.checker;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LocationCheckerBase<T> implements RiskChecker<T>, Runnable {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tracklib-checker");
        thread.setDaemon(true);
        return thread;
    });

    protected CheckerConfig config;

    private volatile boolean running;

    @NonNull
    protected abstract ConfigType getConfigType();

    @Override
    public void setConfig(CheckerConfig config) {
        this.config = config;
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean isEnabled() {
        return config != null && config.isEnabled(getConfigType());
    }

    @Override
    public boolean acceptsType(int type) {
        return (type & getType()) != 0;
    }

    @Override
    public void run() {
    }

    public boolean isRunning() {
        return running;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    protected void post(Runnable task) {
        WORKER.execute(task);
    }
}
