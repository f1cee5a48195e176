/*
 * Carries the per-transaction data of a challenge flow (keys, challenge parameters, UI
 * customization, identifiers, counters and loaded images) as a mutable bean that other classes
 * read and write through package-private accessors. It is Serializable, so it can be saved and
 * restored. The transient fields (sdkInfo and both image sets) are not written, so they come back
 * null, and code that restores a state must set them again before use. ErrorMessage2.create reads
 * the message version, challenge parameters, SDK transaction ID and reference number from it.
 */
package com.brirara.threeds.android;

import java.io.Serializable;

import org.emvco.threeds.core.ChallengeParameters;
import org.emvco.threeds.core.ui.UiCustomization;

final class TransactionState implements Serializable {
    /**
     * Written with the state when it is serialized; BytePair is itself Serializable.
     */
    private BytePair sdkKeys;
    /**
     * Transient, so it is null after the state is deserialized until setSdkInfo is called again.
     */
    private transient UiCustomizer sdkInfo;
    /**
     * Serialized with the state, so the runtime object must be Serializable, or writing the state
     * fails with NotSerializableException. The same holds for uiCustomization.
     */
    private ChallengeParameters challengeParameters;
    private UiCustomization uiCustomization;
    /**
     * Boxed Integers here stay null until set, so callers must null-check before unboxing.
     * retryCount is a separate counter from this limit.
     */
    private Integer maxRetries;
    private MessageVersion messageVersion;

    private Integer timeoutValue;
    private String threeDsServerTransId;
    private String sdkTransactionId;
    private long timestamp;
    private String sessionId;
    /**
     * Transient like logoImages: not saved, and null after a restore.
     */
    private transient ImageSet iconImages;
    private boolean challengeCompleted;
    /**
     * Plain ints start at 0 and change only through their setters; nothing in this class
     * increments them.
     */
    private int resendCount = 0;
    private int errorCount = 0;
    private String sdkRefNumber;
    private Integer retryCount;
    private transient ImageSet logoImages;
    private String acsUrl;

    ImageSet getIconImages() {
        return iconImages;
    }

    MessageVersion getMessageVersion() {
        return messageVersion;
    }

    ImageSet getLogoImages() {
        return logoImages;
    }

    Integer getMaxRetries() {
        return maxRetries;
    }

    int getErrorCount() {
        return errorCount;
    }

    int getResendCount() {
        return resendCount;
    }

    BytePair getSdkKeys() {
        return sdkKeys;
    }

    String getSdkTransactionId() {
        return sdkTransactionId;
    }

    Integer getTimeoutValue() {
        return timeoutValue;
    }

    UiCustomization getUiCustomization() {
        return uiCustomization;
    }

    UiCustomizer getSdkInfo() {
        return sdkInfo;
    }

    boolean isChallengeCompleted() {
        return challengeCompleted;
    }

    void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    void setTimestamp(long dateTime) {
        this.timestamp = dateTime;
    }

    void setIconImages(ImageSet iconImages) {
        this.iconImages = iconImages;
    }

    void setMessageVersion(MessageVersion messageVersion) {
        this.messageVersion = messageVersion;
    }

    void setSdkKeys(BytePair sdkKeys) {
        this.sdkKeys = sdkKeys;
    }

    void setSdkInfo(UiCustomizer sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    void setSessionId(String id) {
        this.sessionId = id;
    }

    void setChallengeParameters(ChallengeParameters challengeParameters) {
        this.challengeParameters = challengeParameters;
    }

    void setUiCustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }

    void setChallengeCompleted(boolean challengeCompleted) {
        this.challengeCompleted = challengeCompleted;
    }

    String getSdkRefNumber() {
        return sdkRefNumber;
    }

    void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    void setLogoImages(ImageSet logoImages) {
        this.logoImages = logoImages;
    }

    void setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
    }

    void setSdkRefNumber(String sdkRefNumber) {
        this.sdkRefNumber = sdkRefNumber;
    }

    Integer getRetryCount() {
        return retryCount;
    }

    void setTimeoutValue(Integer timeoutValue) {
        this.timeoutValue = timeoutValue;
    }

    void setAcsUrl(String acsUrl) {
        this.acsUrl = acsUrl;
    }

    String getAcsUrl() {
        return acsUrl;
    }

    void setThreeDsServerTransId(String threeDsServerTransId) {
        this.threeDsServerTransId = threeDsServerTransId;
    }

    void setSdkTransactionId(String sdkTransactionId) {
        this.sdkTransactionId = sdkTransactionId;
    }

    long getTimestamp() {
        return timestamp;
    }

    ChallengeParameters getChallengeParameters() {
        return challengeParameters;
    }

    String getThreeDsServerTransId() {
        return threeDsServerTransId;
    }

    String getSessionId() {
        return sessionId;
    }
}
