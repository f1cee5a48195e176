/*
 * How a collection run ends: a code and a message, read by the manager (the result it posts and
 * the exit event it tracks) and by the launchers that map codes for their callers. The numbers
 * and texts are written here (no file gives them); SUCCESS is 0 and the others count up in the
 * order below, apart from the service's own codes (1000xx) that results carry unchanged.
 */
package com.didi.safety.onesdk;

public enum ErrorCode {
    SUCCESS(0, "success"),
    FAILED(1, "failed"),
    USER_CANCEL(2, "user cancel"),
    CANCEL(3, "cancel"),
    BACK(4, "back"),
    EXIT(5, "exit"),
    USER_EXIT(6, "user exit"),
    PARAM_ERROR(7, "param error"),
    NETWORK_ERROR(8, "network error"),
    RESPONSE_ERROR(9, "response error"),
    SERVICE_ERROR(10, "service error"),
    CONFIG_CHANGED(11, "config changed"),
    NO_RESULT(12, "no result"),
    NO_SESSION(13, "no session"),
    SDK_NOT_RUNNING(14, "sdk not running"),
    DETECT_FAIL(15, "detect fail"),
    DETECT_FAILED(16, "detect failed"),
    NO_DETECT_RESULT(17, "no detect result"),
    NO_IMAGE(18, "no image"),
    IMAGE_TOO_LARGE(19, "image too large"),
    PRE_GUIDE_EMPTY(20, "pre guide empty"),
    RETRY(21, "retry"),
    REDIRECT(22, "redirect"),
    SUCCESS_PENDING(23, "success pending"),
    BIOMETRIC_UNAVAILABLE(24, "biometric unavailable"),
    BIOMETRIC_NOT_ENROLLED(25, "biometric not enrolled"),
    BIOMETRIC_AUTH_FAILED(26, "biometric auth failed"),
    BIOMETRIC_LOCKOUT(27, "biometric lockout"),
    BIOMETRIC_CANCELED(28, "biometric canceled"),
    BIOMETRIC_FALLBACK(29, "biometric fallback");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
