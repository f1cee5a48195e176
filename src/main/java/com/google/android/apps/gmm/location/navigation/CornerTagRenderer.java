/*
 * The location integrator of NavigationLocationManager (written from it and from
 * NavigationEventHandler, which name it so): it keeps the metrics registry (resources) that the
 * acausal mode changes are recorded in.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ku.c_2;

final class CornerTagRenderer {
    final c_2 resources;

    CornerTagRenderer(c_2 resources) {
        this.resources = resources;
    }
}
