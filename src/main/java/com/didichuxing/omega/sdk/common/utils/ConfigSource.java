/*
 * Key-value configuration lookup, typed with a default or as boolean.
 */
package com.didichuxing.omega.sdk.common.utils;

public interface ConfigSource {

    /**
     * 有默认值情况下使用
     */
    <T> T getValue(String key, String name, T defaultValue);

    boolean getBoolean(String key);
}
