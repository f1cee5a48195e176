/*
 * Starts a face verification for a session (biz code, session id, token in DiFaceParam) and hands
 * the result - its code, message and session - to the callback. The check runs through
 * DiFace.startFaceRecognition; a code below 100 is a passed verification.
 */
package com.didichuxing.diface;

public final class DiFaceVerifier {
    private DiFaceVerifier() {
    }

    public static void startVerify(DiFaceParam param, DiFace.IDiFaceCallback callback) {
        DiFace.startFaceRecognition(param, callback);
    }
}
