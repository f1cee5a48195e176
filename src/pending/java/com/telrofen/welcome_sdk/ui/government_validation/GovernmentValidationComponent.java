/*
 * Wires the government validation screen. A builder collects a GovernmentValidationHost module and
 * the shared WelcomeComponent, and build() creates the component once both are set. inject() then
 * creates a GovernmentValidationPresenter from two inputs: the welcome repository and the view
 * that GovernmentValidationPresenterFactory takes from the module.
 * GovernmentValidationMembersInjector sets that presenter on the activity. flowCounter and
 * flowState are static, so every instance and the builder() call share them, and whether a given
 * call throws depends on all earlier calls in the process.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class GovernmentValidationComponent implements GovernmentValidationComponent2 {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final GovernmentValidationComponent self;
    /**
     * Source of the view for every presenter this component creates; it is read through
     * GovernmentValidationPresenterFactory.providePresenter on each injection.
     */
    private final GovernmentValidationHost module;
    /**
     * Gives the welcome repository; the repository is fetched again each time a presenter is
     * created, not once at construction.
     */
    private final WelcomeComponent commonsComponent;

    private GovernmentValidationComponent(GovernmentValidationHost module, WelcomeComponent commonsComponent) {
        this.self = this;
        this.commonsComponent = commonsComponent;
        this.module = module;
    }

    /**
     * The constructor is private, so this is the only way to get a component. With flowState at
     * its initial 1, next is 6, which is even, so the division branch is skipped on a first call.
     */
    public static GovernmentValidationComponentBuilder builder() {
        GovernmentValidationComponentBuilder builder = new GovernmentValidationComponentBuilder((byte) 0);
        int next = flowState + 5;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            int fault = 64 / 0;
        }

        return builder;
    }

    private GovernmentValidationPresenter createPresenter() {
        // A new presenter is built per call, so two injected activities never share a presenter
        // instance.
        GovernmentValidationPresenter presenter = new GovernmentValidationPresenter(c_2.d(this.commonsComponent.getWelcomeRepository()), GovernmentValidationPresenterFactory.providePresenter(this.module));
        flowState = (flowCounter + 29) % 128;
        return presenter;
    }

    /**
     * Both branches set the same kind of freshly created presenter on the activity; the parity of
     * flowState + 21 only affects what runs after the assignment.
     */
    private GovernmentValidationActivity injectActivity(GovernmentValidationActivity activity) {
        int next = flowState + 21;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            GovernmentValidationMembersInjector.injectPresenter(activity, this.createPresenter());
            int fault = 75 / 0;
        } else {
            GovernmentValidationMembersInjector.injectPresenter(activity, this.createPresenter());
        }

        int after = flowCounter + 75;
        flowState = after % 128;
        if(after % 2 == 0) {
            throw null;
        }

        return activity;
    }

    @Override
    public final void inject(GovernmentValidationActivity activity) {
        int next = flowCounter + 21;
        flowState = next % 128;
        int parity = next % 2;
        this.injectActivity(activity);
        if(parity == 0) {
            throw null;
        }

        int after = flowCounter + 45;
        flowState = after % 128;
        if(after % 2 == 0) {
            throw null;
        }

    }

    /**
     * Collects the two dependencies through chained setters; build() must come after both setters,
     * in either order.
     */
    public static final class GovernmentValidationComponentBuilder {
        private static int builderCounter = 0;
        private static int builderState = 1;
        private GovernmentValidationHost module;
        private WelcomeComponent commonsComponent;

        private GovernmentValidationComponentBuilder() {}

        public final GovernmentValidationComponent2 build() {
            // checkBuilderRequirement stops construction when a setter was never called, so the
            // component never holds a null module or commons component.
            Preconditions.checkBuilderRequirement(this.module, GovernmentValidationHost.class);
            Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
            GovernmentValidationComponent component = new GovernmentValidationComponent(this.module, this.commonsComponent);
            int next = builderState + 21;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                throw null;
            }

            return component;
        }

        /**
         * The module is stored on both branches; builderState is updated only when the throwing
         * branch is not taken.
         */
        public final GovernmentValidationComponentBuilder setModule(GovernmentValidationHost module) {
            int next = builderState + 111;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                this.module = c_2.b(module);
                throw null;
            } else {
                this.module = c_2.b(module);
            }

            builderState = (builderCounter + 101) % 128;
            return this;
        }

        public final GovernmentValidationComponentBuilder setCommonsComponent(WelcomeComponent commonsComponent) {
            builderCounter = (builderState + 27) % 128;
            this.commonsComponent = c_2.b(commonsComponent);
            int next = builderCounter + 87;
            builderState = next % 128;
            if(next % 2 == 0) {
                throw null;
            }

            return this;
        }

        /**
         * The byte is ignored; this constructor lets the outer builder() reach the private
         * no-argument constructor.
         */
        GovernmentValidationComponentBuilder(byte marker) {
            this();
        }
    }
}
