// Stand-in for com.google.android.libraries.navigation.internal.he.d_2, the Google Navigation
// SDK's obfuscated checked exception of its content-resolver wrapper (not available): the query
// could not be made.
package com.google.android.libraries.navigation.internal.he;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
