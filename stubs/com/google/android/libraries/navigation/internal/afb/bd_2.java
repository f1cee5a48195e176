/*
 * Stand-in for the Google Navigation SDK's minified navigation event sink (afb.bd_2, not
 * available): a(record) takes one navigation event record, given as its builder.
 */
package com.google.android.libraries.navigation.internal.afb;

public interface bd_2 {
    void a(bb_2 record);
}
