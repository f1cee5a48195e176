/*
 * Wires the name screen. The builder takes a NameDataHolder and the shared WelcomeComponent, and
 * build() requires both. inject() creates a NameInteractor from two inputs: the welcome repository
 * and the NameScreen that NamePresenterFactory obtains from the holder. NameMembersInjector then
 * assigns the interactor to the activity's presenter field. The counters are static and shared
 * across instances, so a call's outcome depends on earlier calls.
 */
package com.telrofen.welcome_sdk.ui.name;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class NameComponent implements NameInjector {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final NameComponent self;
    /**
     * Despite its name, this holds the NameDataHolder whose getRepository() supplies the
     * NameScreen for each interactor.
     */
    private final NameDataHolder presenter;
    private final WelcomeComponent commonsComponent;

    private NameComponent(NameDataHolder presenter, WelcomeComponent commonsComponent) {
        this.self = this;
        this.commonsComponent = commonsComponent;
        this.presenter = presenter;
    }

    /**
     * Unlike the other builder() methods, this one has no parity check; it only advances
     * flowState.
     */
    public static NameComponentBuilder builder() {
        NameComponentBuilder builder = new NameComponentBuilder((byte) 0);
        flowState = (flowCounter + 125) % 128;
        return builder;
    }

    /**
     * Both branches inject a freshly created interactor; the parity of flowState + 71 decides only
     * whether the method then returns.
     */
    private NameActivity injectActivity(NameActivity activity) {
        int next = flowState + 71;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            NameMembersInjector.injectPresenter(activity, this.createPresenter());
            throw null;
        } else {
            NameMembersInjector.injectPresenter(activity, this.createPresenter());
        }

        return activity;
    }

    private NameInteractor createPresenter() {
        // The second argument is the NameScreen from NamePresenterFactory, which is not the
        // welcome repository despite coming from getRepository().
        NameInteractor interactor = new NameInteractor(c_2.d(commonsComponent.getWelcomeRepository()), NamePresenterFactory.providePresenter(presenter));
        flowCounter = (flowState + 119) % 128;
        return interactor;
    }

    @Override
    public final void inject(NameActivity activity) {
        int next = flowCounter + 11;
        flowState = next % 128;
        int parity = next % 2;
        this.injectActivity(activity);
        if(parity == 0) {
            int fault = 68 / 0;
        }

        int after = flowCounter + 39;
        flowState = after % 128;
        if(after % 2 == 0) {
            int fault = 72 / 0;
        }

    }

    public static final class NameComponentBuilder {
        private static int builderCounter = 0;
        private static int builderState = 1;
        private NameDataHolder presenter;
        private WelcomeComponent commonsComponent;

        private NameComponentBuilder() {}

        /**
         * Both setters must have run before build(); a missing one stops construction.
         */
        public final NameInjector build() {
            Preconditions.checkBuilderRequirement(this.presenter, NameDataHolder.class);
            Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
            NameComponent component = new NameComponent(this.presenter, this.commonsComponent);
            builderCounter = (builderState + 111) % 128;
            return component;
        }

        public final NameComponentBuilder setCommonsComponent(WelcomeComponent commonsComponent) {
            int next = builderState + 93;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                this.commonsComponent = c_2.b(commonsComponent);
                int fault = 26 / 0;
            } else {
                this.commonsComponent = c_2.b(commonsComponent);
            }

            return this;
        }

        /**
         * From builderState 1, next is 2, which is even, so the holder is stored through the else
         * branch and the builder returned.
         */
        public final NameComponentBuilder setPresenter(NameDataHolder presenter) {
            int next = builderState + 1;
            builderCounter = next % 128;
            if(next % 2 != 0) {
                this.presenter = c_2.b(presenter);
                int fault = 0 / 0;
            } else {
                this.presenter = c_2.b(presenter);
            }

            return this;
        }

        /**
         * The byte is ignored; it only gives builder() a route to the private constructor.
         */
        NameComponentBuilder(byte marker) {
            this();
        }
    }
}
