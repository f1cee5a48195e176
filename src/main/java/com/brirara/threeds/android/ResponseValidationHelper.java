/*
 * Checks response JSON against the FormatValidation annotations on a message class's fields, and
 * scans raw JSON text for repeated keys. Fields are gathered by reflection from the class and all
 * its superclasses, then matched to JSON by their SerializedName. Each is tested for presence,
 * type, regular expression and length. findDuplicateKeys parses the text with a throwaway Gson
 * whose adapter records repeated names at the top level and inside each messageExtension object.
 * missingElements is the only state kept across calls, and it only grows.
 */
package com.brirara.threeds.android;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Helper for {@link ResponseMessage} validation and for fields analysis for every response
 */
final class ResponseValidationHelper {

    /**
     * Fields without value, which are expected to be present, but not specified in the response.
     */
    private Set<String> missingElements;

    ResponseValidationHelper() {
        missingElements = new HashSet<>();
    }

    /**
     * For detecting duplicate keys if present, including keys inside "messageExtension" entries
     */
    private class DuplicateKeyReader extends TypeAdapter<Map<String, Object>> {

        /**
         * Accumulates across reads on one instance. findDuplicateKeys creates a new reader on each
         * call, so results never mix between calls.
         */
        Set<String> duplicateKeys = new HashSet<>();

        /**
         * The map stores an empty value only to track which keys have been seen. The second and
         * later occurrences add the key to duplicateKeys; for example, {"a":1,"a":2} records "a".
         */
        private void recordKey(Map<String, Object> map, String key) {
            if (map.containsKey(key)) {
                duplicateKeys.add(key);
            }
            map.put(key, "");
        }

        /**
         * Left empty because this adapter only reads.
         */
        @Override
        public void write(JsonWriter out, Map<String, Object> value) {
        }

        @Override
        public Map<String, Object> read(JsonReader in) throws IOException {
            Map<String, Object> map = new HashMap<>();

            // Expects an object at the top level. Values are skipped unparsed, except
            // messageExtension, which is walked so each extension's keys can be checked.
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                recordKey(map, key);
                //each extension
                if (key.equals("messageExtension")) {
                    // Each array element gets its own map, so a key repeated across two extensions
                    // is not reported; only a repeat inside one extension is. Duplicates from
                    // every level go into one set, with no path attached.
                    try {
                        in.beginArray();
                        while (in.hasNext()) {
                            Map<String, Object> localMap = new HashMap<>();
                            in.beginObject();
                            while (in.hasNext()) {
                                String key1 = in.nextName();
                                recordKey(localMap, key1);
                                in.skipValue();
                            }
                            in.endObject();
                        }
                        in.endArray();
                    } catch (IllegalStateException e) {
                        in.skipValue();
                    }
                } else {
                    in.skipValue();
                }
            }
            in.endObject();

            return map;
        }
    }

    /**
     * Recurses up to the top superclass first, so inherited fields come before the class's own
     * fields; for example, ResponseMessage's fields precede ChallengeResponse's.
     */
    private List<Field> collectFields(Class clazz, List<Field> result) {
        Class superCLass = clazz.getSuperclass();
        if (superCLass != null) {
            collectFields(superCLass, result);
        }
        result.addAll(Arrays.asList(clazz.getDeclaredFields()));
        return result;
    }

    /**
     * A primitive gives its plain text, so the string "ab" yields ab without quotes. Arrays and
     * objects give their JSON text.
     */
    private String stringValue(JsonElement element) {
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * True when the key is present with a JSON null, or with a value whose JSON text is empty. An
     * empty string serializes as two quote characters, so it is not counted as blank here.
     */
    private boolean isBlankElement(JsonObject jsonObject, String name) {
        return jsonObject.has(name) && (jsonObject.get(name).isJsonNull() || TextUtils.isEmpty(jsonObject.get(name).toString()));
    }

    /**
     * Accepts only the canonical form. fromString must succeed, and the lower-case toString must
     * equal the input, so upper-case or unpadded forms return false.
     */
    private boolean isUuid(String input) {
        try {
            return UUID.fromString(input).toString().equals(input);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * STRING needs a JSON string, and UUID additionally needs that string to be a canonical UUID,
     * so the number 5 fails both. COMPLEX accepts any element, and any type not listed here yields
     * false.
     */
    private boolean matchesType(JsonElement element, FormatValidation format) {
        boolean matchesType = false;
        if (format.type() == ResponseFieldType.STRING || format.type() == ResponseFieldType.UUID) {
            matchesType = element.isJsonPrimitive() && ((JsonPrimitive) element).isString()
                && (format.type() != ResponseFieldType.UUID || isUuid(element.getAsString()));
        } else if (format.type() == ResponseFieldType.NUMBER) {
            matchesType = element.isJsonPrimitive() && ((JsonPrimitive) element).isNumber();
        } else if (format.type() == ResponseFieldType.BOOLEAN) {
            matchesType = element.isJsonPrimitive() && ((JsonPrimitive) element).isBoolean();
        } else if (format.type() == ResponseFieldType.ARRAY) {
            matchesType = element.isJsonArray();
        } else if (format.type() == ResponseFieldType.OBJECT) {
            matchesType = element.isJsonObject();
        } else if (format.type() == ResponseFieldType.COMPLEX) {
            // complex types doesn't have internal type restrictions
            matchesType = true;
        }
        return matchesType;
    }

    /**
     * True for any non-required field that appears at all, including as a JSON null.
     */
    private boolean isOptionalPresent(FormatValidation format, JsonElement element) {
        return format.inclusionType() != FormatValidation.InclusionType.REQUIRED && element != null;
    }

    /**
     * A required field counts as present only when its text is non-empty, using the unquoted value
     * for strings. So "" counts as absent, while a JSON null gives the text null and counts as
     * present.
     */
    private boolean isRequiredPresent(FormatValidation format, JsonElement element) {
        return format.inclusionType() == FormatValidation.InclusionType.REQUIRED && element != null
            && !TextUtils.isEmpty(element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() ? element.getAsString() : element.toString());
    }

    /**
     * An empty pattern skips the check. Otherwise the whole text must match, because
     * String.matches anchors both ends.
     */
    private boolean matchesRegexp(JsonElement element, FormatValidation format) {
        String regexp = format.regexp();
        return regexp.equals("") || stringValue(element).matches(regexp);
    }

    /**
     * Returns an empty set when no key repeats. Parse errors come straight from Gson.
     */
    Set<String> findDuplicateKeys(String rawJson) {
        Type t = new TypeToken<Map<String, Object>>() {
        }.getType();

        DuplicateKeyReader reader = new DuplicateKeyReader();

        new GsonBuilder()
            .registerTypeAdapter(t, reader)
            .create()
            .fromJson(rawJson, t);

        return reader.duplicateKeys;
    }

    /**
     * Records the name only when value is null or empty. Repeated names collapse into one entry of
     * the set.
     */
    void recordMissingValue(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            missingElements.add(name);
        }
    }

    List<Field> getAllFields(Class clazz) {
        return collectFields(clazz, new ArrayList<Field>());
    }

    Set<String> getMissingElements() {
        return missingElements;
    }

    /**
     * Checks whether value is in range
     *
     * @return true if the value is within specified range
     */
    boolean isInRange(int actualLength, int targetMinLength, int targetMaxLength) {
        // Both bounds are inclusive, so length 4 passes when min and max are both 4.
        return actualLength >= targetMinLength && actualLength <= targetMaxLength;
    }

    /**
     * Checks length of {@code element} using {@code format} validation annotation
     *
     * @param element JSON element from response
     * @param format  annotation instance
     * @return true if the value is of required length.
     */
    boolean hasValidLength(JsonElement element, FormatValidation format) {
        String value = stringValue(element);
        // Counts characters when units are symbols, otherwise bytes in the default charset. For
        // example, "é" is one symbol but two bytes under UTF-8, Android's default.
        int length = format.units() == FormatValidation.Units.symbols ? value.length() : value.getBytes().length;
        return isInRange(length, format.minLength(), format.maxLength());
    }

    /**
     * Checks validity of one element
     */
    boolean isValidElement(Class clazz, String elementName, JsonObject jsonObject) {
        // Returns false on the first failed check for the named element. Returns true when the
        // element is absent, has no matching annotated field, or passes every check. Optional and
        // conditional fields fail when present but blank, while required fields get no blank check
        // here. Checks run in order: type, then pattern, then length.
        for (Field field : getAllFields(clazz)) {
            field.setAccessible(true);
            FormatValidation format = field.getAnnotation(FormatValidation.class);
            if (format != null) {
                // Every annotated field is assumed to also carry SerializedName. Its value, not
                // the Java field name, is the JSON key.
                String serializedName = field.getAnnotation(SerializedName.class).value();
                if (serializedName.equals(elementName)) {
                    if (format.inclusionType() == FormatValidation.InclusionType.OPTIONAL || format.inclusionType() == FormatValidation.InclusionType.CONDITIONAL) {
                        if (isBlankElement(jsonObject, serializedName)) {
                            return false;
                        }
                    }
                    JsonElement element = jsonObject.get(serializedName);
                    if (element != null) {
                        if (!matchesType(element, format)) {
                            return false;
                        } else if (!matchesRegexp(element, format)) {
                            return false;
                        } else if (!hasValidLength(element, format)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * Checks a list of declared fields for values presence
     *
     * @return Set of field names that are present in the response and have a wrong type or length
     */
    Set<String> collectInvalidElements(Class clazz, JsonObject jsonObject) {

        // Collects every failing annotated field rather than stopping at the first. Unlike
        // isValidElement, it skips the pattern check, and it never reports required fields that
        // are missing or empty, because isRequiredPresent is false for them.
        final Set<String> invalidElements = new HashSet<>();

        for (Field field : getAllFields(clazz)) {
            field.setAccessible(true);
            FormatValidation format = field.getAnnotation(FormatValidation.class);
            if (format != null) {
                String serializedName = field.getAnnotation(SerializedName.class).value();
                JsonElement element = jsonObject.get(serializedName);
                // A present optional element is type-checked even when it is a JSON null, so an
                // optional null fails matchesType unless its type is COMPLEX.
                if ((isOptionalPresent(format, element) || isRequiredPresent(format, element)) &&
                    (!matchesType(element, format) || !hasValidLength(element, format))) {
                    invalidElements.add(serializedName);
                }
            }
        }
        return invalidElements;
    }
}
