/*
 * Whether this device can run a biometric check: the ErrorCode's code and message, plus the
 * device's own answer (BiometricManager's code, or 99 for a blacklisted model, 100 for a failure)
 * and its detail text.
 */
package com.didi.safety.onesdk.biometric;

public class CheckBiometricInfo {
    public int code;
    public String message;
    public int subCode;
    public String subMessage;
}
