/*
 * Builds the challenge request message sent to the ACS and encrypts it. create copies the
 * transaction IDs, message version, SDK reference number and resend counter from the session, and
 * the setters then fill whichever entry field applies. encryptCReq serialises the message through
 * toJson, encrypts it with the session key and counter, and only afterwards increments the
 * session's counter, so each encryption uses a new counter value.
 */
package com.brirara.threeds.android;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brirara.SdkException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.emvco.threeds.core.ChallengeParameters;

final class ChallengeRequest extends MessageBase {

    /*
     * request data entry
     */
    @SerializedName("challengeDataEntry")
    String challengeDataEntry;
    @SerializedName("challengeHTMLDataEntry")
    String challengeHTMLDataEntry;
    @SerializedName("challengeNoEntry")
    String challengeNoEntry;
    @SerializedName("challengeCancel")
    String challengeCancel;
    @SerializedName("resendChallenge")
    String resendChallenge;
    @SerializedName("sdkCounterStoA")
    String sdkCounterStoA;
    @SerializedName("threeDSRequestorAppURL")
    String threeDsRequestorAppUrl;

    /**
     * Declared as Object so Gson writes the runtime type of whatever setOobContinue received, e.g.
     * a Boolean as JSON true, a String as quoted text.
     */
    @SerializedName("oobContinue")
    Object oobContinue;

    @SerializedName("whitelistingDataEntry")
    String whitelistingDataEntry;
    @SerializedName("oobAppStatus")
    String oobAppStatus;

    @SerializedName("messageExtension")
    List<ExtensionData> messageExtensions;

    /*
     * session data
     */
    transient String sdkReferenceNumber;
    transient TransactionState challengeSession;
    transient MessageExtensionHandler messageExtensionHandler;

    private ChallengeRequest() {
        // The constructor is private, so create is the only way to obtain an instance and every
        // instance carries the C_REQ message type.
        this.messageTypeValue = MessageType.C_REQ.getValue();
    }

    /**
     * Create Challenge Request to the ACS
     *
     *
     * @param sessionData current SDK session data
     * @return CReq instance
     */
    static ChallengeRequest create(TransactionState sessionData) {
        ChallengeParameters challengeParameters = sessionData.getChallengeParameters();
        ChallengeRequest challengeRequest = new ChallengeRequest();

        challengeRequest.challengeSession = sessionData;
        challengeRequest.threeDSServerTransactionId = challengeParameters.get3DSServerTransactionID();
        challengeRequest.messageVersion = sessionData.getMessageVersion().getValue();
        challengeRequest.sdkReferenceNumber = sessionData.getSdkRefNumber();
        challengeRequest.sdkTransactionId = sessionData.getSdkTransactionId();
        // Zero-padded to three digits with Locale.US so the digits stay ASCII: a resend count of 7
        // becomes "007"; a count of 1000 would give four characters.
        challengeRequest.sdkCounterStoA = String.format(Locale.US, "%03d", sessionData.getResendCount());
        challengeRequest.acsTransactionId = challengeParameters.getAcsTransactionID();

        // The requestor app URL is sent only for versions other than 2.1.0 and only when it is
        // non-empty.
        if (MessageVersion.V2_1_0 != sessionData.getMessageVersion() && !TextUtils.isEmpty(challengeParameters.getThreeDSRequestorAppURL())) {
            challengeRequest.threeDsRequestorAppUrl = challengeParameters.getThreeDSRequestorAppURL();
        }
        // Only exactly version 2.2.0 gets an extension handler, so toJson adds a message extension
        // only for that version.
        if (sessionData.getMessageVersion().compareTo(MessageVersion.V2_2_0) == 0) {
            challengeRequest.messageExtensionHandler = new MessageExtensionHandler();
        }
        return challengeRequest;
    }

    void setChallengeDataEntry(String challengeDataEntry) {
        this.challengeDataEntry = challengeDataEntry;
    }

    void setChallengeHTMLDataEntry(String challengeHTMLDataEntry) {
        this.challengeHTMLDataEntry = challengeHTMLDataEntry;
    }

    void setChallengeNoEntry(String challengeNoEntry) {
        this.challengeNoEntry = challengeNoEntry;
    }

    void setChallengeCancel(String challengeCancel) {
        this.challengeCancel = challengeCancel;
    }

    void setOobContinue(Object status) {
        this.oobContinue = status;
    }

    public void setOobAppStatus(String s) {
        this.oobAppStatus = s;
    }

    void setResendChallenge(String resendChallenge) {
        this.resendChallenge = resendChallenge;
    }

    /**
     * Set whitelisting flag.
     *
     * @param status Whitelisting approved or declined
     */
    void setWhitelistingDataEntry(Boolean status) {
        // A null status leaves whitelistingDataEntry as it was.
        if (status != null) {
            this.whitelistingDataEntry = status ? "Y" : "N";
        }
    }

    /**
     * Encrypt CReq
     *
     * @return String, encrypted CReq
     * @throws SdkException in case of any SDK error
     * @throws ParseException in case of a parsing error
     */
    String encryptCReq() throws SdkException, ParseException {
        ThreeDsJweCrypto crypto = new ThreeDsJweCrypto();

        // The counter passed here is read at encrypt time, while sdkCounterStoA was fixed when
        // create ran.
        final String cReqJwe = crypto.encryptJwe(
                toJson().getBytes(),
                this.challengeSession.getSessionId().getBytes(),
                this.challengeSession.getSdkKeys().getIv(),
                this.acsTransactionId,
                "3DS_LOA_SDK_XXXX_000000_00000",
                this.challengeSession.getResendCount());

        new StringBuilder().append("CReq was successfully encrypted. Result: ").append(cReqJwe);

        // Incremented only after encryptJwe returns, so a failed encryption leaves the counter
        // unchanged; calling encryptCReq twice advances it twice.
        challengeSession.setResendCount(challengeSession.getResendCount() + 1);
        return cReqJwe;
    }

    String toJson() {
        if (messageExtensionHandler != null) {
            // A fresh list is built on every call, so repeated serialisation does not pile up
            // extension entries.
            messageExtensions = new ArrayList<>();
            messageExtensions.add(messageExtensionHandler.buildExtension());
        }
        return ActivityUtils.getGson().toJson(this);
    }
}
