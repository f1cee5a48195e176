// Stand-in for com.google.android.libraries.navigation.internal.ms.a_2, the Google Navigation
// SDK's obfuscated clock interface (not available): a() gives the current time in milliseconds.
package com.google.android.libraries.navigation.internal.ms;

public interface a_2 {
    long a();
}
