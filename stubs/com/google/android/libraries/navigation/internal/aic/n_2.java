// Stand-in for com.google.android.libraries.navigation.internal.aic.n_2, the Google Navigation
// SDK's obfuscated set provider (not available): a() hands out the provided set.
package com.google.android.libraries.navigation.internal.aic;

public interface n_2 extends k {
    @Override
    java.util.Set a();
}
