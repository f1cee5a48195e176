/*
 * Stand-in for the Google Navigation SDK's minified S2 cell (aay.e_2, S2 geometry; not
 * available): d its cell id, a(k) its corner k (0..3) as a unit point.
 */
package com.google.android.libraries.navigation.internal.aay;

public final class e_2 {
    public final f_2 d;

    public e_2(f_2 id) {
        this.d = id;
    }

    public h_2 a(int k) {
        return d.vertex(k);
    }
}
