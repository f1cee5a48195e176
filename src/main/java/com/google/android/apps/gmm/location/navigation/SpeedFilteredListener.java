/*
 * The bus handler that NavigationLocationManager binds to its SpeedGateState (written from it): each
 * event of its class becomes that listener's latest event.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.hf.l;
import com.google.android.libraries.navigation.internal.hh.a_2;

final class SpeedFilteredListener extends l {
    SpeedFilteredListener(Class eventClass, SpeedGateState target, aq_2 dispatcher) {
        super(eventClass, target, dispatcher, null);
    }

    @Override
    protected void a(a_2 event) {
        ((SpeedGateState) this.c).latest = event;
    }
}
