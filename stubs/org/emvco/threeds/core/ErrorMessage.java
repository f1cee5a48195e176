/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the 3DS protocol Error Message (transaction id, code, component, description,
 * details, type of the message in error, message version).
 */
package org.emvco.threeds.core;

public class ErrorMessage {
    private String transactionID;
    private final String errorCode;
    private String errorComponent;
    private final String errorDescription;
    private final String errorDetails;
    private String errorMessageType;
    private String messageVersionNumber;

    public ErrorMessage(String transactionID, String errorCode, String errorDescription, String errorDetails) {
        this.transactionID = transactionID;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
    }

    public ErrorMessage(String errorCode, String errorComponent, String errorDescription, String errorDetails,
            String errorMessageType, String messageVersionNumber) {
        this.errorCode = errorCode;
        this.errorComponent = errorComponent;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
        this.errorMessageType = errorMessageType;
        this.messageVersionNumber = messageVersionNumber;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorComponent() {
        return errorComponent;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public String getErrorMessageType() {
        return errorMessageType;
    }

    public String getMessageVersionNumber() {
        return messageVersionNumber;
    }
}
