/*
 * The navigator that NavigatorEventHandler feeds (written from it): each location goes to
 * processLocation, which hands it to the location consumer the engine was made with; refreshState
 * reads the current state from the state provider; a state change is stored in currentState and
 * onStateChanged tells the state listener; event records go to the eventSink. updateTracker (may
 * be null) is marked pending on each location update, and lastPreciseFixMillis keeps the time of
 * the last fix under 1.5 m accuracy.
 */
package com.google.android.apps.gmm.location.navigation;

import android.location.Location;

import com.google.android.libraries.navigation.internal.afb.bd_2;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class NavigationEngine {
    PendingCallback updateTracker;
    long lastPreciseFixMillis;
    Object currentState;
    final Supplier<Object> stateProvider;
    final bd_2 eventSink;
    private final Consumer<Location> locationConsumer;
    private final Consumer<Object> stateListener;

    public NavigationEngine(Consumer<Location> locationConsumer, Supplier<Object> stateProvider,
            Consumer<Object> stateListener, bd_2 eventSink, PendingCallback updateTracker) {
        this.locationConsumer = locationConsumer;
        this.stateProvider = stateProvider;
        this.stateListener = stateListener;
        this.eventSink = eventSink;
        this.updateTracker = updateTracker;
    }

    void processLocation(Location location) {
        locationConsumer.accept(location);
    }

    void refreshState() {
        currentState = stateProvider.get();
    }

    void onStateChanged() {
        stateListener.accept(currentState);
    }
}
