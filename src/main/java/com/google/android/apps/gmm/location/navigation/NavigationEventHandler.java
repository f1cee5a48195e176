/*
 * Delivers route-state events to a TrafficLightEventFilter. eventKind, fixed at construction,
 * picks which event class to cast to; NavigationLocationManager uses 0 for b_2 and 1 for dp.c_2.
 * For a dp.c_2 event it copies the event's flag into the manager's acausalEnabled and posts an
 * AcausalModeEvent to the ak_2 fetched from the integrator's resources.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.kt.ak_2;
import com.google.android.libraries.navigation.internal.l.b_2;

public final class NavigationEventHandler extends com.google.android.libraries.navigation.internal.hf.l {
  private final int eventKind;

  public NavigationEventHandler(
      int eventKind, Class evt, TrafficLightEventFilter target, aq_2 disp) {
    super(evt, target, disp, null);
    this.eventKind = eventKind;
  }

  @Override
  protected final void a(com.google.android.libraries.navigation.internal.hh.a_2 event) {
    // Any kind other than 0 takes the dp.c_2 path below.
    if (this.eventKind == 0) {
      TrafficLightEventFilter routeState = (TrafficLightEventFilter) this.c;
      b_2 target1 = (b_2) event;
      throw null;
    }
    TrafficLightEventFilter target = (TrafficLightEventFilter) this.c;
    com.google.android.libraries.navigation.internal.dp.c_2 target2 = (com.google.android.libraries.navigation.internal.dp.c_2) event;
    NavigationLocationManager nav = target.manager;
    // The chained assignment stores the flag on the manager and keeps it for the branch: true
    // posts mode 1, false posts mode 2.
    boolean enabled = nav.acausalEnabled = target2.a;
    CornerTagRenderer integrator = nav.locationIntegrator;
    if (enabled) {
      ((ak_2) integrator.resources.d(com.google.android.libraries.navigation.internal.kw.d_2.a)).a(AcausalModeEvent.forMode(1));
      return;
    }
    ((ak_2) integrator.resources.d(com.google.android.libraries.navigation.internal.kw.d_2.a)).a(AcausalModeEvent.forMode(2));
  }
}
