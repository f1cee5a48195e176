/*
 * A listener of NavigationLocationManager on the event bus (written from it): its location-dispatch events
 * (qi.a_2). How the SDK uses them is not in the repository; the listener keeps the latest one.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hh.a_2;

final class RouteStateHolder {
    final NavigationLocationManager manager;
    volatile a_2 latest;

    RouteStateHolder(NavigationLocationManager manager) {
        this.manager = manager;
    }
}
