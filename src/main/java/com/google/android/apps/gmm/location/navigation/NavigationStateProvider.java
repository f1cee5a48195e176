/*
 * Supplies a new NavigationStateHandler on each call to a(), built from the current state read
 * through the injected supplier.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aic.f_2;
import com.google.android.libraries.navigation.internal.aic.k;
import com.google.android.libraries.navigation.internal.ft.d_2;
import com.google.android.libraries.navigation.internal.gy.r_2;

public final class NavigationStateProvider implements f_2 {
    private final k stateSupplier;

    public NavigationStateProvider(k stateSupplier) {
        this.stateSupplier = stateSupplier;
    }

    @Override
    public final Object a() {
        // The supplier is cast to r_2, so any other k implementation fails here with a
        // ClassCastException.
        d_2 state = ((r_2) this.stateSupplier).a();
        return new NavigationStateHandler(state);
    }
}
