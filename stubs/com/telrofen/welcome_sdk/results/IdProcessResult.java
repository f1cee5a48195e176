/*
 * Stand-in for the identity-verification SDK's ID processing result (Incode Welcome SDK, renamed
 * under com.telrofen.welcome_sdk).
 */
package com.telrofen.welcome_sdk.results;

public class IdProcessResult {
    public final ResultCode resultCode;

    public IdProcessResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
