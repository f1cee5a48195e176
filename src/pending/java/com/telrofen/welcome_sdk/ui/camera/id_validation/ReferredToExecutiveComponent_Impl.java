/*
 * Builds the dependencies for ReferredToExecutiveActivity in the manner of a Dagger component. A
 * Builder from builder() takes an IdValidationCoordinator and a WelcomeComponent, and build stops
 * if either one is missing. Each inject call creates a new IdValidationPresenter from the
 * WelcomeComponent's repository and the result provided for the coordinator. It then passes the
 * presenter to the activity through ReferredToExecutiveActivityMembersInjector.injectResult.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class ReferredToExecutiveComponent_Impl implements ReferredToExecutiveInjector {
    // Bookkeeping counters updated on every call.
    private static int counter = 0;
    private static int toggle = 1;
    private final ReferredToExecutiveComponent_Impl referredToExecutiveComponent = this;
    /**
     * Final and set once in the private constructor; it is passed to ResultFactory.provideResult
     * each time a presenter is made.
     */
    private final IdValidationCoordinator referredToExecutiveModule;
    private final WelcomeComponent sdkComponent;

    private ReferredToExecutiveActivity injectReferredToExecutiveActivity(ReferredToExecutiveActivity referredToExecutiveActivity) {
        int i = toggle + 7;
        counter = i % 128;
        if (i % 2 != 0) {
            ReferredToExecutiveActivityMembersInjector.injectResult(referredToExecutiveActivity, createIdValidationPresenter());
            throw null;
        }
        ReferredToExecutiveActivityMembersInjector.injectResult(referredToExecutiveActivity, createIdValidationPresenter());
        return referredToExecutiveActivity;
    }

    private IdValidationPresenter createIdValidationPresenter() {
        // The repository is looked up on sdkComponent on every call and passed through c_2.d, and
        // no presenter is cached, so two injections give two separate presenters.
        IdValidationPresenter idValidationPresenter = new IdValidationPresenter(c_2.d(this.sdkComponent.getWelcomeRepository()), ResultFactory.provideResult(this.referredToExecutiveModule));
        toggle = (counter + 11) % 128;
        return idValidationPresenter;
    }

    @Override
    public final void inject(ReferredToExecutiveActivity referredToExecutiveActivity) {
        counter = (toggle + 39) % 128;
        // The activity is changed in place, so the returned reference is not needed here.
        injectReferredToExecutiveActivity(referredToExecutiveActivity);
        counter = (toggle + 57) % 128;
    }


    public static final class Builder {

        private static int counter = 0;

        private static int toggle = 1;

        private IdValidationCoordinator module;

        private WelcomeComponent sdkComponent;

        /**
         * Private, so builder() is the only way to start configuring this component.
         */
        private Builder() {
        }

        public final Builder setModule(IdValidationCoordinator idValidationCoordinator) {
            int i = counter + 69;
            toggle = i % 128;
            if (i % 2 == 0) {
                this.module = c_2.b(idValidationCoordinator);
                throw null;
            }
            this.module = c_2.b(idValidationCoordinator);
            return this;
        }

        public final Builder setSdkComponent(WelcomeComponent welcomeComponent) {
            int i = toggle + 9;
            counter = i % 128;
            if (i % 2 != 0) {
                this.sdkComponent = c_2.b(welcomeComponent);
                throw null;
            }
            this.sdkComponent = c_2.b(welcomeComponent);
            return this;
        }

        public final ReferredToExecutiveInjector build() {
            // Both setters must have been called before this point; checkBuilderRequirement throws
            // IllegalStateException naming the class of any value still null, and it checks the
            // coordinator first.
            Preconditions.checkBuilderRequirement(this.module, IdValidationCoordinator.class);
            Preconditions.checkBuilderRequirement(this.sdkComponent, WelcomeComponent.class);
            ReferredToExecutiveComponent_Impl referredToExecutiveInjector = new ReferredToExecutiveComponent_Impl(this.module, this.sdkComponent);
            int i = toggle + 7;
            counter = i % 128;
            if (i % 2 != 0) {
                int i2 = 63 / 0;
            }
            return referredToExecutiveInjector;
        }
    }

    /**
     * Only build calls this constructor, and only after both values have passed the null checks.
     */
    private ReferredToExecutiveComponent_Impl(IdValidationCoordinator idValidationCoordinator, WelcomeComponent welcomeComponent) {
        this.sdkComponent = welcomeComponent;
        this.referredToExecutiveModule = idValidationCoordinator;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        int i = counter + 27;
        toggle = i % 128;
        if (i % 2 == 0) {
            int i2 = 23 / 0;
        }
        return builder;
    }
}
