/*
 * Sets a NameActivity's presenter field to a NameInteractor; NameComponent calls the static
 * method, and unlike the sibling injectors it has no parity branch.
 */
package com.telrofen.welcome_sdk.ui.name;

import javax.inject.Provider;

public final class NameMembersInjector {
    // Counters stepped on every call.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final Provider<NameInteractor> provider;

    public NameMembersInjector(Provider<NameInteractor> provider) {
        this.provider = provider;
    }

    /**
     * Only the counters change besides the field, so nothing else affects the assignment.
     */
    public static void injectPresenter(NameActivity activity, NameInteractor presenter) {
        flowState = (flowCounter + 85) % 128;
        activity.presenter = presenter;
        flowCounter = (flowState + 13) % 128;
    }
}
