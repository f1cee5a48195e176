/*
 * Stores a TutorialSkipPresenter in a TutorialBackActivity's presenter field; TutorialBackInjector
 * calls the static method.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import javax.inject.Provider;

public final class BackPresenterInjector {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;
  private final Provider<TutorialSkipPresenter> presenterProvider;

  public BackPresenterInjector(Provider<TutorialSkipPresenter> presenterProviderParam) {
    this.presenterProvider = presenterProviderParam;
  }

  public static void injectPresenter(TutorialBackActivity instance,
      TutorialSkipPresenter presenter) {
    // currentState is never written, so the sum is always 35, which is odd, and the divide never
    // runs; previousState always ends at 35.
    int helper = BackPresenterInjector.currentState + 35;
    BackPresenterInjector.previousState = helper % 128;
    int parity = helper % 2;
    instance.presenter = presenter;
    if (parity == 0) {
      int fault = 36 / 0;
    }
  }
}
