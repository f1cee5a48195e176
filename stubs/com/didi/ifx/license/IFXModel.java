/*
 * Stand-in for IFXModel, the model licence SDK's record of one on-device model (absent). A model
 * counts as registered only after the licence server accepts it; the licence server refuses here,
 * so every model stays unregistered and gets no verification token (0). Inference reports go to
 * Omega, which is absent: they are only logged.
 */
package com.didi.ifx.license;

import android.util.Log;

public class IFXModel {
    private static final String TAG = "IFXModel";

    /** Set only by an accepted licence registration: never, here. */
    public volatile boolean registered;

    /** The token the native side checks before inference: none without a licence. */
    public long generateToken() {
        return 0L;
    }

    public void reportInferenceTimeByOMG(long inferenceTime) {
        Log.i(TAG, "inference " + inferenceTime + " ms (not reported: Omega is absent)");
    }
}
