/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the values from the 3DS server's authentication response that a challenge needs.
 */
package org.emvco.threeds.core;

/**
 * Holds the values from the 3DS server's response that a challenge needs, as plain mutable fields;
 * each setter stores its argument unchecked, and each getter returns it, or null until set.
 */
public final class ChallengeParameters implements java.io.Serializable {
    private String threeDSServerTransactionID;
    private String acsTransactionID;
    private String acsRefNumber;
    private String acsSignedContent;
    private String threeDSRequestorAppURL;

    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }

    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    public String getAcsRefNumber() {
        return acsRefNumber;
    }

    public void setAcsRefNumber(String acsRefNumber) {
        this.acsRefNumber = acsRefNumber;
    }

    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }
}
