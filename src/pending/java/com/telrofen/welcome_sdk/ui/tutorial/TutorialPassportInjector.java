/*
 * Creates an IdScanResultPublisher for each TutorialPassportActivity passed to accept and stores
 * it in the activity through PassportPresenterInjector. The Builder needs a WelcomeComponent and a
 * SessionHolder before build() returns the injector as a PassportActivityCallback. Each presenter
 * is built fresh from the welcome repository and the view that ServiceProvider takes from the
 * session holder.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class TutorialPassportInjector implements PassportActivityCallback {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;
  private final TutorialPassportInjector self;

  private final WelcomeComponent appComponent;

  private final SessionHolder module;

  private TutorialPassportInjector(
      SessionHolder moduleParam, WelcomeComponent appComponentParam) {
    this.self = this;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static Builder builder() {
    Builder builder = (new Builder());
    // currentState starts at 0 and every write to it leaves it even, so this sum is odd and the
    // builder is returned; for example, 0 + 43 = 43.
    int helper = TutorialPassportInjector.currentState + 43;
    TutorialPassportInjector.previousState = helper % 128;
    if (helper % 2 == 0) {
      throw null;
    }
    return builder;
  }

  private TutorialPassportActivity injectActivity(TutorialPassportActivity instance) {
    TutorialPassportInjector.previousState = ((TutorialPassportInjector.currentState + 71) % 128);
    PassportPresenterInjector.injectPresenter(instance, createPresenter());
    // createPresenter has just set currentState to previousState + 107. That value is even because
    // the line above made previousState odd, so this sum is odd.
    int helper = TutorialPassportInjector.currentState + 87;
    TutorialPassportInjector.previousState = helper % 128;
    if (helper % 2 == 0) {
      throw null;
    }
    return instance;
  }

  private IdScanResultPublisher createPresenter() {
    IdScanResultPublisher presenter = new IdScanResultPublisher(c_2.d(appComponent.getWelcomeRepository()), ServiceProvider.provideFromModule(module));
    TutorialPassportInjector.currentState = ((TutorialPassportInjector.previousState + 107) % 128);
    return presenter;
  }

  @Override
  public final void accept(TutorialPassportActivity activity) {
    // From currentState 0, the sum 69 gives parity 1. createPresenter sets currentState to 50, and
    // the check sees 137 and stores 9. Then 9 + 55 = 64 is even, so accept returns with
    // currentState 64.
    int helper = TutorialPassportInjector.currentState + 69;
    TutorialPassportInjector.previousState = helper % 128;
    int parity = helper % 2;
    injectActivity(activity);
    if (parity == 0) {
      int fault = 46 / 0;
    }
    int next = TutorialPassportInjector.previousState + 55;
    TutorialPassportInjector.currentState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }

  public static final class Builder {
    private static int previousState = 1;
    private static int currentState;

    private WelcomeComponent appComponent;
    private SessionHolder module;

    public final Builder setAppComponent(WelcomeComponent appComponentParam) {
      int helper = Builder.currentState + 21;
      Builder.previousState = helper % 128;
      if (helper % 2 == 0) {
        this.appComponent = c_2.b(appComponentParam);
        int fault = 70 / 0;
      } else {
        this.appComponent = c_2.b(appComponentParam);
      }
      Builder.previousState = ((Builder.currentState + 41) % 128);
      return this;
    }

    public final Builder setModule(SessionHolder moduleParam) {
      // From the previousState of 41 left by setAppComponent, currentState becomes 74 and the
      // check sees 171, which is odd. previousState ends at 43, so build sees 144, which is even,
      // and returns.
      Builder.currentState = ((Builder.previousState + 33) % 128);
      this.module = c_2.b(moduleParam);
      int helper = Builder.currentState + 97;
      Builder.previousState = helper % 128;
      if (helper % 2 == 0) {
        throw null;
      }
      return this;
    }

    public final PassportActivityCallback build() {
      Preconditions.checkBuilderRequirement(module, SessionHolder.class);
      Preconditions.checkBuilderRequirement(appComponent, WelcomeComponent.class);
      TutorialPassportInjector injector = new TutorialPassportInjector(module, appComponent);
      int helper = Builder.previousState + 101;
      Builder.currentState = helper % 128;
      if (helper % 2 != 0) {
        throw null;
      }
      return injector;
    }

    private Builder() {
    }
  }
}
