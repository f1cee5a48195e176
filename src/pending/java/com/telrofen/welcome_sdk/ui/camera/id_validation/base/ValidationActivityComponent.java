/*
 * Injects a BaseValidationActivity with a newly built ValidationPresenter. Builder collects a
 * ValidationViewModule and a WelcomeComponent, passing each through c_2.b, and build() creates the
 * component once both are set. injectMembers then calls createPresenter(), which reads the
 * repository, event subject and ID-capture observable from the WelcomeComponent and the view from
 * the module; PresenterInjector.injectPresenter then stores the result on the activity. Every
 * injectMembers call builds a separate presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

/**
 * ValidationView specific injector, which injects the {@link ValidationPresenter} into
 * the Activity.
 */
public final class ValidationActivityComponent implements ActivityMembersInjector {

    // Counters for the opaque branch checks below.
    private static int flowState;
    private static int flowSeed = 1;
    private final ValidationActivityComponent self = this;
    private final WelcomeComponent sdkComponent;
    /**
     * Supplies the presenter's view through ValidationViewFactory.provideViewFromModule.
     */
    private final ValidationViewModule module;

    private ValidationPresenter createPresenter() {
        WelcomeComponent welcomeComponent = this.sdkComponent;
        ValidationViewModule validationViewModule = this.module;
        // The getters run again for each presenter and each result goes through c_2.d, so no
        // presenter shares freshly read values with a previous one.
        ValidationPresenter presenter = new ValidationPresenter(c_2.d(welcomeComponent.getWelcomeRepository()), c_2.d(welcomeComponent.getEventSubject()), c_2.d(welcomeComponent.getIdCaptureKitObservable()), ValidationViewFactory.provideViewFromModule(validationViewModule));
        flowSeed = (flowState + 121) % 128;
        return presenter;
    }

    public static Builder builder() {
        // The byte argument only selects the package-private constructor, which delegates to the
        // private no-argument one.
        Builder builder = new Builder((byte) 0);
        flowSeed = (flowState + 1) % 128;
        return builder;
    }

    private BaseValidationActivity injectBaseValidationActivity(BaseValidationActivity baseValidationActivity) {
        flowSeed = (flowState + 37) % 128;
        // PresenterInjector keeps its own static counters, so its updates leave the counters here
        // untouched.
        PresenterInjector.injectPresenter(baseValidationActivity, createPresenter());
        flowSeed = (flowState + 69) % 128;
        return baseValidationActivity;
    }

    @Override
    public final void injectMembers(BaseValidationActivity baseValidationActivity) {
        // With flowSeed at 1, flowState becomes 50. The helpers then leave flowSeed at (50 + 69) %
        // 128 = 119, so i is 130, which is even, and the method returns normally.
        flowState = (flowSeed + 49) % 128;
        injectBaseValidationActivity(baseValidationActivity);
        int i = flowSeed + 11;
        flowState = i % 128;
        if (i % 2 != 0) {
            int i2 = 49 / 0;
        }
    }

    private ValidationActivityComponent(ValidationViewModule validationViewModule, WelcomeComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
        this.module = validationViewModule;
    }

    /**
     * The Builder for this component.
     */
    public static final class Builder {

        // Counters for the opaque branch checks below.
        private static int flowState;
        /**
         * These counters are static and therefore shared by every Builder instance.
         */
        private static int flowSeed = 1;
        private ValidationViewModule module;
        private WelcomeComponent sdkComponent;

        Builder(byte ignored) {
            this();
        }

        public final Builder setModule(ValidationViewModule validationViewModule) {
            // On the first use of Builder, i is 1 + 33 = 34, which is even, so the module is
            // stored and this is returned for chaining.
            int i = flowSeed + 33;
            flowState = i % 128;
            if (i % 2 != 0) {
                this.module = c_2.b(validationViewModule);
                throw null;
            }
            this.module = c_2.b(validationViewModule);
            return this;
        }

        public final ActivityMembersInjector build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing
            // type, so build() fails unless both setModule and setComponent were called.
            Preconditions.checkBuilderRequirement(this.module, ValidationViewModule.class);
            Preconditions.checkBuilderRequirement(this.sdkComponent, WelcomeComponent.class);
            ActivityMembersInjector activityMembersInjector = new ValidationActivityComponent(this.module, this.sdkComponent);
            flowSeed = (flowState + 89) % 128;
            return activityMembersInjector;
        }

        public final Builder setComponent(WelcomeComponent component) {
            // On the first use of Builder, i is 11, or 45 right after a first setModule; both are
            // odd, so the component is stored and this is returned.
            int i = flowState + 11;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                this.sdkComponent = c_2.b(component);
                throw null;
            }
            this.sdkComponent = c_2.b(component);
            return this;
        }

        private Builder() {
        }
    }
}
