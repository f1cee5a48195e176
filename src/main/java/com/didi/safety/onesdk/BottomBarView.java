/*
 * The caller's result callback the manager keeps for a run (OneSdkManager.setResultCallback) and
 * answers once on the main thread.
 */
package com.didi.safety.onesdk;

public interface BottomBarView {
    void onResult(CollectResult result);
}
