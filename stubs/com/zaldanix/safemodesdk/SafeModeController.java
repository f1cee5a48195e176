/*
 * Stand-in for the safe-mode SDK's controller (com.zaldanix.safemodesdk.SafeModeController):
 * callbacks added here are told once the safe-mode run completes (at once if it already has).
 */
package com.zaldanix.safemodesdk;

import java.util.ArrayList;
import java.util.List;

public final class SafeModeController {
    public static final SafeModeController INSTANCE = new SafeModeController();

    private final List<SafeModeCallback> callbacks = new ArrayList<>();
    private boolean completed;

    private SafeModeController() {
    }

    public void addCallback(SafeModeCallback callback) {
        boolean now;
        synchronized (this) {
            now = completed;
            if (!now) {
                callbacks.add(callback);
            }
        }
        if (now) {
            callback.onComplete();
        }
    }

    void complete() {
        List<SafeModeCallback> toTell;
        synchronized (this) {
            completed = true;
            toTell = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (SafeModeCallback callback : toTell) {
            callback.onComplete();
        }
    }
}
