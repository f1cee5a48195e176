/*
 * The route-state listener of NavigationLocationManager (written from it and from
 * NavigationEventHandler, which name it so): the manager whose acausal flag the events set.
 */
package com.google.android.apps.gmm.location.navigation;

final class TrafficLightEventFilter {
    final NavigationLocationManager manager;

    TrafficLightEventFilter(NavigationLocationManager manager) {
        this.manager = manager;
    }
}
