/*
 * Stand-in for the parameters of a remote-config (Apollo) toggle, obfuscated name
 * com.didichuxing.apollo.sdk.i (ApolloParams is its named form). Each read gives the stored value
 * or, when the key is missing or of another kind, the caller's default.
 */
package com.didichuxing.apollo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    private String testKey;

    /** The experiment's test (group) key, when one was set. */
    public String getTestKey() {
        return testKey;
    }

    public void setTestKey(String testKey) {
        this.testKey = testKey;
    }

    /** The parameters as the SDK's JSON form: {"params": {key: value, ...}}. */
    public org.json.JSONObject getJsonParams() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("params", new org.json.JSONObject(values));
        } catch (org.json.JSONException ignored) {
            // a map of plain values always converts
        }
        return json;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The value under key converted to the kind of the default, or the default. */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        try {
            String text = String.valueOf(value);
            if (defaultValue instanceof String) {
                return (T) text;
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(Integer.parseInt(text));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(Long.parseLong(text));
            } else if (defaultValue instanceof Double) {
                return (T) Double.valueOf(Double.parseDouble(text));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(Float.parseFloat(text));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(Boolean.parseBoolean(text));
            }
        } catch (NumberFormatException ignored) {
            // fall through to the default
        }
        return defaultValue;
    }

    public <T> T b(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public String d(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public Integer getIntParam(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public int h(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public double getDoubleParam(String key, double defaultValue) {
        return getParam(key, defaultValue);
    }

    public double g(String key, double defaultValue) {
        return getParam(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getParam(key, defaultValue);
    }

    /** getParam under the name some callers use. */
    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    /** All parameters as JSON object text. */
    public String e() {
        return new org.json.JSONObject(values).toString();
    }
}
