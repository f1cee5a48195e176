/*
 * Represents one message extension with a name, an ID, a criticality flag and a data object. The
 * Deserializer fills each field only when the JSON holds it with the expected JSON type and leaves
 * it null otherwise; isIncomplete then reports whether anything required is missing. The
 * FormatValidation annotations carry length and type limits for each field.
 */
package com.brirara.threeds.android;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

final class ExtensionData {
    @SerializedName("name")
    @FormatValidation(minLength = 1, maxLength = 64)
    private String name;

    @SerializedName("id")
    @FormatValidation(minLength = 1, maxLength = 64)
    private String extensionId;

    @SerializedName("criticalityIndicator")
    @FormatValidation(minLength = 4, maxLength = 5, type = ResponseFieldType.BOOLEAN)
    private Boolean criticalityIndicator;

    @SerializedName("data")
    @FormatValidation(minLength = 1, maxLength = 8059, type = ResponseFieldType.OBJECT)
    private Map<String, Object> data;

    public void setCriticalityIndicator(Boolean criticalityIndicator) {
        this.criticalityIndicator = criticalityIndicator;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtensionId() {
        return extensionId;
    }

    boolean isIncomplete() {
        // An empty string counts as missing, the same as null.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(extensionId) || criticalityIndicator == null || data == null;
    }

    public Boolean getCriticalityIndicator() {
        return criticalityIndicator;
    }

    static class Deserializer implements JsonDeserializer<ExtensionData> {

        @Override
        public ExtensionData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            final ExtensionData extensionData = new ExtensionData();
            final JsonObject jsonObject = json.getAsJsonObject();

            JsonElement name = jsonObject.get("name");
            if (name != null && name.isJsonPrimitive() && name.getAsJsonPrimitive().isString()) {
                extensionData.name = name.getAsString();
            }

            JsonElement id = jsonObject.get("id");
            if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isString()) {
                extensionData.extensionId = id.getAsString();
            }

            JsonElement criticalityIndicator = jsonObject.get("criticalityIndicator");
            if (criticalityIndicator != null && criticalityIndicator.isJsonPrimitive() &&
                    criticalityIndicator.getAsJsonPrimitive().isBoolean()) {
                extensionData.criticalityIndicator = criticalityIndicator.getAsBoolean();
            }

            JsonElement data = jsonObject.get("data");
            // Only an object is accepted for data, so an array or a string leaves data null.
            // Nested values are mapped by the context into a Map<String, Object>.
            if (data != null && data.isJsonObject()) {
                extensionData.data = ((Map<String, Object>) context.deserialize(data,
                        new TypeToken<Map<String, Object>>() {
                        }.getType()));
            }

            return extensionData;
        }
    }

}
