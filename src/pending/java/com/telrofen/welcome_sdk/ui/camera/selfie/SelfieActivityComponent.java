/*
 * Wires the selfie screen by hand. Builder collects a SelfiePresenterHolder and a
 * WelcomeComponent, and build() checks both before creating the component. onAttach then builds a
 * SelfiePresenter and stores it in the given SelfieActivity. The presenter is made from the
 * WelcomeComponent's repository, face detector and recog manager, plus the SelfieView from
 * SelfieModuleFactory.providePresenter. The outer class and Builder each keep their own static
 * counter pair, which every call advances; its parity decides whether the call returns or throws.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class SelfieActivityComponent
  implements SelfieActivityListener
{
  private static int flowSeed = 1;
  private static int flowCounter;
  private final SelfieActivityComponent selfieActivityComponent = this;
  private final SelfiePresenterHolder presenterHolder;
  private final WelcomeComponent welcomeComponent;
  
  private SelfieActivityComponent(SelfiePresenterHolder paramSelfiePresenterHolder, WelcomeComponent paramWelcomeComponent)
  {
    welcomeComponent = paramWelcomeComponent;
    presenterHolder = paramSelfiePresenterHolder;
  }
  
  /**
   * Creates a new presenter on every call with no caching, so each attached activity gets its own
   * instance.
   */
  private SelfiePresenter selfiePresenter()
  {
    SelfiePresenter localSelfiePresenter = new SelfiePresenter(c_2.d(welcomeComponent.getWelcomeRepository()), c_2.d(welcomeComponent.getSelfieFaceDetector()), c_2.d(welcomeComponent.getRecogManager()), SelfieModuleFactory.providePresenter(presenterHolder));
    int i = flowCounter + 109;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return localSelfiePresenter;
  }
  
  /**
   * Passes the activity back so the caller can chain; the injection itself is done by
   * SelfieActivityMembersInjector.
   */
  private SelfieActivity injectSelfieActivity(SelfieActivity paramSelfieActivity)
  {
    int i = flowSeed + 43;
    flowCounter = i % 128;
    if (i % 2 != 0)
    {
      SelfieActivityMembersInjector.injectPresenter(paramSelfieActivity, selfiePresenter());
      
      throw null;
    }
    SelfieActivityMembersInjector.injectPresenter(paramSelfieActivity, selfiePresenter());
    flowCounter = (flowSeed + 61) % 128;
    return paramSelfieActivity;
  }
  
  /**
   * On first use flowCounter is 0, so i is 59, which is odd, and the new builder is returned.
   */
  public static Builder builder()
  {
    Builder localBuilder = new Builder((byte)0);
    int i = flowCounter + 59;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      return localBuilder;
    }
    throw null;
  }
  
  @Override
  public final void onAttach(SelfieActivity paramSelfieActivity)
  {
    // With flowSeed at its initial 1, i is 112, so k is 0 and the normal return path is taken
    // after the injection.
    int i = flowSeed + 111;
    flowCounter = i % 128;
    int k = i % 2;
    injectSelfieActivity(paramSelfieActivity);
    if (k == 0)
    {
      int j = flowCounter + 37;
      flowSeed = j % 128;
      if (j % 2 == 0) {
        int ignored = 6 / 0;
      }
      return;
    }
    throw null;
  }
  
  /**
   * Both setters must be called, in either order, before build().
   */
  public static final class Builder
  {
    private static int flowCounter;
    private static int flowSeed = 1;
    private SelfiePresenterHolder presenterHolder;
    private WelcomeComponent welcomeComponent;
    
    /**
     * Package-level entry used by builder(); the byte argument is ignored and the private
     * no-argument constructor does the work.
     */
    Builder(byte paramByte)
    {
      this();
    }
    
    public final SelfieActivityListener build()
    {
      // Dagger's check throws IllegalStateException when the module or the component has not been
      // set.
      Preconditions.checkBuilderRequirement(presenterHolder, SelfiePresenterHolder.class);
      Preconditions.checkBuilderRequirement(welcomeComponent, WelcomeComponent.class);
      SelfieActivityComponent localSelfieActivityComponent = new SelfieActivityComponent(presenterHolder, welcomeComponent);
      flowCounter = (flowSeed + 25) % 128;
      return localSelfieActivityComponent;
    }
    
    public final Builder setCommonsComponent(WelcomeComponent paramWelcomeComponent)
    {
      int i = flowCounter + 107;
      flowSeed = i % 128;
      if (i % 2 == 0)
      {
        welcomeComponent = c_2.b(paramWelcomeComponent);
        throw null;
      }
      welcomeComponent = c_2.b(paramWelcomeComponent);
      flowCounter = (flowSeed + 7) % 128;
      return this;
    }
    
    public final Builder setSelfieModule(SelfiePresenterHolder paramSelfiePresenterHolder)
    {
      // Starting from flowSeed 1, flowCounter becomes 24, and then flowSeed becomes 149 % 128 =
      // 21.
      flowCounter = (flowSeed + 23) % 128;
      presenterHolder = c_2.b(paramSelfiePresenterHolder);
      flowSeed = (flowCounter + 125) % 128;
      return this;
    }
    
    private Builder() {}
  }
}
