/*
 * Stand-in for the location SDK's error report (com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo,
 * the maker's location SDK, not available): an error code and its message.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class LocationErrorInfo {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    /** The error code under the name the SDK's listeners read it by. */
    public int getErrNo() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
