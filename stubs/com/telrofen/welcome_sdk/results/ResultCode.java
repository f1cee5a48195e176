/*
 * Stand-in for the identity-verification SDK's result codes (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk).
 */
package com.telrofen.welcome_sdk.results;

public enum ResultCode {
    SUCCESS,
    ERROR,
    USER_CANCELLED
}
