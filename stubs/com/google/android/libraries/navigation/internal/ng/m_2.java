/*
 * Stand-in for the Google Navigation SDK's minified layout item (ng.m_2) of its declarative layout
 * library (not available): a named property or dependency with its value.
 */
package com.google.android.libraries.navigation.internal.ng;

public class m_2 {
    public final String name;
    public final Object value;

    public m_2(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
