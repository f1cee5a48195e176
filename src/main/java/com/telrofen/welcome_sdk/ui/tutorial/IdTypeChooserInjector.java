/*
 * Stores a TutorialPresenter in an IDTypeChooserActivity's presenter field through the static
 * method.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import javax.inject.Provider;

public final class IdTypeChooserInjector {
  // Control-flow counters; some parity states deliberately fail.
  private static int previousState;
  private static int currentState = 1;
  private final Provider<TutorialPresenter> presenterProvider;

  public IdTypeChooserInjector(Provider<TutorialPresenter> presenterProviderParam) {
    this.presenterProvider = presenterProviderParam;
  }

  public static void injectPresenter(IDTypeChooserActivity instance, TutorialPresenter presenter) {
    // previousState starts at 0 and stays even: even plus 99 is odd, and odd plus 91 is even, so
    // neither throw runs. For example, 0 gives 99, then 190, stored as 62.
    int helper = IdTypeChooserInjector.previousState + 99;
    int next = helper % 128;
    IdTypeChooserInjector.currentState = next;
    int parity = helper % 2;
    instance.presenter = presenter;
    if (parity == 0) {
      throw null;
    }
    next += 91;
    IdTypeChooserInjector.previousState = next % 128;
    if (next % 2 != 0) {
      int fault = 40 / 0;
    }
  }
}
