/*
 * Represents a parsed 3-D Secure challenge response and decides whether it may be acted on. The
 * nested deserializer copies every named JSON member into a String field and then derives typed
 * companions from them: the counter integer, the enums, the selection map, the extension list and
 * the decoded HTML. It also fills the static image caches. validate runs the superclass check
 * first and then validateResponse, which checks in a fixed order: required fields, then the format
 * errors from collectFormatErrors, then the transaction IDs, then critical extensions. Each
 * stage's error is returned before the later stages run. The getters feed the challenge UI, and
 * awaitImagesLoaded lets the caller wait for both cached images before showing anything.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

final class ChallengeResponse extends ResponseMessage {
    private static final String LOG_TAG = "p";

    /**
     * Notified by awaitImagesLoaded once both the payment-system image and the issuer image have
     * finished loading.
     */
    interface CompletionListener {
        void onComplete();
    }

    /**
     * Static, so it is shared by every response in the process. The deserializer assigns it only
     * while it is still null, so the first response that carries an issuerImage fills it.
     * transient keeps it out of Gson serialization.
     */
    static transient ImageSet issuerImageCache;
    /**
     * Shared in the same way as issuerImageCache. It is filled from the first response that
     * carries a psImage.
     */
    static transient ImageSet psImageCache;

    /**
     * ACS transaction identifier. Length: 36 characters, UUID format.
     */
    @SerializedName(value = "acsTransID")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            type = ResponseFieldType.UUID,
            minLength = 36,
            maxLength = 36)
    String acsTransID;

    /**
     * 3DS Server transaction identifier. Length: 36 characters, UUID format.
     */
    @SerializedName(value = "threeDSServerTransID")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            type = ResponseFieldType.UUID,
            minLength = 36,
            maxLength = 36)
    String threeDSServerTransID;

    /**
     * SDK transaction identifier. Length: 36 characters, UUID format.
     */
    @SerializedName("sdkTransID")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            type = ResponseFieldType.UUID,
            minLength = 36,
            maxLength = 36)
    String sdkTransID;

    /**
     * Indicates whether the challenge has been completed. Length: 1 character.
     */
    @SerializedName(value = "challengeCompletionInd")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            minLength = 1,
            maxLength = 1)
    String challengeCompletionInd;

    /**
     * Transaction status. Length: 1 character.
     */
    @SerializedName(value = "transStatus")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.CONDITIONAL,
            minLength = 1,
            maxLength = 1)
    String transStatus;

    /**
     * Indicates the UI type that the ACS is presenting to the cardholder. Length: 2 characters.
     */
    @SerializedName(value = "acsUiType")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            minLength = 2,
            maxLength = 2)
    String acsUiType;

    /**
     * URL of the OOB app. Length: Variable, up to 2048 characters.
     */
    @SerializedName(value = "oobAppURL")
    @FormatValidation(
            minLength = 1,
            maxLength = 2048)
    String oobAppURL;

    /**
     * Label to be used in the SDK OOB “Continue” button provided by the ACS. Length: Variable, up to 45 characters.
     */
    @SerializedName(value = "oobContinueLabel")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.CONDITIONAL,
            minLength = 1,
            maxLength = 45)
    String oobContinueLabel;

    /**
     * Label to be used in the SDK OOB “App Launch” button provided by the ACS.
     */
    @SerializedName(value = "oobAppLabel")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.CONDITIONAL,
            minLength = 1,
            maxLength = 45)
    String oobAppLabel;

    /**
     * ACS message counter. Length: 3 characters.
     */
    @SerializedName("acsCounterAtoS")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.REQUIRED,
            minLength = 3,
            maxLength = 3)
    String acsCounterAtoS;

    /**
     * Numeric value parsed from acsCounterAtoS.
     */
    Integer acsCounter;

    /**
     * Label to be used for the Resend Challenge button provided by the ACS. Length: Variable, up to 45 characters.
     */
    @SerializedName(value = "resendInformationLabel")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.CONDITIONAL,
            minLength = 1,
            maxLength = 45)
    String resendInformationLabel;

    /**
     * Label to be used in the SDK when the consumer should submit their authentication value.
     * Length: Variable, up to 45 characters.
     */
    @SerializedName(value = "submitAuthenticationLabel")
    @FormatValidation(
            inclusionType = FormatValidation.InclusionType.CONDITIONAL,
            minLength = 1,
            maxLength = 45)
    String submitAuthenticationLabel;

    /**
     * Header of the challenge information. Length: Variable, 1-45 characters.
     */
    @SerializedName(value = "challengeInfoHeader")
    @FormatValidation(
            minLength = 1,
            maxLength = 45)
    String challengeInfoHeader;

    /**
     * Information provided by the ACS / Issuer to the Cardholder.
     * Length: Variable, 1-350 characters
     */
    @SerializedName(value = "challengeInfoText")
    @FormatValidation(
            minLength = 1,
            maxLength = 350)
    String challengeInfoText;

    /**
     * Label of the challenge data entry. Length: Variable, 1-45 characters.
     */
    @SerializedName(value = "challengeInfoLabel")
    @FormatValidation(
            minLength = 1,
            maxLength = 45)
    String challengeInfoLabel;

    /**
     * Selection options provided by the ACS / Issuer as a JSON array of single-entry objects.
     */
    @SerializedName(value = "challengeSelectInfo")
    @FormatValidation(
            type = ResponseFieldType.ARRAY)
    String challengeSelectInfo;
    /**
     * Options parsed from challengeSelectInfo
     */
    transient LinkedHashMap<String, String> challengeSelectMap;

    /**
     * Challenge information text indicator. Length: 1 character.
     */
    @SerializedName(value = "challengeInfoTextIndicator")
    @FormatValidation(
            minLength = 1,
            maxLength = 1)
    String challengeInfoTextIndicator;
    /**
     * Derived in the deserializer, and only when the challengeInfoTextIndicator key is present.
     * collectFormatErrors treats a raw value with no matching enum as a format error.
     */
    ChallengeInfoTextIndicator challengeInfoTextIndicatorEnum;

    /**
     *  Expand Information Label. Information provided by ACS / Issuer to be used as a label for displaying additional information to the cardholder.
     *  Length: Variable, 1-45 characters.
     */
    @SerializedName(value = "expandInfoLabel")
    @FormatValidation(
            minLength = 1,
            maxLength = 45)
    String expandInfoLabel;

    /**
     * Expand Information Text. Information provided by ACS / Issuer to be used in expand information text area.
     * Length: Variable, 1-256 characters.
     */
    @SerializedName(value = "expandInfoText")
    @FormatValidation(
            minLength = 1,
            maxLength = 256)
    String expandInfoText;

    /**
     * Additional information Text. Provided by ACS / Issuer to be used as addition information to the cardholder.
     * Length: Variable, 1-256 characters.
     */
    @SerializedName(value = "challengeAddInfo")
    @FormatValidation(
            minLength = 1,
            maxLength = 256)
    String challengeAddInfo;

    /**
     * Why Information Label. Length: Variable, 1-45 characters.
     */
    @SerializedName(value = "whyInfoLabel")
    @FormatValidation(
            minLength = 1,
            maxLength = 45)
    String whyInfoLabel;

    /**
     * Why Information Text. Length: Variable, 1-256 characters.
     */
    @SerializedName(value = "whyInfoText")
    @FormatValidation(
            minLength = 1,
            maxLength = 256)
    String whyInfoText;

    /**
     * Whitelisting Information Text. Length: Variable, 1-64 characters.
     */
    @SerializedName(value = "whitelistingInfoText")
    @FormatValidation(
            minLength = 1,
            maxLength = 64)
    String whitelistingInfoText;

    /**
     * Issuer image provided by the ACS.
     */
    @SerializedName(value = "issuerImage")
    @FormatValidation(
            type = ResponseFieldType.COMPLEX,
            minLength = 1,
            maxLength = 2048,
            inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    String issuerImage;

    /**
     * Payment system image provided by the ACS.
     */
    @SerializedName(value = "psImage")
    @FormatValidation(
            type = ResponseFieldType.COMPLEX,
            minLength = 1,
            maxLength = 2048,
            inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    String psImage;

    /**
     * Message extensions as a JSON array.
     */
    @SerializedName(value = "messageExtension")
    @FormatValidation(
            type = ResponseFieldType.ARRAY,
            minLength = 1,
            maxLength = 81920,
            inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    String messageExtension;
    /**
     * Typed list deserialized from the messageExtension array. It stays null when that member is
     * missing or is not an array, and the extension checks in both validation steps are then
     * skipped.
     */
    transient List<ExtensionData> extensions;

    /**
     * Base64-encoded HTML. The deserializer decodes it into decodedAcsHtml, and the field is
     * required when the UI type is HTML.
     */
    @SerializedName(value = "acsHTML")
    @FormatValidation(
            minLength = 1,
            maxLength = 100 * 1024, // 100KBytes
            units = FormatValidation.Units.bytes,
            inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    String acsHTML;
    /**
     * Left null when decoding fails. collectFormatErrors then reports acsHTML as badly formatted.
     */
    String decodedAcsHtml;

    @SerializedName(value = "acsHTMLRefresh")
    @FormatValidation(
            minLength = 1,
            maxLength = 100 * 1024, // 100KBytes
            units = FormatValidation.Units.bytes)
    String acsHTMLRefresh;
    /**
     * Left null when decoding acsHTMLRefresh fails. This is reported in the same way as
     * decodedAcsHtml.
     */
    String decodedAcsHtmlRefresh;

    /**
     * UI type parsed from acsUiType
     */
    transient UIType uiType;

    /**
     * Set to null when transStatus has no matching enum value. collectFormatErrors also rejects a
     * status that StatusUtils does not count as a completed status.
     */
    transient TransactionStatus transStatusEnum;
    /**
     * Drives which fields validateResponse requires: transStatus when the challenge is COMPLETED,
     * and the UI-specific fields when it is NOT_COMPLETED.
     */
    ChallengeCompletionIndicator completionIndicator;
    /**
     * Wrapper built from the extension whose ID matches the one ActivityUtils.findAidExtension
     * looks for. It is exposed by getExtensionData only for message version 2.2.0.
     */
    private transient ExtensionData2 extensionData;

    private ValidationResult validateResponse(Context context, TransactionState transaction) {
        // An empty counter returns DATA_DECRYPTION_FAILURE at once, before any required-field
        // collection, so this error takes priority over all the others.
        if (TextUtils.isEmpty(acsCounterAtoS))
            return error(Error.DATA_DECRYPTION_FAILURE, "acsCounterAtoS");

        // checkRequired only records names in the helper's missing-field set. Every missing field
        // is gathered first and reported together below.
        validationHelper.recordMissingValue("sdkTransID", sdkTransID);
        validationHelper.recordMissingValue("threeDSServerTransID", threeDSServerTransID);
        validationHelper.recordMissingValue("acsTransID", acsTransID);
        validationHelper.recordMissingValue("challengeCompletionInd", challengeCompletionInd);
        if (completionIndicator == ChallengeCompletionIndicator.COMPLETED) {
            validationHelper.recordMissingValue("transStatus", transStatus);
        }

        if (completionIndicator == ChallengeCompletionIndicator.NOT_COMPLETED) {
            validationHelper.recordMissingValue("acsUiType", acsUiType);
            // The set of required fields depends on the UI type. The four non-HTML interactive
            // types all need the header and the info text.
            if (getUiType() == UIType.TEXT || getUiType() == UIType.SINGLE_SELECT || getUiType() == UIType.MULTI_SELECT || getUiType() == UIType.OOB) {
                validationHelper.recordMissingValue("challengeInfoHeader", challengeInfoHeader);
                validationHelper.recordMissingValue("challengeInfoText", challengeInfoText);
            }
            if (getUiType() == UIType.TEXT || getUiType() == UIType.SINGLE_SELECT || getUiType() == UIType.MULTI_SELECT) {
                validationHelper.recordMissingValue("submitAuthenticationLabel", submitAuthenticationLabel);
                validationHelper.recordMissingValue("challengeInfoLabel", challengeInfoLabel);
            }
            if (getUiType() == UIType.SINGLE_SELECT || getUiType() == UIType.MULTI_SELECT) {
                validationHelper.recordMissingValue("challengeSelectInfo", challengeSelectInfo);
                try {
                    // An empty selection array counts as a missing field. A string that cannot be
                    // parsed as an array is ignored here, because the deserializer then leaves
                    // challengeSelectMap null and collectFormatErrors flags the field as a format
                    // error.
                    if (new JSONArray(challengeSelectInfo).length() == 0) {
                        validationHelper.getMissingElements().add("challengeSelectInfo");
                    }
                } catch (Exception ignored) { }
            }
            if (getUiType() == UIType.OOB) {
                // True when the transaction's message version is at or after V2_3_0 in enum order.
                // From that version an OOB screen needs either a continue label, or both an app
                // label and an app URL. Earlier versions always need the continue label.
                if (MessageVersion.V2_3_0.compareTo(transaction.getMessageVersion()) <= 0) {
                    if (TextUtils.isEmpty(oobContinueLabel)) {
                        validationHelper.recordMissingValue("oobContinueLabel", oobAppLabel);
                        validationHelper.recordMissingValue("oobContinueLabel", oobAppURL);
                    }

                    if (TextUtils.isEmpty(oobAppURL)) {
                        validationHelper.recordMissingValue("oobContinueLabel", oobContinueLabel);
                    }
                } else {
                    validationHelper.recordMissingValue("oobContinueLabel", oobContinueLabel);
                }
            }

            if (getUiType() == UIType.HTML) {
                validationHelper.recordMissingValue("acsHTML", acsHTML);
            }
            // These extension-driven requirements apply only when the deserializer found the
            // matching extension. For OOB, the dependent value is required only when the OOB value
            // is present.
            if (extensionData != null) {
                if (getUiType() == UIType.TEXT) {
                    validationHelper.recordMissingValue("messageExtension", extensionData.getTextUiValue());
                }
                if ((getUiType() == UIType.OOB) && !TextUtils.isEmpty(extensionData.getOobUiValue())) {
                    validationHelper.recordMissingValue("messageExtension", extensionData.getOobUiDependentValue());
                }
            }
        }

        // Missing fields are reported as one REQUIRED_ELEMENT_MISSING result. Format checks run
        // only when nothing is missing.
        Set<String> requiredProblems = validationHelper.getMissingElements();
        if (!requiredProblems.isEmpty())
            return new ValidationResult(Error.REQUIRED_ELEMENT_MISSING, requiredProblems);

        ValidationResult validationResult = collectFormatErrors(transaction);
        if (!validationResult.isValid())
            return validationResult;

        // Each ID is compared only when the response actually carries it. A mismatch with the SDK
        // transaction ID, or with the challenge parameters' server or ACS transaction ID, returns
        // TRANSACTION_ID_NOT_RECOGNIZED with a localized message.
        if (!TextUtils.isEmpty(this.sdkTransID) && !transaction.getSdkTransactionId().equals(this.sdkTransID) ||
                !TextUtils.isEmpty(this.threeDSServerTransID) && !transaction.getChallengeParameters().get3DSServerTransactionID().equals(this.threeDSServerTransID) ||
                !TextUtils.isEmpty(this.acsTransID) && !transaction.getChallengeParameters().getAcsTransactionID().equals(this.acsTransID)) {
            return error(Error.TRANSACTION_ID_NOT_RECOGNIZED, context.getString(R.string.msg_invalid_transaction_id));
        }

        // Runs last, after the IDs have matched. Any extension marked critical, other than the
        // recognised one, causes a CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED result.
        if (extensions != null) {
            Set<String> unrecognisedIds = collectUnrecognisedExtensionIds(extensions);
            if (!unrecognisedIds.isEmpty()) {
                return new ValidationResult(Error.CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED, unrecognisedIds);
            }
        }

        return new ValidationResult();
    }

    String getOobAppURL() {
        return oobAppURL;
    }

    String getOobContinueLabel() {
        return oobContinueLabel;
    }

    ImageSet getPsImageCache() {
        return psImageCache;
    }

    String getResendInformationLabel() {
        return resendInformationLabel;
    }

    String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    @Override
    ValidationResult validate(Context context, TransactionState transaction) {
        // The superclass result wins. This class's own checks run only when that result is valid.
        ValidationResult rResult = super.validate(context, transaction);
        if (!rResult.isValid())
            return rResult;
        return validateResponse(context, transaction);
    }

    /**
     * Calls the listener exactly once, after two completions have arrived. A missing cache counts
     * as an immediate completion, so with neither image cached the listener runs synchronously
     * before this method returns.
     */
    void awaitImagesLoaded(final CompletionListener listener) {
        // the listener is notified on the second completion, once both images are done
        ImageSet.Completion completion = new ImageSet.Completion() {
            private boolean completed = false;

            // synchronized because the two image loads may finish on different threads. The flag
            // makes the second call, whichever image it comes from, the one that notifies the
            // listener.
            @Override
            public synchronized void onComplete() {
                if (completed) {
                    listener.onComplete();
                } else {
                    completed = true;
                }
            }
        };

        if (psImageCache != null) {
            psImageCache.loadExtraHigh(completion);
        } else completion.onComplete();

        if (issuerImageCache != null) {
            issuerImageCache.loadExtraHigh(completion);
        } else completion.onComplete();
    }

    Integer getAcsCounter() {
        return acsCounter;
    }

    String getDecodedAcsHtml() {
        return this.decodedAcsHtml;
    }

    String getDecodedAcsHtmlRefresh() {
        return this.decodedAcsHtmlRefresh;
    }

    public UIType getUiType() {
        return this.uiType;
    }

    public ExtensionData2 getExtensionData() {
        // Returns the extension wrapper only for responses whose parsed message version is exactly
        // V2_2_0. For all other versions it returns null, even when the extension was present.
        return MessageVersion.V2_2_0 == parsedMessageVersion ? extensionData : null;
    }

    String getChallengeAddInfo() {
        // The text getters that substitute an empty string let the UI set them directly without
        // null checks.
        return challengeAddInfo == null ? "" : challengeAddInfo;
    }

    ChallengeCompletionIndicator getCompletionIndicator() {
        return completionIndicator;
    }

    String getChallengeInfoHeader() {
        return challengeInfoHeader;
    }

    String getChallengeInfoLabel() {
        return challengeInfoLabel == null ? "" : challengeInfoLabel;
    }

    String getChallengeInfoText() {
        return challengeInfoText == null ? "" : challengeInfoText;
    }

    Map<String, String> getChallengeSelectMap() {
        return challengeSelectMap;
    }

    String getExpandInfoLabel() {
        return expandInfoLabel == null ? "" : expandInfoLabel;
    }

    String getExpandInfoText() {
        return expandInfoText == null ? "" : expandInfoText;
    }

    ImageSet getIssuerImageCache() {
        return issuerImageCache;
    }

    String getOobAppLabel() {
        return oobAppLabel == null ? "" : oobAppLabel;
    }

    String getWhyInfoLabel() {
        return whyInfoLabel == null ? "" : whyInfoLabel;
    }

    String getWhyInfoText() {
        return whyInfoText == null ? "" : whyInfoText;
    }

    String getWhitelistingInfoText() {
        return whitelistingInfoText;
    }

    TransactionStatus getTransStatusEnum() {
        return transStatusEnum;
    }

    @NonNull
    private Set<String> collectUnrecognisedExtensionIds(List<ExtensionData> extensionDataList) {
        Set<String> unrecognisedIds = new HashSet<>();
        ExtensionData recognised = ActivityUtils.findAidExtension(extensionDataList);
        for (ExtensionData extensionData : extensionDataList) {
            // Any unrecognized critical extension is a problem
            if (extensionData.getCriticalityIndicator() && extensionData != recognised) {
                unrecognisedIds.add(extensionData.getExtensionId());
            }
        }
        return unrecognisedIds;
    }

    private ValidationResult collectFormatErrors(TransactionState transaction) {
        // Starts from the annotation-driven checks on the raw JSON (length, type and inclusion).
        // The checks below add fields whose raw value is present but whose derived value could not
        // be built.
        Set<String> fieldsWithFormatProblems = new HashSet<>(validationHelper.collectInvalidElements(ChallengeResponse.class, jsonObject));

        if (acsCounterAtoS != null && acsCounter == null) {
            fieldsWithFormatProblems.add("acsCounterAtoS");
        }

        // transStatus must map to an enum value that StatusUtils counts as a completed status. Any
        // other value is flagged, even when it parses.
        if (transStatus != null && (transStatusEnum == null || !StatusUtils.isCompletedStatus(transStatusEnum))) {
            fieldsWithFormatProblems.add("transStatus");
        }

        if (acsUiType != null && getUiType() == null) {
            fieldsWithFormatProblems.add("acsUiType");
        }

        if (challengeSelectInfo != null && (challengeSelectMap == null || challengeSelectMap.isEmpty())) {
            fieldsWithFormatProblems.add("challengeSelectInfo");
        }

        if (challengeCompletionInd != null && completionIndicator == null) {
            fieldsWithFormatProblems.add("challengeCompletionInd");
        }

        if (issuerImage != null && issuerImageCache == null) {
            fieldsWithFormatProblems.add("issuerImage");
        }

        if (psImage != null && psImageCache == null) {
            fieldsWithFormatProblems.add("psImage");
        }

        if (challengeInfoTextIndicator != null && challengeInfoTextIndicatorEnum == null) {
            fieldsWithFormatProblems.add("challengeInfoTextIndicator");
        }

        // Both a failed decode and a string that Base64Codec does not accept as valid Base64 mark
        // the field as badly formatted.
        if (acsHTML != null && (decodedAcsHtml == null || !Base64Codec.isValidBase64(acsHTML))) {
            fieldsWithFormatProblems.add("acsHTML");
        }

        if (acsHTMLRefresh != null && (decodedAcsHtmlRefresh == null || !Base64Codec.isValidBase64(acsHTMLRefresh))) {
            fieldsWithFormatProblems.add("acsHTMLRefresh");
        }
        if (challengeSelectMap != null) {
            // check for Format related exception
            for (Map.Entry<String, String> entry : challengeSelectMap.entrySet()) {
                // An entry passes only when both its key and its value have 1 to 45 characters.
                // For example, {"1":""} fails because of the empty value and flags
                // challengeSelectInfo.
                if (!(TextUtils.isEmpty(entry.getKey())
                        || TextUtils.isEmpty(entry.getValue())
                        || !validationHelper.isInRange(entry.getKey().length(), 1, 45)
                        || !validationHelper.isInRange(entry.getValue().length(), 1, 45))) { // Selection Label [1-45]
                    continue;
                }
                fieldsWithFormatProblems.add("challengeSelectInfo");
            }
        }

        if (extensions != null) {
            // This cast is reached only when extensions is non-null, which the deserializer allows
            // only when messageExtension was a JSON array.
            JsonArray jsonExtension = jsonObject.get("messageExtension").getAsJsonArray();
            for (JsonElement jsonElement : jsonExtension) {
                // Each raw extension object is also checked against ExtensionData's own format
                // annotations. A single failure anywhere marks the whole messageExtension field.
                Set<String> fieldsExtensionProblem = validationHelper.collectInvalidElements(ExtensionData.class, jsonElement.getAsJsonObject());
                if (!fieldsExtensionProblem.isEmpty()) {
                    fieldsWithFormatProblems.add("messageExtension");
                }
            }
            for (ExtensionData extensionError : extensions) {
                if (extensionError.isIncomplete()) {
                    fieldsWithFormatProblems.add("messageExtension");
                }
            }
        }
        // More than 10 extensions is treated as a format error.
        if (extensions != null && extensions.size() > 10) {
            fieldsWithFormatProblems.add("messageExtension");
        }

        if (extensionData != null && !extensionData.isValid()) {
            fieldsWithFormatProblems.add("messageExtension");
        }

        if (fieldsWithFormatProblems.isEmpty()) {
            return new ValidationResult();
        }
        return new ValidationResult(Error.INVALID_FORMAT_OF_ELEMENTS, fieldsWithFormatProblems);
    }

    /**
     * Performs the custom Gson mapping. Raw values are stored as strings first, and each typed
     * value is derived afterward, so a bad value leaves its derived field null rather than failing
     * the whole parse.
     */
    static class ChallengeResponseDeserializer implements JsonDeserializer<ChallengeResponse> {
        @Override
        public ChallengeResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            ChallengeResponse response = new ChallengeResponse();
            JsonObject jsonObject = json.getAsJsonObject();
            List<Field> declaredFields = response.validationHelper.getAllFields(ChallengeResponse.class);
            for (Field f : declaredFields) {
                f.setAccessible(true);
                // access to annotation
                SerializedName serializableFieldName = f.getAnnotation(SerializedName.class);
                if (serializableFieldName != null) {
                    try {
                        JsonElement element = jsonObject.get(serializableFieldName.value());
                        if (element != null) {
                            // String fields receive primitives as text and arrays or objects as
                            // their JSON text. This is how challengeSelectInfo, messageExtension
                            // and the image objects end up stored as raw strings for the format
                            // validator.
                            f.set(response, f.getType().isAssignableFrom(String.class) ? (element.isJsonPrimitive() ? element.getAsString() : element.toString()) : element.getAsInt());
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("That is impossible situation", e);
                    }
                }
            }

            try {
                // A counter of "007" yields 7. A non-numeric or null value leaves acsCounter null,
                // which collectFormatErrors reports.
                response.acsCounter = Integer.valueOf(response.acsCounterAtoS);
            } catch (NumberFormatException ignored) {
            }

            // enum values derived from the raw fields
            response.transStatusEnum = StatusUtils.findEnumByValue(TransactionStatus.class, response.transStatus);
            response.completionIndicator = StatusUtils.findEnumByValue(ChallengeCompletionIndicator.class, response.challengeCompletionInd);
            response.uiType = StatusUtils.findEnumByValue(UIType.class, response.acsUiType);
            response.parsedMessageVersion = StatusUtils.findEnumByValue(MessageVersion.class, response.messageVersionValue);

            JsonElement jsonSelectInfo = jsonObject.get("challengeSelectInfo");
            if (jsonSelectInfo != null && jsonSelectInfo.isJsonArray()) {
                response.challengeSelectMap = new LinkedHashMap<>();
                // Each array element contributes only the first entry of its object. For example,
                // [{"1":"Mobile"},{"2":"Email"}] becomes the ordered map 1→Mobile, 2→Email.
                // Non-object elements and non-primitive values are skipped.
                for (JsonElement elem : jsonSelectInfo.getAsJsonArray()) {
                    if (elem != null && elem.isJsonObject()) {
                        if (elem.getAsJsonObject().entrySet().isEmpty()) {
                            response.challengeSelectMap = null;
                            break;
                        }
                        Map.Entry<String, JsonElement> jsonEntry = elem.getAsJsonObject().entrySet().iterator().next();
                        if (jsonEntry.getValue().isJsonPrimitive()) {
                            response.challengeSelectMap.put(jsonEntry.getKey(), jsonEntry.getValue().getAsString());
                        }
                    }
                }
            }

            if (jsonObject.get("challengeInfoTextIndicator") != null) {
                response.challengeInfoTextIndicatorEnum = StatusUtils.findEnumByValue(ChallengeInfoTextIndicator.class, response.challengeInfoTextIndicator);
            }

            JsonElement issuerImageJson = jsonObject.get("issuerImage");
            // Only the first response that carries an image fills the shared static cache. A later
            // response with an image keeps the earlier cache.
            if (issuerImageJson != null && issuerImageCache == null) {
                issuerImageCache = ImageSet.from(issuerImageJson);
            }

            JsonElement psImageJson = jsonObject.get("psImage");
            if (psImageJson != null && psImageCache == null) {
                psImageCache = ImageSet.from(psImageJson);
            }

            JsonElement messageExtensionsJson = jsonObject.get("messageExtension");
            if (messageExtensionsJson != null && messageExtensionsJson.isJsonArray()) {
                // Delegates to the Gson context for the typed list, then looks for the one
                // extension that gets special handling through ExtensionData2.
                response.extensions = context.deserialize(
                        messageExtensionsJson,
                        new TypeToken<List<ExtensionData>>() {
                        }.getType()
                );
                ExtensionData ed = ActivityUtils.findAidExtension(response.extensions);
                if (ed != null) {
                    response.extensionData = ExtensionData2.from(ed);
                }
            }
            // a failed decoding leaves the decoded value null, which the format check reports
            try {
                // Decoding errors are swallowed, and the null decoded value becomes a format error
                // during validation.
                if (response.acsHTML != null) {
                    response.decodedAcsHtml = Base64Codec.decode(response.acsHTML);
                }
            } catch (Exception ignored) {
            }
            try {
                if (response.acsHTMLRefresh != null) {
                    response.decodedAcsHtmlRefresh = Base64Codec.decode(response.acsHTMLRefresh);
                }
            } catch (Exception ignored) {
            }

            return response;
        }
    }
}
