/*
 * The face SDK's record of the session it is working for: DiFace.startFaceRecognition stores the
 * caller's session id here, and DiFaceResult falls back to it when a result is built without one.
 */
package com.didichuxing.diface;

public final class AccountUtils {
    private static final AccountUtils INSTANCE = new AccountUtils();

    private volatile String sessionId = "";

    private AccountUtils() {
    }

    public static AccountUtils getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId == null ? "" : sessionId;
    }
}
