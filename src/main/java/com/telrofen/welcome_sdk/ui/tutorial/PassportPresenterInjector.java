/*
 * Stores an IdScanResultPublisher in a TutorialPassportActivity's presenter field;
 * TutorialPassportInjector calls the static method.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import javax.inject.Provider;

public final class PassportPresenterInjector {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;
  private final Provider<IdScanResultPublisher> presenterProvider;

  public PassportPresenterInjector(Provider<IdScanResultPublisher> presenterProviderParam) {
    this.presenterProvider = presenterProviderParam;
  }

  public static void injectPresenter(TutorialPassportActivity instance,
      IdScanResultPublisher presenter) {
    // currentState is never written, so state is always 0. Both 115 and 27 are odd, so neither
    // throw runs and previousState ends at 27.
    int state = PassportPresenterInjector.currentState;
    int helper = state + 115;
    PassportPresenterInjector.previousState = helper % 128;
    int parity = helper % 2;
    instance.presenter = presenter;
    if (parity == 0) {
      throw null;
    }
    state += 27;
    PassportPresenterInjector.previousState = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
  }
}
