/*
 * Stand-in for the Face++ liveness facade (com.didichuxing.security.globalFpp, the maker's wrapper
 * of a native Face++ engine, absent): its engine is not in this build, so a start fails as when the
 * native library is not loaded, and the face flow takes its own failure path (its own liveness
 * check, alive plan 7).
 */
package com.didichuxing.security.globalFpp;

import com.didi.safety.onesdk.callback.GlobalFppCallback;

public final class GlobalFppFacade {
    private static final GlobalFppFacade INSTANCE = new GlobalFppFacade();

    private GlobalFppFacade() {
    }

    public static GlobalFppFacade getInstance() {
        return INSTANCE;
    }

    public void startFppDetect(String bizToken, GlobalFppCallback callback) {
        throw new UnsatisfiedLinkError("Face++ engine not loaded");
    }
}
