// Stand-in for com.google.android.libraries.navigation.internal.aic.k, the Google Navigation SDK's
// obfuscated provider interface (not available): a() hands out the provided value. It is one of
// the aja.a_2 providers that NavigationDependencies holds.
package com.google.android.libraries.navigation.internal.aic;

public interface k extends com.google.android.libraries.navigation.internal.aja.a_2 {
    @Override
    Object a();
}
