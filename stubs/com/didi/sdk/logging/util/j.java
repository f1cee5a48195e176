/*
 * Stand-in for the logging SDK's value supplier (obfuscated com.didi.sdk.logging.util.j).
 */
package com.didi.sdk.logging.util;

public interface j<T> {
    T get();
}
