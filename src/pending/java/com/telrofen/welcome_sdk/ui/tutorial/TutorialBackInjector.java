/*
 * Creates a TutorialSkipPresenter for each TutorialBackActivity handed to it and stores it in the
 * activity through BackPresenterInjector. The Builder must receive a WelcomeComponent and a
 * SessionHolder before build(). Each handleBackActivity call then builds a fresh presenter from
 * the component's welcome repository and the view that ServiceProvider takes from the session
 * holder.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class TutorialBackInjector implements TutorialBackListener {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;
  private final TutorialBackInjector self;

  private final WelcomeComponent appComponent;

  private final SessionHolder module;

  private TutorialBackInjector(
      SessionHolder moduleParam, WelcomeComponent appComponentParam) {
    this.self = this;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static Builder builder() {
    Builder builder = (new Builder());
    TutorialBackInjector.previousState = ((TutorialBackInjector.currentState + 75) % 128);
    return builder;
  }

  private TutorialBackActivity injectActivity(TutorialBackActivity instance) {
    int helper = TutorialBackInjector.previousState + 23;
    TutorialBackInjector.currentState = helper % 128;
    // Both branches inject before anything is thrown, so the activity's presenter is already set
    // if the odd branch ends in an exception.
    if (helper % 2 != 0) {
      BackPresenterInjector.injectPresenter(instance, createPresenter());
      throw null;
    }
    BackPresenterInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private TutorialSkipPresenter createPresenter() {
    TutorialSkipPresenter presenter = new TutorialSkipPresenter(c_2.d(appComponent.getWelcomeRepository()), ServiceProvider.provideFromModule(module));
    TutorialBackInjector.previousState = ((TutorialBackInjector.currentState + 105) % 128);
    return presenter;
  }

  @Override
  public final void handleBackActivity(TutorialBackActivity activity) {
    // From currentState 0 the sum is 111, so parity is 1; injectActivity then checks 111 + 23 =
    // 134, stores 6 and takes the even branch. currentState stays even this way, so neither throw
    // runs.
    int helper = TutorialBackInjector.currentState + 111;
    TutorialBackInjector.previousState = helper % 128;
    int parity = helper % 2;
    injectActivity(activity);
    if (parity == 0) {
      int fault = 4 / 0;
    }
  }

  public static final class Builder {
    private static int previousState;
    private static int currentState = 1;

    private WelcomeComponent appComponent;
    private SessionHolder module;

    public final Builder setAppComponent(WelcomeComponent appComponentParam) {
      Builder.previousState = ((Builder.currentState + 29) % 128);
      this.appComponent = c_2.b(appComponentParam);
      Builder.previousState = ((Builder.currentState + 79) % 128);
      return this;
    }

    public final Builder setModule(SessionHolder moduleParam) {
      Builder.currentState = ((Builder.previousState + 23) % 128);
      this.module = c_2.b(moduleParam);
      int helper = Builder.previousState + 67;
      Builder.currentState = helper % 128;
      if (helper % 2 == 0) {
        int fault = 85 / 0;
      }
      return this;
    }

    public final TutorialBackListener build() {
      // Dagger's check throws if a setter was never called, so both setters must run before build,
      // in either order.
      Preconditions.checkBuilderRequirement(module, SessionHolder.class);
      Preconditions.checkBuilderRequirement(appComponent, WelcomeComponent.class);
      TutorialBackInjector injector = new TutorialBackInjector(module, appComponent);
      // The Builder counters keep previousState even and currentState odd, so this sum is odd and
      // the injector is returned; for example, previousState 80 gives 133.
      int helper = Builder.previousState + 53;
      Builder.currentState = helper % 128;
      if (helper % 2 == 0) {
        throw null;
      }
      return injector;
    }

    private Builder() {
    }
  }
}
