/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the fields of an EMV 3DS error message.
 */
package org.emvco.threeds.core;

/**
 * Both public constructors pass through the private one: the four-argument form leaves component,
 * message type and version null, and the six-argument form leaves the transaction id null; only
 * the message type can change afterwards.
 */
public final class ErrorMessage {
    private final String transactionID;
    private final String errorCode;
    private final String errorComponent;
    private final String errorDescription;
    private final String errorDetails;
    private String errorMessageType;
    private final String messageVersionNumber;

    public ErrorMessage(String transactionID, String errorCode, String errorDescription, String errorDetails) {
        this(transactionID, errorCode, null, errorDescription, errorDetails, null, null);
    }

    public ErrorMessage(String errorCode, String errorComponent, String errorDescription, String errorDetails,
                        String errorMessageType, String messageVersionNumber) {
        this(null, errorCode, errorComponent, errorDescription, errorDetails, errorMessageType, messageVersionNumber);
    }

    private ErrorMessage(String transactionID, String errorCode, String errorComponent, String errorDescription,
                         String errorDetails, String errorMessageType, String messageVersionNumber) {
        this.transactionID = transactionID;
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

    public void setErrorMessageType(String errorMessageType) {
        this.errorMessageType = errorMessageType;
    }

    public String getMessageVersionNumber() {
        return messageVersionNumber;
    }
}
