/*
 * Stand-in for DRouter's navigation result (com.didi.drouter.router.Result; the obfuscated
 * subclass j is what a Request reports). Holds values a handler puts and how the route went.
 */
package com.didi.drouter.router;

import android.os.Bundle;

public class Result {
    private final Request request;
    private final Bundle extra = new Bundle();
    private int routeCount;
    private Class<?> target;

    protected Result(Request request) {
        this.request = request;
    }

    void setRouteCount(int count) {
        routeCount = count;
    }

    void setTarget(Class<?> target) {
        this.target = target;
    }

    public Request getRequest() {
        return request;
    }

    public i v() {
        return (i) request;
    }

    /** How many routes matched the uri (0 when none did or the route failed). */
    public int w() {
        return routeCount;
    }

    public boolean isSuccess() {
        return routeCount > 0;
    }

    /** The class the route led to. */
    public Class<?> x() {
        return target;
    }

    public Bundle getExtra() {
        return extra;
    }

    /** The value a handler put under this key, or null. */
    public Object getExtra(String key) {
        return extra.get(key);
    }

    public void putExtra(String key, String value) {
        extra.putString(key, value);
    }

    public void putExtra(String key, int value) {
        extra.putInt(key, value);
    }

    public void putExtra(String key, boolean value) {
        extra.putBoolean(key, value);
    }

    public void putExtra(String key, long value) {
        extra.putLong(key, value);
    }

    public void putExtra(String key, java.io.Serializable value) {
        extra.putSerializable(key, value);
    }

    public void putExtra(String key, android.os.Parcelable value) {
        extra.putParcelable(key, value);
    }

    /** Puts a value of any kind the bundle can hold; other objects go in as their string. */
    public void o(String key, Object value) {
        if (value == null || value instanceof String) {
            extra.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extra.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            extra.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            extra.putLong(key, (Long) value);
        } else if (value instanceof android.os.Parcelable) {
            extra.putParcelable(key, (android.os.Parcelable) value);
        } else if (value instanceof java.io.Serializable) {
            extra.putSerializable(key, (java.io.Serializable) value);
        } else {
            extra.putString(key, String.valueOf(value));
        }
    }

    public void p(String key, String value) {
        extra.putString(key, value);
    }

    public String getString(String key) {
        return extra.getString(key);
    }

    public String j(String key) {
        return extra.getString(key);
    }

    public boolean c(String key) {
        return extra.getBoolean(key);
    }

    public int getInt(String key) {
        return extra.getInt(key);
    }

    public int e(String key) {
        return extra.getInt(key);
    }

    public Object opt(String key) {
        return extra.get(key);
    }

    public Object h(String key) {
        return extra.get(key);
    }
}
