// Stand-in for com.google.android.libraries.navigation.internal.aja.a_2, the Google Navigation
// SDK's obfuscated provider interface (not available): a() hands out the provided value.
package com.google.android.libraries.navigation.internal.aja;

public interface a_2 {
    Object a();
}
