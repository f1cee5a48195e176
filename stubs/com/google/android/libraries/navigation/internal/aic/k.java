// Stand-in for com.google.android.libraries.navigation.internal.aic.k, the Google Navigation SDK's
// obfuscated provider interface (not available): a() hands out the provided value.
package com.google.android.libraries.navigation.internal.aic;

public interface k {
    Object a();
}
