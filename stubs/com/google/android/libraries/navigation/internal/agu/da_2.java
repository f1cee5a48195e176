// Stand-in for com.google.android.libraries.navigation.internal.agu.da_2, the obfuscated message-or-builder
// marker interface of the Google Navigation SDK's protobuf-lite runtime (not available).
package com.google.android.libraries.navigation.internal.agu;

public interface da_2 {
}
