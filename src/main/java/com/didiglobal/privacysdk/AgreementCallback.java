/*
 * Callback about the privacy agreement that the host hands to PrivacySdk
 * (PrivacyInitConfig.agreementCallback); PrivacySdk keeps it for getAgreementCallback. No member
 * of it is called in this app.
 */
package com.didiglobal.privacysdk;

public interface AgreementCallback {
}
