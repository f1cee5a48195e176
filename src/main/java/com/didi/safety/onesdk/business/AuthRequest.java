/*
 * Told by the biometric presenter that the user authenticated and the run's biometric info is at
 * hand (onAuthResult(0)); failures end the run through the presenter's onResult instead.
 */
package com.didi.safety.onesdk.business;

public interface AuthRequest {
    void onAuthResult(int code);
}
