/*
 * Models an error message received during a 3DS challenge, parsed from JSON and then checked
 * against the current transaction. ErrorMessageDeserializer first lets the shared Gson fill the
 * annotated string fields, then maps the raw errorMessageType and errorComponent strings to enum
 * values held in transient fields. validate runs the base-class checks, then validateContent
 * checks required fields, then formats (including whether those enum lookups succeeded), then
 * whether any transaction IDs supplied match the session. The first stage that fails returns its
 * result, so each later stage can assume the earlier ones passed.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Error Message for 3DS
 */
final class ErrorMessage3 extends ResponseMessage {

    /**
     * Unique transaction identifier assigned to the ACS
     */
    @FormatValidation(type = ResponseFieldType.UUID, minLength = 36, maxLength = 36,
                      inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("acsTransID")
    String acsTransactionId;

    /**
     * Unique transaction identifier assigned to the 3DS Server
     */
    @FormatValidation(type = ResponseFieldType.UUID, minLength = 36, maxLength = 36,
                      inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("threeDSServerTransID")
    String threeDSServerTransactionId;

    /**
     * Unique transaction identifier assigned to the 3DS SDK
     */
    @FormatValidation(type = ResponseFieldType.UUID, minLength = 36, maxLength = 36,
                      inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("sdkTransID")
    String sdkTransactionId;

    /**
     * This will contain the individual error codes.
     */
    @FormatValidation(minLength = 3, maxLength = 3, inclusionType = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorCode")
    String errorCode;

    /**
     * This will contain the individual error description.
     */
    @FormatValidation(minLength = 1, maxLength = 2048, inclusionType = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorDescription")
    String errorDescription;

    /**
     * This will contain the individual error detail.
     */
    @FormatValidation(minLength = 1, maxLength = 2048, inclusionType = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorDetail")
    String errorDetail;

    /**
     * This will contain the source detail.
     */
    @FormatValidation(minLength = 1, maxLength = 1, inclusionType = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorComponent")
    String errorComponent;

    /**
     * This will contain the optional individual error message type.
     */
    @FormatValidation(minLength = 4, maxLength = 4, inclusionType = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("errorMessageType")
    String errorMessageType;

    /**
     * Enum form of errorMessageType, set only by ErrorMessageDeserializer and excluded from Gson
     * because it is transient; validateFormat treats a null here alongside a non-null
     * errorMessageType as a format error.
     */
    transient MessageType messageType;

    /**
     * Enum form of errorComponent, filled the same way as messageType; a null here with a non-null
     * errorComponent makes validateFormat flag "errorComponent".
     */
    transient ErrorComponent componentType;

    /**
     * Two passes: the plain string fields are parsed by re-running the shared Gson on the
     * element's JSON text, then the two code fields are read directly from the JsonObject to
     * resolve their enums.
     */
    static class ErrorMessageDeserializer implements JsonDeserializer<ErrorMessage3> {
        @Override
        public ErrorMessage3 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            ErrorMessage3 errorMessage = ActivityUtils.getGson().fromJson(json.toString(), ErrorMessage3.class);
            // getAsJsonObject throws if the element is not a JSON object, so a non-object payload
            // fails here after the first parse.
            JsonObject jsonObject = json.getAsJsonObject();

            JsonElement type = jsonObject.get("errorMessageType");
            // Only a primitive is looked up; a missing key, a JSON null, an object or an array all
            // leave messageType null.
            if (type != null && type.isJsonPrimitive()) {
                errorMessage.messageType = StatusUtils.findEnumByValue(MessageType.class, type.getAsString());
            }

            JsonElement component = jsonObject.get("errorComponent");
            if (component != null && component.isJsonPrimitive()) {
                errorMessage.componentType = StatusUtils.findEnumByValue(ErrorComponent.class, component.getAsString());
            }

            return errorMessage;
        }
    }

    private ValidationResult validateContent(Context context, TransactionState sessionData) {
        // All four checks run before the missing set is read, so one result names every absent
        // field, e.g. both errorCode and errorDetail when neither was sent.
        validationHelper.recordMissingValue("errorCode", errorCode);
        validationHelper.recordMissingValue("errorDescription", errorDescription);
        validationHelper.recordMissingValue("errorDetail", errorDetail);
        validationHelper.recordMissingValue("errorComponent", errorComponent);

        Set<String> missingComponents = validationHelper.getMissingElements();
        if (!missingComponents.isEmpty()) {
            return new ValidationResult(Error.REQUIRED_ELEMENT_MISSING, missingComponents);
        }

        // Format is checked only after every required field is present, so length rules never run
        // on a null required value.
        ValidationResult formatValidationResult = validateFormat();
        if (!formatValidationResult.isValid()) {
            return formatValidationResult;
        }

        // Each ID is compared only when the message carries it; a null or empty ID is skipped, so
        // a message with none of the three passes. Example: an sdkTransID that differs from the
        // session's yields TRANSACTION_ID_NOT_RECOGNIZED. The session-side getters are
        // dereferenced, so they must not return null when the message has that ID.
        if ((!TextUtils.isEmpty(sdkTransactionId) && !sessionData.getSdkTransactionId().equals(sdkTransactionId))
            || (!TextUtils.isEmpty(threeDSServerTransactionId) && !sessionData.getChallengeParameters().get3DSServerTransactionID().equals(threeDSServerTransactionId))
            || (!TextUtils.isEmpty(acsTransactionId) && !sessionData.getChallengeParameters().getAcsTransactionID().equals(acsTransactionId))) {
            return error(Error.TRANSACTION_ID_NOT_RECOGNIZED, context.getString(R.string.msg_invalid_transaction_id));
        }

        return new ValidationResult();
    }

    private ValidationResult validateFormat() {
        // Copied into a HashSet so the enum failures can be added and duplicates collapse: an
        // errorComponent already flagged by the length rule and again by the enum lookup is listed
        // once.
        Set<String> result = new HashSet<>(validationHelper.collectInvalidElements(ErrorMessage3.class, jsonObject));
        // Catches values that pass the length annotation but match no enum, e.g. a one-character
        // errorComponent that maps to no ErrorComponent.
        if (errorComponent != null && componentType == null) {
            result.add("errorComponent");
        }
        if (errorMessageType != null && messageType == null) {
            result.add("errorMessageType");
        }
        return result.isEmpty() ? new ValidationResult() : new ValidationResult(Error.INVALID_FORMAT_OF_ELEMENTS, result);
    }

    @Override
    ValidationResult validate(Context context, TransactionState sessionData) {
        // The base-class result wins; content checks run only when it is valid.
        ValidationResult result = super.validate(context, sessionData);
        if (!result.isValid()) {
            return result;
        }

        return validateContent(context, sessionData);
    }

    /**
     * @return the individual error codes.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the individual error description.
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * @return the individual errors details.
     */
    public String getErrorDetail() {
        return errorDetail;
    }
}
