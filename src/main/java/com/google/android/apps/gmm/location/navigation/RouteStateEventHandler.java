/*
 * Delivers al.i or al.k events to a NavigationState, with eventKind 0 selecting al.i. For an al.i
 * event it marks the state's routeTracker pending when one is set and records the current clock
 * reading in lastUpdateTime.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hc.aq_2;

public final class RouteStateEventHandler extends com.google.android.libraries.navigation.internal.hf.l {
  private final int eventKind;

  public RouteStateEventHandler(int eventKind, Class evt, NavigationState target, aq_2 disp) {
    super(evt, target, disp, null);
    this.eventKind = eventKind;
  }

  @Override
  protected final void a(com.google.android.libraries.navigation.internal.hh.a_2 event) {
    if (this.eventKind != 0) {
      NavigationState navManager = (NavigationState) this.c;
      com.google.android.libraries.navigation.internal.al.k target = (com.google.android.libraries.navigation.internal.al.k) event;
      throw null;
    }
    NavigationState state = (NavigationState) this.c;
    com.google.android.libraries.navigation.internal.al.i target1 = (com.google.android.libraries.navigation.internal.al.i) event;
    boolean active = state.active;
    PendingCallback routeTracker = state.routeTracker;
    // routeTracker may be null, and then setPending is skipped.
    if (routeTracker != null) {
      routeTracker.setPending();
    }
    // The time comes from the NavigationState's own clock.
    state.lastUpdateTime = state.clock.a();
    throw null;
  }
}
