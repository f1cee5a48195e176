/*
 * The bus handler that NavigationLocationManager binds to its IndoorTrackerState (written from it): each
 * event of its class becomes that listener's latest event.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.hf.l;
import com.google.android.libraries.navigation.internal.hh.a_2;

final class IndoorStateTracker extends l {
    IndoorStateTracker(Class eventClass, IndoorTrackerState target, aq_2 dispatcher) {
        super(eventClass, target, dispatcher, null);
    }

    @Override
    protected void a(a_2 event) {
        ((IndoorTrackerState) this.c).latest = event;
    }
}
