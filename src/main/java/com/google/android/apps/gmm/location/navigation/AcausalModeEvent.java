/*
 * The acausal location mode values NavigationEventHandler records in its metric (written from
 * it): 1 when the acausal resolver is switched on, 2 when it is switched off.
 */
package com.google.android.apps.gmm.location.navigation;

public final class AcausalModeEvent {
    public static final int ENABLED = 1;
    public static final int DISABLED = 2;

    private AcausalModeEvent() {
    }

    public static int forMode(int mode) {
        if (mode != ENABLED && mode != DISABLED) {
            throw new IllegalArgumentException("acausal mode " + mode);
        }
        return mode;
    }
}
