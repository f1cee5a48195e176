/*
 * Stand-in for the identity-verification SDK's ID scan result (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): the outcome of one document side.
 */
package com.telrofen.welcome_sdk.results;

public class IdScanResult {
    public final ResultCode resultCode;
    /** Outcome status of the side's scan as the capture screen sets it; 0 means the scan succeeded. */
    public int scanStatus;

    public IdScanResult(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
