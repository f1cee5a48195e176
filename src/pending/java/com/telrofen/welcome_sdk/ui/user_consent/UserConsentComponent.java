/*
 * Wires the user-consent screen: the Builder collects a ConsentModule and a WelcomeComponent,
 * build() hands each to c_2.a with its class and then constructs the component, and inject builds
 * a ConsentPresenter from the component's welcomeRepository and the module's ConsentView and
 * stores it on the activity. Every inject call creates a new presenter; none is kept between
 * calls.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.c_2;

public final class UserConsentComponent implements UserConsentInjector {

    private final UserConsentComponent self;
    private final ConsentModule module;
    private final WelcomeComponent component;

    private UserConsentActivity injectActivity(UserConsentActivity instance) {
        UserConsentActivityInjector.injectPresenter(instance, createConsentPresenter());
        return instance;
    }

    @Override
    public void inject(UserConsentActivity activity) {
        injectActivity(activity);
    }

    /**
     * The repository comes from the shared WelcomeComponent through c_2.d, and the view comes from
     * the module through ConsentDependencyProvider.
     */
    private ConsentPresenter createConsentPresenter() {
        return new ConsentPresenter(c_2.d(component.welcomeRepository()), ConsentDependencyProvider.provideDependency(module));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ConsentModule module;

        private WelcomeComponent component;

        private Builder() {}

        public Builder component(WelcomeComponent component) {
            this.component = c_2.b(component);
            return this;
        }

        public Builder consentModule(ConsentModule deps) {
            this.module = c_2.b(deps);
            return this;
        }

        public UserConsentInjector build() {

            c_2.a(this.module, ConsentModule.class);
            c_2.a(this.component, WelcomeComponent.class);
            // The constructor is private, so the Builder is the only way to create a component.
            return new UserConsentComponent(module, component);
        }
    }

    private UserConsentComponent(ConsentModule module, WelcomeComponent component) {
        this.self = this;
        this.component = component;
        this.module = module;
    }
}
