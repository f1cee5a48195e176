/*
 * Stand-in for the identity-verification SDK's run mode (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk).
 */
package com.telrofen.welcome_sdk;

public enum SdkMode {
    STANDARD
}
