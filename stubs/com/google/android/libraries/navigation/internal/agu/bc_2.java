// Stand-in for com.google.android.libraries.navigation.internal.agu.bc_2, the obfuscated base class of message
// builders in the Google Navigation SDK's protobuf-lite runtime (not available): a builder starts
// from its message's default instance.
package com.google.android.libraries.navigation.internal.agu;

public abstract class bc_2 implements da_2 {
    protected final bj_2 defaultInstance;

    protected bc_2(bj_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public bj_2 getDefaultInstanceForType() {
        return defaultInstance;
    }
}
