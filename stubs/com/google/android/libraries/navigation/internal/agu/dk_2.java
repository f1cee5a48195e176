// Stand-in for com.google.android.libraries.navigation.internal.agu.dk_2, obfuscated constants of the Google
// Navigation SDK's protobuf-lite runtime (not available): a is the empty object table of a message
// with no fields.
package com.google.android.libraries.navigation.internal.agu;

public final class dk_2 {
    public static final Object[] a = new Object[0];

    private dk_2() {
    }
}
