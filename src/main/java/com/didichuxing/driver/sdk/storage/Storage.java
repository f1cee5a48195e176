/*
 * Declares a key-value store in which set* calls stage values and return the store for chaining,
 * and apply(callback) writes the batch. The put*, get* and clear methods act directly.
 */
package com.didichuxing.driver.sdk.storage;

/**
 * 存储器接口，支持常用类型的set、get
 *
 */
public interface Storage {

    Storage setLong(String key, long value);

    void apply(ApplyCallback callback);

    Storage setBoolean(String key, boolean value);

    void clear();

    Storage setInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defValue);

    void putBoolean(String key, boolean value);

    void putLong(String key, long time);

    void putString(String key, String token);

    Storage setString(String key, String value);

    /**
     * 批量apply回调
     */
    interface ApplyCallback {
        /**
         * Receives whether a batched apply succeeded.
         */
        void onResult(boolean success);
    }
}
