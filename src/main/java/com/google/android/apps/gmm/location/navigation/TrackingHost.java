/*
 * Where LocationReporter and NavigationState hand their tracking records (written from them):
 * report(record) receives one built navigation event record.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.afb.bc_2;

public interface TrackingHost {
    void report(bc_2 record);
}
