/*
 * Builds the geolocation component from a GeolocationViewHolder and a WelcomeComponent, then
 * injects GeolocationActivity instances with a PixView presenter built from the repository and the
 * holder's view. Callers go through builder(), both setters, build, then injectActivity per
 * activity.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

public final class DaggerGeolocationComponent implements GeolocationActivityInjector2 {
  private final WelcomeComponent dependency;
  private final GeolocationViewHolder module;
  private final DaggerGeolocationComponent self = this;

  private DaggerGeolocationComponent(GeolocationViewHolder module,
                                        WelcomeComponent dependency) {
    this.dependency = dependency;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GeolocationViewHolder module;
    private WelcomeComponent dependency;

    private Builder() {
    }

    public Builder module(GeolocationViewHolder module) {
      this.module = c_2.b(module);

      return this;
    }

    public Builder dependency(WelcomeComponent dependency) {
      this.dependency = c_2.b(dependency);

      return this;
    }

    public GeolocationActivityInjector2 build() {
      // Both checkBuilderRequirement calls make build fail when the holder or the WelcomeComponent
      // was not supplied, before any component exists.
      Preconditions.checkBuilderRequirement(module, GeolocationViewHolder.class);
      Preconditions.checkBuilderRequirement(dependency, WelcomeComponent.class);
      return new DaggerGeolocationComponent(module, dependency);
    }
  }

  private PixView createPresenter() {
    // Each call creates a new PixView from the dependency's repository and the view from getView,
    // so every injected activity receives its own presenter.
    return new PixView(c_2.d(dependency.getWelcomeRepository()), GeolocationFactory.provideView(module));
  }

  private GeolocationActivity injectActivity2(GeolocationActivity instance) {
    GeolocationActivityInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectActivity(GeolocationActivity activity) {
    injectActivity2(activity);
  }
}
