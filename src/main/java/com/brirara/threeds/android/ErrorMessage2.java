/*
 * Builds the error message sent when a challenge fails on the SDK side. It takes the IDs and
 * version from a TransactionState and the code and description from an Error, then serializes the
 * message with the shared Gson instance.
 */
package com.brirara.threeds.android;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

final class ErrorMessage2 extends MessageBase {
    @SerializedName("errorComponent")
    String errorComponent = ErrorComponent.THREE_DS_SDK.getValue();

    @SerializedName("errorDescription")
    String errorDescription;

    @SerializedName("errorDetail")
    String errorDetail;

    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("errorMessageType")
    String errorMessageType;
    /**
     * Transient, so it stays out of Java serialization and, under Gson's default rules, out of the
     * JSON that toJson produces.
     */
    transient String sdkRefNumber;

    String toJson() {
        Gson gson = ActivityUtils.getGson();
        return gson.toJson(this);
    }

    void setErrorMessageType(String errorMessageType) {
        this.errorMessageType = errorMessageType;
    }

    private ErrorMessage2() {
        messageTypeValue = MessageType.ERROR.getValue();
    }

    /**
     * Requires the state to hold a message version and challenge parameters, since both are
     * dereferenced. errorMessageType is not set here and stays null until setErrorMessageType is
     * called.
     */
    static ErrorMessage2 create(TransactionState transactionState, Error error, String errorDetail) {
        ErrorMessage2 errorMessage2 = new ErrorMessage2();
        errorMessage2.messageVersion = transactionState.getMessageVersion().getValue();
        errorMessage2.acsTransactionId = transactionState.getChallengeParameters().getAcsTransactionID();
        errorMessage2.threeDSServerTransactionId = transactionState.getChallengeParameters().get3DSServerTransactionID();
        errorMessage2.sdkTransactionId = transactionState.getSdkTransactionId();
        errorMessage2.errorCode = error.getCode();
        errorMessage2.errorDescription = error.getDescription();
        errorMessage2.errorDetail = errorDetail;
        errorMessage2.sdkRefNumber = transactionState.getSdkRefNumber();

        return errorMessage2;
    }
}
