/*
 * Entry point of the face-recognition SDK. The recognition engine itself (camera liveness check
 * with its native models) is not part of this build, so a run cannot take place: every call to
 * startFaceRecognition answers at once with code 100, the SDK's "initialisation failed" result,
 * carrying the caller's session id. Whether a flow may go on after that is for the caller and the
 * server that checks the face session to decide.
 */
package com.didichuxing.diface;

import com.didichuxing.dfbasesdk.utils.DensityUtils;

public final class DiFace {
    /** Result code when the SDK could not start its recognition engine. */
    public static final int CODE_INIT_FAILED = 100;

    private static DiFaceConfig config;

    private DiFace() {
    }

    public interface IDiFaceCallback {
        void onResult(DiFaceResult result);
    }

    public static synchronized void initialize(DiFaceConfig configuration) {
        config = configuration;
        if (configuration != null) {
            DensityUtils.init(configuration.getContext());
        }
    }

    public static synchronized boolean isInitialized() {
        return config != null && config.getContext() != null;
    }

    public static void startFaceRecognition(DiFaceParam param, IDiFaceCallback callback) {
        if (callback == null) {
            return;
        }
        String sessionId = param == null ? "" : param.getSessionId();
        AccountUtils.getInstance().setSessionId(sessionId);
        // Without the engine there is no recognition to run, initialised or not.
        callback.onResult(new DiFaceResult(sessionId == null ? "" : sessionId, CODE_INIT_FAILED));
    }
}
