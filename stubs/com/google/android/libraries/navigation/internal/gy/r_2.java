/*
 * Stand-in for the Google Navigation SDK's minified navigation-parameters provider (gy.r_2, not
 * available): a() gives the current parameters holder.
 */
package com.google.android.libraries.navigation.internal.gy;

import com.google.android.libraries.navigation.internal.aic.k;
import com.google.android.libraries.navigation.internal.ft.d_2;

import java.util.function.Supplier;

public class r_2 implements k {
    private final Supplier<d_2> current;

    public r_2(Supplier<d_2> current) {
        this.current = current;
    }

    @Override
    public d_2 a() {
        return current.get();
    }
}
