/*
 * Supplies the SelfieView for the selfie screen as a javax.inject.Provider by reading the
 * presenter held in a SelfiePresenterHolder. get() calls provide(), which calls the static
 * providePresenter; SelfieActivityComponent calls that static method directly. Two static
 * counters, shared by every instance, are advanced on each call, and their parity decides whether
 * the call returns the view or throws.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class SelfieModuleFactory
  implements Provider
{
  private static int flowSeed = 1;
  private static int flowCounter;
  /**
   * Set once in the constructor and read on every provide() call.
   */
  private final SelfiePresenterHolder presenterHolder;
  
  public SelfieModuleFactory(SelfiePresenterHolder paramSelfiePresenterHolder)
  {
    presenterHolder = paramSelfiePresenterHolder;
  }
  
  public static SelfieView providePresenter(SelfiePresenterHolder paramSelfiePresenterHolder)
  {
    // With flowSeed at its initial 1, i is 82, so j is 0 and the view is returned.
    int i = flowSeed + 81;
    flowCounter = i % 128;
    int j = i % 2;
    SelfieView localSelfieView = c_2.e(paramSelfiePresenterHolder.getPresenter());
    if (j != 0) {
      throw null;
    }
    flowCounter = (flowSeed + 9) % 128;
    return localSelfieView;
  }
  
  public final SelfieView provide()
  {
    int i = flowCounter + 67;
    flowSeed = i % 128;
    if (i % 2 == 0)
    {
      providePresenter(presenterHolder);
      
      throw null;
    }
    SelfieView localSelfieView = providePresenter(presenterHolder);
    i = flowSeed + 15;
    flowCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return localSelfieView;
  }
  
  @Override
  public final Object get()
  {
    int i = flowCounter + 65;
    flowSeed = i % 128;
    if (i % 2 == 0)
    {
      provide();
      
      throw null;
    }
    Object localObject = provide();
    i = flowSeed + 7;
    flowCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return localObject;
  }
}
