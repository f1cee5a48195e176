/*
 * The face SDK's start call under the name the wallet pages use: runs a face recognition for the
 * session in the param and hands the result to the callback (see DiFace.startFaceRecognition).
 */
package com.didichuxing.diface;

public final class DiFaceSdk {
    private DiFaceSdk() {
    }

    public static void start(DiFaceParam param, DiFace.IDiFaceCallback callback) {
        DiFace.startFaceRecognition(param, callback);
    }
}
