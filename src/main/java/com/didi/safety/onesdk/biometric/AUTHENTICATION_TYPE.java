/*
 * How a biometric run authenticated: by biometrics or, after a fallback, by the device
 * credential. The manager reports any type other than BIOMETRIC as a downgrade.
 */
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    BIOMETRIC,
    CREDENTIAL
}
