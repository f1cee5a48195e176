/*
 * Stand-in for the Google Navigation SDK's minified reply callback of the China offset request
 * (cr.g_2, not available): it keeps the model the reply is for. The reply's format is not in the
 * repository, so nothing here reads one.
 */
package com.google.android.libraries.navigation.internal.cr;

public final class g_2 {
    public final h_2 model;

    public g_2(h_2 model) {
        this.model = model;
    }
}
