/*
 * Stand-in for the Google Navigation SDK's minified China offset model (cr.h_2, not available):
 * one shared model (a, made by b(...)) holding the six affine coefficients g of the E6 transform
 * (identity until a model is loaded), the point c it was loaded for and its range e, the last
 * point asked for (d), and the request sender j_2 with the executor i its replies run on. No
 * model data ships with the app, so until a reply sets them the transform leaves points unchanged.
 */
package com.google.android.libraries.navigation.internal.cr;

import com.google.android.libraries.navigation.internal.fy.p_2;
import com.google.android.libraries.navigation.internal.jb.f_2;
import com.google.android.libraries.navigation.internal.or.x_2;

import java.util.concurrent.Executor;

public final class h_2 {
    public static volatile h_2 a;

    public final f_2 store;
    public final p_2 j_2;
    public final Executor i;
    public volatile long[] g = {0L, 1000000L, 0L, 0L, 0L, 1000000L};
    public volatile int e;
    public volatile x_2 c;
    public volatile x_2 d;

    private h_2(f_2 store, p_2 sender, Executor executor) {
        this.store = store;
        this.j_2 = sender;
        this.i = executor;
    }

    public static synchronized void b(f_2 store, p_2 sender, Executor executor) {
        if (a == null) {
            a = new h_2(store, sender, executor);
        }
    }
}
