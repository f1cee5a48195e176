// Stand-in for com.google.android.libraries.navigation.internal.aic.f_2, the Google Navigation
// SDK's obfuscated factory interface (not available): a() builds a new value on each call.
package com.google.android.libraries.navigation.internal.aic;

public interface f_2 extends k {
    @Override
    Object a();
}
