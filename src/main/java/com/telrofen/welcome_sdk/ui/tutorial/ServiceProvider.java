/*
 * Supplies the TutorialView that a SessionHolder's getHolder() returns, passed through
 * Preconditions.e. get() calls provide(), which calls the static provideFromModule with the stored
 * holder. The tutorial injectors call provideFromModule directly, so they share these static
 * counters.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {
  // Control-flow counters; some parity states deliberately fail.
  private static int previousState;
  private static int currentState = 1;
  private final SessionHolder module;

  public ServiceProvider(SessionHolder moduleParam) {
    this.module = moduleParam;
  }

  public static TutorialView provideFromModule(SessionHolder instance) {
    // Every write keeps previousState even and currentState odd, so both checks pass and the view
    // is returned; for example, 0 + 79 = 79, then 79 + 31 = 110.
    int helper = ServiceProvider.previousState + 79;
    ServiceProvider.currentState = helper % 128;
    int parity = helper % 2;
    TutorialView view = c_2.e(instance.getHolder());
    if (parity == 0) {
      int fault = 98 / 0;
    }
    int next = ServiceProvider.currentState + 31;
    ServiceProvider.previousState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return view;
  }

  public final TutorialView provide() {
    ServiceProvider.previousState = ((ServiceProvider.currentState + 27) % 128);
    TutorialView view = ServiceProvider.provideFromModule(module);
    int helper = ServiceProvider.previousState + 37;
    ServiceProvider.currentState = helper % 128;
    if (helper % 2 == 0) {
      throw null;
    }
    return view;
  }

  @Override
  public final Object get() {
    ServiceProvider.previousState = ((ServiceProvider.currentState + 85) % 128);
    TutorialView view = this.provide();
    ServiceProvider.previousState = ((ServiceProvider.currentState + 115) % 128);
    return view;
  }
}
