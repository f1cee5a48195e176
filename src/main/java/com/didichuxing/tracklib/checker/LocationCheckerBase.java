/*
 * Base of the risk checks fed with location fixes. It keeps the configuration and says the check
 * is enabled while the configuration enables its ConfigType. A check that has collected a window
 * worth judging marks itself running and posts itself: run then judges the window off the
 * caller's thread, on the checkers' single worker thread, and clears the running flag.
 * The checks name some members two ways: the configuration is kept as config or checkerConfig, a
 * subject arrives through onData or onDataUpdate, and a check's id bit (matched by acceptsType)
 * and its priority are getType/getLevel or getCheckerId/getPriority. A check overrides the names
 * it uses; the others lead to them.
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

    protected CheckerConfig checkerConfig;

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
        CheckerConfig active = config != null ? config : checkerConfig;
        return active != null && active.isEnabled(getConfigType());
    }

    @Override
    public void onData(@NonNull T subject) {
        onDataUpdate(subject);
    }

    public void onDataUpdate(@NonNull T subject) {
    }

    @Override
    public int getType() {
        return getCheckerId();
    }

    @Override
    public int getLevel() {
        return getPriority();
    }

    public int getPriority() {
        return 0;
    }

    public int getCheckerId() {
        return 0;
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
