/*
 * Creates an IdScanResultPublisher for each TutorialFrontActivity passed to accept and stores it
 * in the activity through TutorialFrontMembersInjector. The Builder must receive a
 * WelcomeComponent and a SessionHolder before build(), which returns the injector as a
 * FrontActivityCallback. Each presenter is built fresh from the component's welcome repository and
 * the view that ServiceProvider takes from the session holder.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class TutorialFrontInjector implements FrontActivityCallback {
  // Control-flow counters; some parity states deliberately fail.
  private static int previousState;
  private static int currentState = 1;
  private final TutorialFrontInjector self;

  private final WelcomeComponent appComponent;

  private final SessionHolder module;

  private TutorialFrontInjector(
      SessionHolder moduleParam, WelcomeComponent appComponentParam) {
    this.self = this;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static Builder builder() {
    Builder builder = (new Builder());
    // currentState starts at 1, and a completed accept leaves it at an even previousState plus 3,
    // so it stays odd and this sum stays even; for example, 1 + 55 = 56.
    int helper = TutorialFrontInjector.currentState + 55;
    TutorialFrontInjector.previousState = helper % 128;
    if (helper % 2 != 0) {
      throw null;
    }
    return builder;
  }

  private TutorialFrontActivity injectActivity(TutorialFrontActivity instance) {
    TutorialFrontInjector.previousState = ((TutorialFrontInjector.currentState + 31) % 128);
    // createPresenter writes currentState, but the line after overwrites it, so only previousState
    // from the line above feeds the check.
    TutorialFrontMembersInjector.injectPresenter(instance, createPresenter());
    int helper = TutorialFrontInjector.previousState + 13;
    TutorialFrontInjector.currentState = helper % 128;
    if (helper % 2 == 0) {
      throw null;
    }
    return instance;
  }

  private IdScanResultPublisher createPresenter() {
    IdScanResultPublisher presenter = new IdScanResultPublisher(c_2.d(appComponent.getWelcomeRepository()), ServiceProvider.provideFromModule(module));
    TutorialFrontInjector.currentState = ((TutorialFrontInjector.previousState + 81) % 128);
    return presenter;
  }

  @Override
  public final void accept(TutorialFrontActivity activity) {
    // After builder(), previousState is 56: the sum is 91 and parity is 1. injectActivity sets
    // previousState to 122 and checks 135, which is odd, and accept ends with currentState 125.
    int helper = TutorialFrontInjector.previousState + 35;
    TutorialFrontInjector.currentState = helper % 128;
    int parity = helper % 2;
    injectActivity(activity);
    if (parity == 0) {
      throw null;
    }
    TutorialFrontInjector.currentState = ((TutorialFrontInjector.previousState + 3) % 128);
  }

  public static final class Builder {
    private static int previousState = 1;
    private static int currentState;

    private WelcomeComponent appComponent;
    private SessionHolder module;

    public final Builder setAppComponent(WelcomeComponent appComponentParam) {
      int helper = Builder.currentState + 119;
      Builder.previousState = helper % 128;
      if (helper % 2 == 0) {
        this.appComponent = c_2.b(appComponentParam);
        throw null;
      }
      this.appComponent = c_2.b(appComponentParam);
      // This sum differs from the first by 18, so it has the same parity; it is only reached when
      // that sum was odd, so this throw never runs.
      int next = Builder.currentState + 101;
      Builder.previousState = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      return this;
    }

    public final Builder setModule(SessionHolder moduleParam) {
      // previousState is odd after setAppComponent, so the sum is even and the else branch stores
      // the module; for example, 101 + 27 = 128.
      int helper = Builder.previousState + 27;
      Builder.currentState = helper % 128;
      if (helper % 2 != 0) {
        this.module = c_2.b(moduleParam);
        int fault = 45 / 0;
      } else {
        this.module = c_2.b(moduleParam);
      }
      return this;
    }

    public final FrontActivityCallback build() {
      Preconditions.checkBuilderRequirement(module, SessionHolder.class);
      Preconditions.checkBuilderRequirement(appComponent, WelcomeComponent.class);
      TutorialFrontInjector injector = new TutorialFrontInjector(module, appComponent);
      Builder.currentState = ((Builder.previousState + 115) % 128);
      return injector;
    }

    private Builder() {
    }
  }
}
