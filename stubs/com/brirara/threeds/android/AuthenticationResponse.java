/*
 * Stand-in for the renamed 3-D Secure SDK's authentication answer of the authentication server (not
 * in the repository), under the EMV 3DS ARes names: the transaction status, and for a challenge
 * the 3DS server and ACS transaction ids, the ACS reference number and the ACS signed content.
 */
package com.brirara.threeds.android;

final class AuthenticationResponse {
    private String transStatus;
    private String threeDSServerTransID;
    private String acsTransID;
    private String acsReferenceNumber;
    private String acsSignedContent;

    String getTransStatus() {
        return transStatus;
    }

    String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    String getAcsTransID() {
        return acsTransID;
    }

    String getAcsReferenceNumber() {
        return acsReferenceNumber;
    }

    String getAcsSignedContent() {
        return acsSignedContent;
    }
}
