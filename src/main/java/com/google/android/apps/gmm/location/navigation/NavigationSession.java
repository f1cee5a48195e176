/*
 * Holds a clock, a named logger and a mutable lastUpdateTime that starts at 0.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aap.j;
import com.google.android.libraries.navigation.internal.ms.a_2;

public class NavigationSession {
    public static final j LOG = j.e("com.google.android.apps.gmm.location.navigation.bs");
    public final a_2 clock;
    public long lastUpdateTime = 0;

    public NavigationSession(a_2 clock) {
        this.clock = clock;
    }
}
