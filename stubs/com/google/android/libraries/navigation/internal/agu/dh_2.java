// Stand-in for com.google.android.libraries.navigation.internal.agu.dh_2, the obfuscated parser interface of the
// Google Navigation SDK's protobuf-lite runtime (not available). The app only stores parsers.
package com.google.android.libraries.navigation.internal.agu;

public interface dh_2 {
}
