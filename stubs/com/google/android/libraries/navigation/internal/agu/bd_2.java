// Stand-in for com.google.android.libraries.navigation.internal.agu.bd_2, the obfuscated parser of the Google
// Navigation SDK's protobuf-lite runtime that parses from a message's default instance (not
// available). It keeps that default instance.
package com.google.android.libraries.navigation.internal.agu;

public class bd_2 implements dh_2 {
    private final bj_2 defaultInstance;

    public bd_2(bj_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public bj_2 getDefaultInstance() {
        return defaultInstance;
    }
}
