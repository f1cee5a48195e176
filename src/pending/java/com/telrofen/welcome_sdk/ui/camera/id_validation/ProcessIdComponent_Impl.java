/*
 * Builds and holds the dependencies for ProcessIdActivity, in the manner of a Dagger component.
 * Callers get a Builder from builder(), give it a ProcessIdViewRef and a WelcomeComponent, and
 * call build, which rejects either one if it is missing. inject then creates a new
 * ProcessIdPresenter from the WelcomeComponent's repository and a validation derived from the view
 * reference, and places it in the activity.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class ProcessIdComponent_Impl implements ProcessIdActivityInjector {
    // Bookkeeping counters updated on every call.
    private static int counter = 0;
    private static int toggle = 1;
    private final ProcessIdComponent_Impl processIdComponent = this;
    /**
     * Set only by the private constructor from the Builder's values, and read each time a
     * presenter is created.
     */
    private final ProcessIdViewRef processIdModule;
    private final WelcomeComponent sdkComponent;

    private ProcessIdActivity injectProcessIdActivity(ProcessIdActivity processIdActivity) {
        int i = counter + 39;
        toggle = i % 128;
        if (i % 2 == 0) {
            ProcessIdActivityMembersInjector.injectPresenter(processIdActivity, createProcessIdPresenter());
            throw null;
        }
        // The presenter is assigned through ProcessIdActivityMembersInjector before the activity
        // is returned.
        ProcessIdActivityMembersInjector.injectPresenter(processIdActivity, createProcessIdPresenter());
        return processIdActivity;
    }

    private ProcessIdPresenter createProcessIdPresenter() {
        // A new presenter is built on each call, so each injected activity gets its own instance;
        // the repository is fetched from sdkComponent at this point and passed through c_2.d.
        ProcessIdPresenter processIdPresenter = new ProcessIdPresenter(c_2.d(this.sdkComponent.getWelcomeRepository()), ValidationFactory.provideValidation(this.processIdModule));
        toggle = (counter + 53) % 128;
        return processIdPresenter;
    }

    @Override
    public final void inject(ProcessIdActivity processIdActivity) {
        int i = toggle + 41;
        counter = i % 128;
        int i2 = i % 2;
        injectProcessIdActivity(processIdActivity);
        if (i2 != 0) {
            throw null;
        }
        int i3 = counter + 109;
        toggle = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 95 / 0;
        }
    }


    public static final class Builder {

        private static int counter = 0;

        private static int toggle = 1;

        private ProcessIdViewRef module;

        private WelcomeComponent sdkComponent;

        /**
         * The private constructor makes builder() the only way to get a Builder.
         */
        private Builder() {
        }

        public final Builder setModule(ProcessIdViewRef processIdModule) {
            int i = toggle + 73;
            counter = i % 128;
            if (i % 2 != 0) {
                this.module = c_2.b(processIdModule);
                throw null;
            }
            this.module = c_2.b(processIdModule);
            toggle = (counter + 115) % 128;
            return this;
        }

        public final Builder setSdkComponent(WelcomeComponent welcomeComponent) {
            int i = counter + 47;
            toggle = i % 128;
            if (i % 2 == 0) {
                this.sdkComponent = c_2.b(welcomeComponent);
                throw null;
            }
            this.sdkComponent = c_2.b(welcomeComponent);
            toggle = (counter + 89) % 128;
            return this;
        }

        public final ProcessIdActivityInjector build() {
            // checkBuilderRequirement throws IllegalStateException for a value that was never set,
            // so setModule and setSdkComponent must both run before build, in either order.
            Preconditions.checkBuilderRequirement(this.module, ProcessIdViewRef.class);
            Preconditions.checkBuilderRequirement(this.sdkComponent, WelcomeComponent.class);
            ProcessIdComponent_Impl processIdActivityInjector = new ProcessIdComponent_Impl(this.module, this.sdkComponent);
            toggle = (counter + 9) % 128;
            return processIdActivityInjector;
        }
    }

    public static Builder builder() {
        Builder builder = new Builder();
        int i = toggle + 91;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return builder;
    }

    private ProcessIdComponent_Impl(ProcessIdViewRef processIdViewRef, WelcomeComponent welcomeComponent) {
        this.sdkComponent = welcomeComponent;
        this.processIdModule = processIdViewRef;
    }
}
