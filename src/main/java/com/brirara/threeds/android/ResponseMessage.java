/*
 * Turns a raw ACS response into a typed message and validates its common header fields.
 * parseResponse chooses a path from the Content-Type header. A JOSE body is checked as base64url
 * and decrypted with the session's SDK private key before parsing; a JSON body is parsed as is;
 * anything else fails. fromJson2 uses a Gson configured with MessageDeserializer, which dispatches
 * on messageType to ChallengeResponse or ErrorMessage3 and attaches the parsed type and JSON tree.
 * validate depends on those transient fields and on contentType, so it needs an instance produced
 * by parseResponse.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

class ResponseMessage {
    private static final String TAG = "com.brirara.android.M";

    /**
     * The raw wire version string; validate checks it for presence, format and support.
     */
    @SerializedName("messageVersion")
    @FormatValidation(inclusionType = FormatValidation.InclusionType.REQUIRED, regexp = "\\d{1,2}\\.\\d{1,2}.\\d{1,2}")
    String messageVersionValue;

    @SerializedName("messageType")
    @FormatValidation(inclusionType = FormatValidation.InclusionType.REQUIRED, minLength = 4, maxLength = 4)
    String messageTypeValue;

    /**
     * Transient fields are skipped by Gson's field mapping and are filled in afterwards. This one
     * is null when messageType is missing, is not a primitive, or is not a known MessageType
     * value.
     */
    transient MessageType parsedMessageType;

    transient MessageVersion parsedMessageVersion;

    /**
     * The parsed JSON tree, used by the element-format checks in validate.
     */
    transient JsonObject jsonObject;

    /**
     * The parsed Content-Type. validate reads its subtype, so it must be set, as parseResponse
     * does.
     */
    transient LocationRecorder contentType;

    transient ResponseValidationHelper validationHelper = new ResponseValidationHelper();

    /**
     * The exact text that was parsed, taken after decryption in the JOSE case. validate rescans it
     * for duplicate keys.
     */
    transient String rawJson;

    /**
     * Throws ResponseDecryptionException when a JOSE body is not base64url or fails to decrypt.
     * Throws ResponseParseException for malformed JSON, or for a Content-Type that is absent,
     * unparsable, or neither application/jose nor application/json.
     */
    static ResponseMessage parseResponse(String response, String contentTypeHeader, TransactionState transactionState) throws ResponseDecryptionException, ResponseParseException {
        final ResponseMessage responseMessage;
        final LocationRecorder parsedContentType = LocationRecorder.parse(contentTypeHeader);
        if (parsedContentType != null && "application".equals(parsedContentType.getType()) && "jose".equals(parsedContentType.getSubtype())) {
            if (!Base64Codec.isBase64Url(response)) {
                Log.e(TAG, "Response from the ACS contains invalid symbols for base64 URL encoded string");
                throw new ResponseDecryptionException(new Exception("Response from the ACS contains invalid symbols for base64 URL encoded string"));
            }
            String decryptedResponse;
            try {
                // Decryption takes the session id bytes and the private key of the SDK key pair.
                // Any exception raised here is wrapped as a decryption failure rather than a parse
                // failure.
                decryptedResponse = new ThreeDsJweCrypto().decryptJwe(response.getBytes(),
                    transactionState.getSessionId().getBytes(),
                    transactionState.getSdkKeys().getIv(),
                    "3DS_LOA_SDK_MSIG_020200_00790");
            } catch (Exception e) {
                throw new ResponseDecryptionException(e);
            }
            try {
                responseMessage = fromJson2(decryptedResponse);
            } catch (JsonSyntaxException e) {
                throw new ResponseParseException(e);
            }
        } else if (parsedContentType != null && "application".equals(parsedContentType.getType()) && "json".equals(parsedContentType.getSubtype())) {
            try {
                responseMessage = fromJson2(response);
            } catch (JsonSyntaxException e) {
                throw new ResponseParseException(e);
            }
        } else {
            throw new ResponseParseException();
        }
        // Assigned after parsing because Gson never fills transient fields.
        responseMessage.contentType = parsedContentType;
        return responseMessage;
    }

    MessageType getMessageType() {
        return parsedMessageType;
    }

    /**
     * The checks run in a fixed order and the first failure is returned with a single description.
     * For example, a body with messageType "Erro" and no messageVersion yields
     * REQUIRED_ELEMENT_MISSING with "messageVersion". Duplicate keys are scanned only when every
     * header check passes, and an empty duplicate set gives the no-argument ValidationResult.
     */
    ValidationResult validate(Context context, TransactionState transactionState) {
        if (TextUtils.isEmpty(messageTypeValue)) {
            return error(Error.MESSAGE_NOT_RECOGNISED, context.getString(R.string.msg_invalid_formatted));
        } else if (TextUtils.isEmpty(messageVersionValue)) {
            return error(Error.REQUIRED_ELEMENT_MISSING, "messageVersion");
        } else if (!validationHelper.isValidElement(this.getClass(), "messageVersion", jsonObject)) {
            return error(Error.INVALID_FORMAT_OF_ELEMENTS, "messageVersion");
        } else if (!MessageVersion.isSupported(messageVersionValue)) {
            return error(Error.MESSAGE_VERSION_NOT_SUPPORTED, MessageVersion.getSupportedVersionsString());
        } else if (!validationHelper.isValidElement(this.getClass(), "messageType", jsonObject)) {
            return error(Error.INVALID_FORMAT_OF_ELEMENTS, "messageType");
        } else if (!TextUtils.isEmpty(messageTypeValue) && parsedMessageType == null) {
            return error(Error.MESSAGE_RECEIVED_INVALID, context.getString(R.string.msg_invalid_message_type));
        } else if (!StatusUtils.isResultMessageType(parsedMessageType)) {
            return error(Error.VALID_MESSAGE_SENT_FROM_INAPPROPRIATE_COMPONENT, context.getString(R.string.msg_invalid_message_for_receiving_component));
        } else if ("json".equals(contentType.getSubtype()) && parsedMessageType == MessageType.C_RES) {
            return error(Error.DATA_DECRYPTION_FAILURE, context.getString(R.string.msg_can_not_decrypt_cres));
        }

        Set<String> duplicateKeys = validationHelper.findDuplicateKeys(rawJson);

        if (duplicateKeys.isEmpty()) {
            return new ValidationResult();
        } else {
            return new ValidationResult(Error.DUPLICATE_DATA_ELEMENT, duplicateKeys);
        }
    }

    /**
     * Wraps the single description in a one-element set, the shape ValidationResult takes for its
     * details.
     */
    ValidationResult error(Error error, String description) {
        Set<String> tmp = new HashSet<>();
        tmp.add(description);
        return new ValidationResult(error, tmp);
    }

    /**
     * Builds a new Gson on every call, with adapters for the message types and extension data.
     * JsonSyntaxException propagates, and parseResponse converts it. The input text is kept for
     * the duplicate-key scan.
     */
    static ResponseMessage fromJson2(String json) {
        Gson gsonPlusNutFutInTransientComponentAdapter = new GsonBuilder()
            .registerTypeAdapter(ResponseMessage.class, new MessageDeserializer())
            .registerTypeAdapter(ChallengeResponse.class, new ChallengeResponse.ChallengeResponseDeserializer())
            .registerTypeAdapter(ErrorMessage3.class, new ErrorMessage3.ErrorMessageDeserializer())
            .registerTypeAdapter(ExtensionData.class, new ExtensionData.Deserializer())
            .create();
        ResponseMessage responseMessage = gsonPlusNutFutInTransientComponentAdapter.fromJson(json, ResponseMessage.class);
        if (responseMessage == null) {
            throw new JsonSyntaxException("Response body is empty");
        }
        responseMessage.rawJson = json;
        return responseMessage;
    }

    /**
     * Dispatches on the messageType string: "CRes" becomes a ChallengeResponse and "Erro" becomes
     * an ErrorMessage3. Any other type, or a missing or non-primitive one, falls back to a plain
     * ResponseMessage built by the shared Gson from GsonProvider.
     */
    static class MessageDeserializer implements JsonDeserializer<ResponseMessage> {
        @Override
        public ResponseMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonElement messageTypeElement;
            MessageType messageType;

            final ResponseMessage responseMessage;
            // getAsJsonObject throws IllegalStateException when the body is not a JSON object.
            final JsonObject jsonObject = json.getAsJsonObject();
            if ((messageTypeElement = jsonObject.get("messageType")) != null && messageTypeElement.isJsonPrimitive()) {
                messageType = StatusUtils.findEnumByValue(MessageType.class, messageTypeElement.getAsString());
                if (messageType == MessageType.C_RES) {
                    responseMessage = context.deserialize(json, new TypeToken<ChallengeResponse>() {
                    }.getType());
                } else if (messageType == MessageType.ERROR) {
                    responseMessage = context.deserialize(json, new TypeToken<ErrorMessage3>() {
                    }.getType());
                } else {
                    responseMessage = null;
                }
            } else {
                messageType = null;
                responseMessage = null;
            }
            ResponseMessage rmpg = responseMessage == null ? ActivityUtils.getGson().fromJson(json.toString(), ResponseMessage.class) : responseMessage;
            // The parsed type and tree are attached to whichever instance was built, so validate
            // sees them on subclasses as well.
            rmpg.parsedMessageType = messageType;
            rmpg.jsonObject = jsonObject;
            return rmpg;
        }
    }
}
