/*
 * Builds the email address component from an EmailAddressScreen and a WelcomeComponent, and
 * injects EmailAddressActivity instances with a presenter combining the shared repository and the
 * screen's view. The required order is builder(), module and dependency setters, build, then
 * inject for each activity.
 */
package com.telrofen.welcome_sdk.ui.email_address;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

public final class DaggerEmailAddressComponent implements EmailAddressInjector {
  private final WelcomeComponent dependency;
  private final EmailAddressScreen module;
  private final DaggerEmailAddressComponent self = this;

  private DaggerEmailAddressComponent(EmailAddressScreen module,
                                        WelcomeComponent dependency) {
    this.dependency = dependency;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EmailAddressScreen module;
    private WelcomeComponent dependency;

    private Builder() {
    }

    public Builder module(EmailAddressScreen module) {
      this.module = c_2.b(module);

      return this;
    }

    public Builder dependency(WelcomeComponent dependency) {
      this.dependency = c_2.b(dependency);

      return this;
    }

    public EmailAddressInjector build() {
      // Both requirements are checked here rather than in the setters' absence, so forgetting
      // either setter surfaces only when build is called.
      Preconditions.checkBuilderRequirement(module, EmailAddressScreen.class);
      Preconditions.checkBuilderRequirement(dependency, WelcomeComponent.class);
      return new DaggerEmailAddressComponent(module, dependency);
    }
  }

  private EmailAddressPresenter createPresenter() {
    // No presenter is cached; each inject builds a fresh EmailAddressPresenter from the current
    // repository and the view returned by getScreen.
    return new EmailAddressPresenter(c_2.d(dependency.getWelcomeRepository()), EmailAddressFactory.provideView(module));
  }

  private EmailAddressActivity injectActivity(EmailAddressActivity instance) {
    EmailAddressActivityInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(EmailAddressActivity activity) {
    injectActivity(activity);
  }
}
