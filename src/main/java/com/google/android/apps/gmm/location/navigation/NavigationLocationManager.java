/*
 * Sets up navigation location handling. The constructor reads driving options from the config,
 * then subscribes four inner listeners on the event bus, each with a map from event class to a
 * handler that runs on LOCATION_DISPATCHER. The route-state listener gets two handlers for two
 * event classes, told apart by an int kind that NavigationEventHandler branches on; that path
 * writes acausalEnabled and posts through locationIntegrator's resources. locationIntegrator is
 * created last, after every subscription. As a cr.i, a(fix) only calls fix.b().
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aan.fz_2;
import com.google.android.libraries.navigation.internal.ahw.ei_2;
import com.google.android.libraries.navigation.internal.de.ai_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.l.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class NavigationLocationManager implements com.google.android.libraries.navigation.internal.cr.i {
  public static final int DEFAULT_MODE;

  private static final com.google.android.libraries.navigation.internal.aap.j LOGGER;
  /**
   * One minute, i.e. 60000 ms.
   */
  public static final long REFRESH_INTERVAL_MS;

  private final RouteStateHolder locationDispatchListener = new RouteStateHolder(this);

  private final IndoorTrackerState gpsListener = new IndoorTrackerState(this);

  private final SpeedGateState sensorListener = new SpeedGateState(this);

  private final TrafficLightEventFilter routeStateListener = new TrafficLightEventFilter(this);

  private final List statusListeners = new ArrayList();

  private final List routeListeners = new ArrayList();

  private final List sensorListeners = new ArrayList();

  private final List gpsListeners = new ArrayList();

  /**
   * Starts false; NavigationEventHandler overwrites it from the flag of each dp.c_2 event.
   */
  boolean acausalEnabled;

  /**
   * NavigationEventHandler reads this integrator's resources to post AcausalModeEvent instances.
   */
  public final CornerTagRenderer locationIntegrator;

  /**
   * Defaults to 25.0 and is replaced only by a nonzero config value.
   */
  public float speedThreshold;

  final List pendingUpdates;

  public final com.google.android.libraries.navigation.internal.ms.a_2 clock;

  static {
    DEFAULT_MODE = 0;
    LOGGER = com.google.android.libraries.navigation.internal.aap.j.e("com.google.android.apps.gmm.location.navigation.bb");
    TimeUnit.SECONDS.toMillis(30L);
    TimeUnit.MINUTES.toMillis(2L);
    REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1L);
    TimeUnit.SECONDS.toMillis(10L);
    TimeUnit.SECONDS.toMillis(30L);
  }

  public NavigationLocationManager(
      com.google.android.libraries.navigation.internal.ft.d_2 config,
      com.google.android.libraries.navigation.internal.hf.e_2 eventBus,
      com.google.android.libraries.navigation.internal.ku.c_2 resources,
      com.google.android.libraries.navigation.internal.ms.a_2 clock) {
    new ArrayList();
    new ArrayList();
    this.acausalEnabled = false;
    new ArrayList();
    this.speedThreshold = 25.0F;
    this.pendingUpdates = new ArrayList();
    this.clock = clock;
    // A missing options message falls back to the default instance ei_2.a, so the field reads
    // below never see null.
    ei_2 drivingOptions = config.K().e;
    if (drivingOptions == null) {
      drivingOptions = ei_2.a;
    }
    boolean preferAcausal = drivingOptions.b;
    ei_2 modeOptions = config.K().e;
    if (modeOptions == null) {
      modeOptions = ei_2.a;
    }
    int mode = modeOptions.h;
    float minimumSpeed = drivingOptions.c;
    // Zero is treated as unset: c = 0 keeps 25.0, while c = 15 makes the threshold 15.
    if (minimumSpeed != 0.0F) {
      this.speedThreshold = minimumSpeed;
    }

    // Each listener is registered together with a map from the event class it accepts to a handler
    // bound to it on LOCATION_DISPATCHER.
    fz_2 fixDispatchBuilder = new fz_2();
    fixDispatchBuilder.b(
        com.google.android.libraries.navigation.internal.qi.a_2.class,
        new RouteSizeListener(
            com.google.android.libraries.navigation.internal.qi.a_2.class,
            this.locationDispatchListener,
            aq_2.LOCATION_DISPATCHER));
    eventBus.d(this.locationDispatchListener, fixDispatchBuilder.a());

    fz_2 gpsDispatchBuilder = new fz_2();
    gpsDispatchBuilder.b(
        ai_2.class,
        new IndoorStateTracker(ai_2.class, this.gpsListener, aq_2.LOCATION_DISPATCHER));
    eventBus.d(this.gpsListener, gpsDispatchBuilder.a());

    fz_2 sensorDispatchBuilder = new fz_2();
    sensorDispatchBuilder.b(
        com.google.android.libraries.navigation.internal.cv.h_2.class,
        new SpeedFilteredListener(
            com.google.android.libraries.navigation.internal.cv.h_2.class,
            this.sensorListener,
            aq_2.LOCATION_DISPATCHER));
    eventBus.d(this.sensorListener, sensorDispatchBuilder.a());

    // Both event classes go to the same routeStateListener; the leading 0 or 1 selects the branch
    // in NavigationEventHandler.a.
    fz_2 dispatchers = new fz_2();
    dispatchers.b(
        b_2.class,
        new NavigationEventHandler(
            0, b_2.class, this.routeStateListener, aq_2.LOCATION_DISPATCHER));
    dispatchers.b(
        com.google.android.libraries.navigation.internal.dp.c_2.class,
        new NavigationEventHandler(
            1, com.google.android.libraries.navigation.internal.dp.c_2.class, this.routeStateListener, aq_2.LOCATION_DISPATCHER));
    eventBus.d(this.routeStateListener, dispatchers.a());

    this.locationIntegrator = new CornerTagRenderer(resources);
  }

  @Override
  public final void a(com.google.android.libraries.navigation.internal.cw.q_2 fix) {
    fix.b();
  }
}
