/*
 * Builds the custom watchlist component from a WatchlistConfig and a WelcomeComponent, then fills
 * activities with a presenter made from the shared repository and the configured view. Callers
 * obtain builder(), set module and dependency, call build once, then call inject per activity.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

public final class DaggerCustomWatchlistComponent implements Injector {
  private final WelcomeComponent dependency;
  private final WatchlistConfig module;
  private final DaggerCustomWatchlistComponent self = this;

  private DaggerCustomWatchlistComponent(WatchlistConfig module,
                                        WelcomeComponent dependency) {
    this.dependency = dependency;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WatchlistConfig module;
    private WelcomeComponent dependency;

    private Builder() {
    }

    public Builder module(WatchlistConfig module) {
      this.module = c_2.b(module);

      return this;
    }

    public Builder dependency(WelcomeComponent dependency) {
      this.dependency = c_2.b(dependency);

      return this;
    }

    public Injector build() {
      // checkBuilderRequirement makes build fail if module or dependency was never set, so both
      // setters must run before build.
      Preconditions.checkBuilderRequirement(module, WatchlistConfig.class);
      Preconditions.checkBuilderRequirement(dependency, WelcomeComponent.class);
      return new DaggerCustomWatchlistComponent(module, dependency);
    }
  }

  private CustomWatchlistPresenter createPresenter() {
    // Every call constructs a new presenter, reading the repository from the dependency and the
    // view from the module at that moment, so two inject calls yield two distinct presenters.
    return new CustomWatchlistPresenter(c_2.d(dependency.getWelcomeRepository()), CustomWatchlistFactory.provideView(module));
  }

  private CustomWatchlistActivity injectActivity(CustomWatchlistActivity instance) {
    CustomWatchlistActivityInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(CustomWatchlistActivity activity) {
    injectActivity(activity);
  }
}
