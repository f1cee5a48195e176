/*
 * Builds and injects the PhoneNumberActivity's presenter, Dagger style. The builder collects a
 * PhoneNumberUtilHolder module and a WelcomeComponent, and build refuses to proceed until both are
 * set. Each inject call constructs a new PhoneNumberPresenter from the repository in
 * WelcomeComponent and the view from the module, then field-injects its PhoneNumberUtil, and only
 * then assigns it to the activity. Nothing is cached, so repeated injections create separate
 * presenters.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class DaggerPhoneNumberComponent implements PhoneNumberInjector {
    private static int sequenceA;
    private static int sequenceB = 1;
    private final PhoneNumberUtilHolder phoneNumberModule;
    private final DaggerPhoneNumberComponent self = this;
    private final WelcomeComponent commonsComponent;

    /**
     * This constructor is private, so instances come only from ComponentBuilder.build, after both
     * dependencies have been checked.
     */
    private DaggerPhoneNumberComponent(PhoneNumberUtilHolder phoneNumberModuleParam, WelcomeComponent commonsComponentParam) {
        this.commonsComponent =  commonsComponentParam;
        this.phoneNumberModule = phoneNumberModuleParam;
    }

    /**
     * The byte-argument constructor is used because the builder's no-argument constructor is
     * private.
     */
    public static ComponentBuilder builder() {
        final ComponentBuilder componentBuilder = new ComponentBuilder((byte) 0);
        sequenceA = (sequenceB + 39) % 128;
        if ((sequenceA % 2 != 0)) {
            throw null;
        }
        return componentBuilder;
    }


    /**
     * providePresenter returns a presenter that is already constructed and field-injected, so the
     * activity never holds a partly built one.
     */
    private PhoneNumberActivity injectPhoneNumberActivity(PhoneNumberActivity paramPhoneNumberActivity) {
        sequenceB = (sequenceA + 67) % 128;
        if (!(sequenceB % 2 != 0)) {
            PhoneNumberActivityMembersInjector.injectPresenter(paramPhoneNumberActivity, providePresenter());
            throw null;
        }
        PhoneNumberActivityMembersInjector.injectPresenter(paramPhoneNumberActivity, providePresenter());
        return paramPhoneNumberActivity;
    }

    /**
     * The PhoneNumberUtil comes from the module's holder. checkNotNullFromProvides throws if the
     * holder returns null.
     */
    private PhoneNumberPresenter injectPresenter(PhoneNumberPresenter paramPhoneNumberPresenter) {
        sequenceA = (sequenceB + 73) % 128;
        if ((sequenceA % 2 != 0)) {
            PhoneNumberPresenterMembersInjector.injectPhoneNumberUtil(paramPhoneNumberPresenter, PhoneNumberUtilProvider.providePhoneNumberUtil(this.phoneNumberModule));
            int i = 22 / 0;
        } else {
            PhoneNumberPresenterMembersInjector.injectPhoneNumberUtil(paramPhoneNumberPresenter, PhoneNumberUtilProvider.providePhoneNumberUtil(this.phoneNumberModule));
        }
        sequenceA = (sequenceB + 77) % 128;
        return paramPhoneNumberPresenter;
    }

    /**
     * The presenter is constructed from two sources: the repository from commonsComponent, which
     * checkNotNullFromComponent rejects if null, and the view the module supplies. Field injection
     * follows in injectPresenter.
     */
    private PhoneNumberPresenter providePresenter() {
        sequenceB = (sequenceA + 123) % 128;
        if (!(sequenceB % 2 != 0)) {
            injectPresenter(PhoneNumberPresenterProvider.createPresenter(c_2.d(this.commonsComponent.getWelcomeRepository()), PhoneNumberFormatterProvider.provideFormatter(this.phoneNumberModule)));
            throw null;
        }
        return injectPresenter(PhoneNumberPresenterProvider.createPresenter(c_2.d(this.commonsComponent.getWelcomeRepository()), PhoneNumberFormatterProvider.provideFormatter(this.phoneNumberModule)));
    }

    @Override
    public final void inject(PhoneNumberActivity paramPhoneNumberActivity) {
        sequenceB = (sequenceA + 53) % 128;
        boolean bool = (sequenceB % 2 == 0);
        injectPhoneNumberActivity(paramPhoneNumberActivity);
        if (bool) {
            throw null;
        }
    }

    /**
     * Call both setters, in any order, before build. Calling a setter again replaces the earlier
     * value.
     */
    public static final class ComponentBuilder {
        private static int sequenceB;
        private static int sequenceA = 1;
        private WelcomeComponent commonsComponent;
        private PhoneNumberUtilHolder phoneNumberModule;

        public final PhoneNumberInjector build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing
            // type, so a forgotten setter fails here rather than later during injection.
            Preconditions.checkBuilderRequirement(this.phoneNumberModule, PhoneNumberUtilHolder.class);
            Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
            DaggerPhoneNumberComponent component = new DaggerPhoneNumberComponent(this.phoneNumberModule, this.commonsComponent);
            sequenceB = (sequenceA + 15) % 128;
            return component;
        }

        public final ComponentBuilder commonsComponent(WelcomeComponent commonsComponentParam) {
            sequenceA = (sequenceB + 101) % 128;
            if (!(sequenceA % 2 != 0)) {
                // A null passed explicitly is rejected here, at set time.
                this.commonsComponent = Preconditions.checkNotNull(commonsComponentParam);
                throw null;
            }
            this.commonsComponent = Preconditions.checkNotNull(commonsComponentParam);
            sequenceA = (sequenceB + 9) % 128;
            return this;
        }

        public final ComponentBuilder phoneNumberModule(PhoneNumberUtilHolder phoneNumberModuleParam) {
            sequenceB = (sequenceA + 91) % 128;
            if ((sequenceB % 2 != 0)) {
                this.phoneNumberModule = Preconditions.checkNotNull(phoneNumberModuleParam);
                int i = 85 / 0;
            } else {
                this.phoneNumberModule = Preconditions.checkNotNull(phoneNumberModuleParam);
            }
            sequenceA = (sequenceB + 37) % 128;
            if (!(sequenceA % 2 == 0)) {
                return this;
            }
            throw null;
        }

        private ComponentBuilder() { }

        /**
         * This constructor lets builder() create instances while the no-argument constructor stays
         * private. The byte value is ignored.
         */
        ComponentBuilder(byte b) { this(); }
    }
}
