/*
 * Delivers the owner, the request id and a pending flag to NavigationHelper.setAdjustedValue when
 * run.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ku.c_2;

public final class PendingCallback {
    private final c_2 owner;
    /**
     * The flag starts false, and setPending() only ever sets it to true. It is never reset, so
     * every run after setPending passes true.
     */
    private boolean pending = false;
    private final int requestId;

    public final void run() {
        NavigationHelper.setAdjustedValue(this.owner, this.requestId, this.pending);
    }

    public PendingCallback(c_2 owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    public final void setPending() {
        this.pending = true;
    }
}
