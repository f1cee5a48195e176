/*
 * Stand-in for IMThreadHelper of the maker's IM library (absent): runs IM work (uploads) off the
 * main thread, one task after another.
 */
package com.didi.beatles.im.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IMThreadHelper {

    private static final IMThreadHelper INSTANCE = new IMThreadHelper();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private IMThreadHelper() {
    }

    public static IMThreadHelper getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
