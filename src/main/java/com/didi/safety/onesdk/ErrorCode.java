/*
 * How a collection run ends: a code and a message, read by the manager (the result it posts and
 * the exit event it tracks) and by the launchers that map codes for their callers. Pages also
 * end a run with the service's own code and text (new ErrorCode(code, message), codes 1000xx).
 * The numbers and texts of the named codes are written here (no file gives them); SUCCESS is 0
 * and the others count up in the order below.
 */
package com.didi.safety.onesdk;

public class ErrorCode {
    public static final ErrorCode SUCCESS = new ErrorCode(0, "success");
    public static final ErrorCode FAILED = new ErrorCode(1, "failed");
    public static final ErrorCode USER_CANCEL = new ErrorCode(2, "user cancel");
    public static final ErrorCode CANCEL = new ErrorCode(3, "cancel");
    public static final ErrorCode BACK = new ErrorCode(4, "back");
    public static final ErrorCode EXIT = new ErrorCode(5, "exit");
    public static final ErrorCode USER_EXIT = new ErrorCode(6, "user exit");
    public static final ErrorCode PARAM_ERROR = new ErrorCode(7, "param error");
    public static final ErrorCode NETWORK_ERROR = new ErrorCode(8, "network error");
    public static final ErrorCode RESPONSE_ERROR = new ErrorCode(9, "response error");
    public static final ErrorCode SERVICE_ERROR = new ErrorCode(10, "service error");
    public static final ErrorCode CONFIG_CHANGED = new ErrorCode(11, "config changed");
    public static final ErrorCode NO_RESULT = new ErrorCode(12, "no result");
    public static final ErrorCode NO_SESSION = new ErrorCode(13, "no session");
    public static final ErrorCode SDK_NOT_RUNNING = new ErrorCode(14, "sdk not running");
    public static final ErrorCode DETECT_FAIL = new ErrorCode(15, "detect fail");
    public static final ErrorCode DETECT_FAILED = new ErrorCode(16, "detect failed");
    public static final ErrorCode NO_DETECT_RESULT = new ErrorCode(17, "no detect result");
    public static final ErrorCode NO_IMAGE = new ErrorCode(18, "no image");
    public static final ErrorCode IMAGE_TOO_LARGE = new ErrorCode(19, "image too large");
    public static final ErrorCode PRE_GUIDE_EMPTY = new ErrorCode(20, "pre guide empty");
    public static final ErrorCode RETRY = new ErrorCode(21, "retry");
    public static final ErrorCode REDIRECT = new ErrorCode(22, "redirect");
    public static final ErrorCode SUCCESS_PENDING = new ErrorCode(23, "success pending");
    public static final ErrorCode BIOMETRIC_UNAVAILABLE = new ErrorCode(24, "biometric unavailable");
    public static final ErrorCode BIOMETRIC_NOT_ENROLLED = new ErrorCode(25, "biometric not enrolled");
    public static final ErrorCode BIOMETRIC_AUTH_FAILED = new ErrorCode(26, "biometric auth failed");
    public static final ErrorCode BIOMETRIC_LOCKOUT = new ErrorCode(27, "biometric lockout");
    public static final ErrorCode BIOMETRIC_CANCELED = new ErrorCode(28, "biometric canceled");
    public static final ErrorCode BIOMETRIC_FALLBACK = new ErrorCode(29, "biometric fallback");
    /** The face appeal page was closed with the appeal under review, or after it failed. */
    public static final ErrorCode APPEAL_UNDERWAY_EXIT = new ErrorCode(30, "appeal underway exit");
    public static final ErrorCode APPEAL_FAILED_EXIT = new ErrorCode(31, "appeal failed exit");
    /** The permissions a capture needs were refused at the permission prompt. */
    public static final ErrorCode PERMISSION_DENIED = new ErrorCode(32, "permission denied");

    public final int code;
    public final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
