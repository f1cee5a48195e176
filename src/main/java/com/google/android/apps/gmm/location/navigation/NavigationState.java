/*
 * Holds mutable navigation status shared with its event handlers. RouteStateEventHandler reads
 * routeTracker and stamps lastUpdateTime from the clock, and setHandler installs the TrackingHost.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hc.aq_2;

public final class NavigationState {
  TrackingHost handler;

  PendingCallback routeTracker;

  public boolean active;
  public boolean paused;

  public int stateCode;

  public long lastUpdateTime;

  public long lastFixTime;

  public final float lastSpeed;

  private final com.google.android.libraries.navigation.internal.hf.e_2 eventBus;

  private final boolean enabled;
  public final com.google.android.libraries.navigation.internal.ms.a_2 clock;
  public final com.google.android.libraries.navigation.internal.ku.c_2 config;

  public NavigationState(
      com.google.android.libraries.navigation.internal.ms.a_2 clock, com.google.android.libraries.navigation.internal.hf.e_2 eventBus, com.google.android.libraries.navigation.internal.ku.c_2 config) {
    // lastSpeed is final and set only here, so it is always NaN.
    this.lastSpeed = Float.NaN;
    this.paused = false;
    this.enabled = false;
    this.stateCode = 0;
    this.clock = clock;
    this.eventBus = eventBus;
    this.config = config;
  }

  /**
   * Calls f() on LOCATION_DISPATCHER before storing the handler.
   */
  public final void setHandler(TrackingHost handler) {
    aq_2.LOCATION_DISPATCHER.f();
    this.handler = handler;
  }
}
