/*
 * Wires the machine-learning consent screen. The builder takes a ConsentViewProvider and the
 * shared WelcomeComponent, and build() checks both before creating the component. inject() creates
 * a MachineLearningConsentPresenter from two inputs: the welcome repository and the view that
 * MachineLearningConsentPresenterFactory gets from the provider.
 * MachineLearningConsentMembersInjector then stores that presenter on the activity. The static
 * counters are shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class MachineLearningConsentComponent implements MachineLearningConsentInjector {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final MachineLearningConsentComponent self;
    /**
     * Despite its name, this field holds the ConsentViewProvider whose view goes into each new
     * MachineLearningConsentPresenter.
     */
    private final ConsentViewProvider presenter;
    private final WelcomeComponent commonsComponent;

    private MachineLearningConsentComponent(ConsentViewProvider presenter, WelcomeComponent commonsComponent) {
        this.self = this;
        this.commonsComponent = commonsComponent;
        this.presenter = presenter;
    }

    /**
     * From the initial flowState of 1, next is 60, which is even, so a first call returns the
     * builder without entering the division branch.
     */
    public static MachineLearningConsentComponentBuilder builder() {
        MachineLearningConsentComponentBuilder builder = new MachineLearningConsentComponentBuilder((byte) 0);
        int next = flowState + 59;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            int fault = 47 / 0;
        }

        return builder;
    }

    /**
     * Arguments are evaluated first, so createPresenter runs, and updates flowState, before
     * injectPresenter stores the result; this method has no parity check of its own.
     */
    private MachineLearningConsentActivity injectActivity(MachineLearningConsentActivity activity) {
        flowCounter = (flowState + 73) % 128;
        MachineLearningConsentMembersInjector.injectPresenter(activity, this.createPresenter());
        flowState = (flowCounter + 51) % 128;
        return activity;
    }

    private MachineLearningConsentPresenter createPresenter() {
        // flowState here is derived from the flowCounter that injectActivity set just before
        // calling this method.
        MachineLearningConsentPresenter consentPresenter = new MachineLearningConsentPresenter(c_2.d(this.commonsComponent.getWelcomeRepository()), MachineLearningConsentPresenterFactory.providePresenter(this.presenter));
        flowState = (flowCounter + 103) % 128;
        return consentPresenter;
    }

    @Override
    public final void inject(MachineLearningConsentActivity activity) {
        int next = flowCounter + 9;
        flowState = next % 128;
        int parity = next % 2;
        this.injectActivity(activity);
        if(parity == 0) {
            int fault = 50 / 0;
        }

    }

    public static final class MachineLearningConsentComponentBuilder {
        private static int builderCounter = 0;
        private static int builderState = 1;
        private ConsentViewProvider presenter;
        private WelcomeComponent commonsComponent;

        private MachineLearningConsentComponentBuilder() {}

        /**
         * Requires both setters to have been called; the order between them does not matter.
         */
        public final MachineLearningConsentInjector build() {
            Preconditions.checkBuilderRequirement(this.presenter, ConsentViewProvider.class);
            Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
            MachineLearningConsentComponent component = new MachineLearningConsentComponent(this.presenter, this.commonsComponent);
            builderCounter = (builderState + 101) % 128;
            return component;
        }

        public final MachineLearningConsentComponentBuilder setCommonsComponent(WelcomeComponent commonsComponent) {
            builderCounter = (builderState + 111) % 128;
            this.commonsComponent = c_2.b(commonsComponent);
            int next = builderState + 93;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                throw null;
            }

            return this;
        }

        /**
         * The provider is stored on both branches; with builderState at 1, next is 114, which is
         * even, so the non-throwing branch runs.
         */
        public final MachineLearningConsentComponentBuilder setPresenter(ConsentViewProvider presenter) {
            int next = builderState + 113;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                this.presenter = c_2.b(presenter);
                throw null;
            } else {
                this.presenter = c_2.b(presenter);
            }

            return this;
        }

        /**
         * The byte is ignored; this constructor lets builder() reach the private constructor.
         */
        MachineLearningConsentComponentBuilder(byte marker) {
            this();
        }
    }
}
