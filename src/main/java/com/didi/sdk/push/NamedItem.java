/*
 * Contract for objects that report a name as a string.
 */
package com.didi.sdk.push;

public interface NamedItem {
    String getName();
}
