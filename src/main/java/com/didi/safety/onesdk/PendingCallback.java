/*
 * Work queued on OneSdkManager.pendingCallbacks; the manager runs each one when a run finishes.
 */
package com.didi.safety.onesdk;

public interface PendingCallback {
    void execute();
}
