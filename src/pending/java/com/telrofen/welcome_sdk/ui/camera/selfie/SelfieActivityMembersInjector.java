/*
 * Stores a SelfiePresenter in SelfieActivity's presenter field. SelfieActivityComponent uses the
 * static injectPresenter, and the instance keeps a presenter provider.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import javax.inject.Provider;

public final class SelfieActivityMembersInjector
{
  private static int flowSeed = 1;
  private static int flowCounter;
  private final Provider<SelfiePresenter> presenterProvider;
  
  public SelfieActivityMembersInjector(Provider<SelfiePresenter> paramProvider)
  {
    presenterProvider = paramProvider;
  }
  
  public static void injectPresenter(SelfieActivity paramSelfieActivity, SelfiePresenter paramSelfiePresenter)
  {
    int i = flowSeed;
    flowCounter = (i + 71) % 128;
    paramSelfieActivity.presenter = paramSelfiePresenter;
    flowCounter = (i + 97) % 128;
  }
}
